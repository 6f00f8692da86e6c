/*
 * Shows a two-column staggered grid of image URLs fetched by MhimagelistPresenterImpl, using the
 * "id", "type" and "category" intent extras, and titled with the "title" extra. onCreate must bind
 * views before initView, initView must run before initData, and initData must run before
 * initEvent: the request needs the presenter and title view, and the listeners need the adapter.
 * The presenter answers through loadMhimagelistResult, which swaps the URL list into the adapter.
 * Tapping a cell's save button loads that URL as a Bitmap and writes it to the gallery. Tapping
 * its image opens a full-screen preview of every URL, starting at the tapped one.
 */
package com.dorvetix.fengs.act;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.AvatarDetAdapter;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.mvp.bean.UserViewInfo;
import com.dorvetix.fengs.mvp.data.MhimagelistData;
import com.dorvetix.fengs.mvp.presenter.impl.MhimagelistPresenterImpl;
import com.dorvetix.fengs.mvp.view.MhimagelistView;
import com.dorvetix.fengs.qmeihua.act.AvatarViewActivity;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class AvatarDetActivity extends BaseActivity implements MhimagelistView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.a_det_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.title_rl)
    View mTitleRl;

    /**
     * Created in initView with this activity as its view, so results come back through
     * loadMhimagelistResult.
     */
    private MhimagelistPresenterImpl mhimagelistPresenterImpl;
    /**
     * Holds the empty starting list; loadMhimagelistResult replaces it with the URLs from the
     * result.
     */
    private List<String> list = new ArrayList();
    private AvatarDetAdapter mAdapter;
    private String id;
    /**
     * Bundle.getString returns null for a missing key, so extras without "title" replace this
     * empty default with null.
     */
    private String title = "";
    private String type;
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_det);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // every later step uses the bound fields.
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        setStatusBarLight(this);

        initView();
        initData();
        initEvent();

    }

    private void initView() {
        // Two spans stacked vertically, so cells of uneven height fill two columns.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The span count here must stay equal to the layout manager's 2, or the spacing will not
        // line up with the columns.
        GridSpacingItemDecoration mItemDecoration =
                new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.padding_middle), true);
        mRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerview.addItemDecoration(mItemDecoration);
        // Tells RecyclerView that adapter changes do not resize the list view itself.
        mRecyclerview.setHasFixedSize(true);
        mAdapter = new AvatarDetAdapter(list);
        mRecyclerview.setAdapter(mAdapter);
        mhimagelistPresenterImpl = new MhimagelistPresenterImpl(this);
    }

    private void initData() {

        // With no extras, id, type and category stay null and the request is sent with nulls.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            title = getIntent().getExtras().getString("title");
            type = getIntent().getExtras().getString("type");
            category = getIntent().getExtras().getString("category");
        }
        tvTitle.setText(title);
        mhimagelistPresenterImpl.mhimagelist(id, type, category);
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // thumb is the URL in the tapped cell; pictures is the adapter's whole list, in
                // the same order the preview uses.
                String thumb = (String) adapter.getData().get(position);
                List pictures = adapter.getData();
                // Only the save button and the image react; clicks on other child views fall
                // through.
                switch (view.getId()) {
                    case R.id.a_det_btn://保存图片
                        // The Bitmap arrives in the callback, so the gallery write happens only
                        // after a load succeeds.
                        XGlideUtils.glideBitmap(AvatarDetActivity.this, Utils.setUri(thumb), new XGlideUtils.Callback() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void success(Bitmap mBitmap) {
                                        ScannerUtils.saveImageToGallery(AvatarDetActivity.this, AvatarDetActivity.this, mBitmap, ScannerUtils.ScannerType.RECEIVER);//保存图片相册
                                    }

                                    @Override
                                    public void onFailed() {
                                        // A failed load only shows a toast; nothing is written.
                                        ToastUtils.showToast(context, context.getString(R.string.imgage_save_error));
                                    }
                                }
                        );
                        break;
                    case R.id.a_det_iv://点击大图
                        List<UserViewInfo> userViewInfo = new ArrayList<>();
                        for (int i = 0; i < pictures.size(); i++) {

                            // A zero-size rectangle just above and left of the screen centre; for
                            // example, a 1080x1920 screen gives left and right 530, top and bottom
                            // 950.
                            Rect bounds = new Rect(
                                    XDensityUtils.getScreenWidth() / 2 - 10,
                                    XDensityUtils.getScreenHeight() / 2 - 10,
                                    XDensityUtils.getScreenWidth() / 2 - 10,
                                    XDensityUtils.getScreenHeight() / 2 - 10);
                            // One UserViewInfo per URL, so preview index i matches adapter
                            // position i.
                            UserViewInfo info = new UserViewInfo(Utils.setUri((String) pictures.get(i)));
                            info.setBounds(bounds);
                            userViewInfo.add(info);

                        }
                        // setCurrentIndex(position) depends on that one-to-one order to open the
                        // image that was tapped.
                        GPreviewBuilder.from(AvatarDetActivity.this)
                                .to(AvatarViewActivity.class)
                                .setData(userViewInfo)
                                .setCurrentIndex(position)//设置当前开始的位置
                                .setSingleFling(true)//是否在黑屏区域点击返回
                                .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                                .start();//启动
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void loadMhimagelistResult(MhimagelistData.ResultBean result) {
        // setWidth runs before setNewData so the adapter already has the new image size when it
        // redraws with the new URLs.
        list = result.getUrls();
        mAdapter.setWidth(result.getImg_width(), result.getImg_height());
        mAdapter.setNewData(list);
    }
}
