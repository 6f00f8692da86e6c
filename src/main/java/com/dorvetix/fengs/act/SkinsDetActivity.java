/*
 * Shows a two-column grid of image URLs passed in the launching Intent and lets the user preview
 * or save each one. onCreate must run initView before initData and initEvent, because both use the
 * adapter that initView creates. Tapping an item's image opens a one-image GPreviewBuilder preview
 * sized from the tapped view's on-screen rect. Tapping its button loads the bitmap through
 * XGlideUtils and saves it to the gallery, or shows a toast if loading fails.
 */
package com.dorvetix.fengs.act;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.SkinsDetAdapter;
import com.dorvetix.fengs.fragment.PhotoFragment;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.mvp.bean.UserViewInfo;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class SkinsDetActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.a_det_recyclerview)
    RecyclerView mRecyclerview;
    private SkinsDetAdapter mAdapter;
    /**
     * The initial backing list handed to the adapter. setNewData later replaces it with urlsArr.
     */
    private final List<String> list = new ArrayList<>();
    private String title = "";
    private ArrayList<String> urlsArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar_det);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        int spanCount = 2;
        GridLayoutManager manager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        // Spacing uses the padding_middle dimension in pixels, laid out for spanCount columns.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount,
                getResources().getDimensionPixelSize(R.dimen.padding_middle), true);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(itemDecoration);
        // A fixed size lets RecyclerView avoid re-measuring itself whenever its items change.
        mRecyclerview.setHasFixedSize(true);
        mAdapter = new SkinsDetAdapter(list);
        mRecyclerview.setAdapter(mAdapter);
    }
    private void initData(){
        // Without extras, title stays empty and urlsArr stays an empty list. A bundle without
        // "urls" makes urlsArr null, which the check below handles.
        if (null != getIntent().getExtras()) {
            title = getIntent().getExtras().getString("title");
            urlsArr = getIntent().getExtras().getStringArrayList("urls");
        }
        tvTitle.setText(title);
        // A null or empty URL list leaves the grid empty.
        if (urlsArr != null && urlsArr.size() != 0) {
            mAdapter.setNewData(urlsArr);
        }
    }
    private void initEvent(){
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The URL is read from the adapter at click time, so it matches whatever
                // setNewData installed.
                String url = (String) adapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.a_det_iv) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int width = view.getWidth();
                    int height = view.getHeight();
                    Rect startBounds = new Rect(location[0] + height / 2, location[1] + width / 2, location[0] + height / 2, location[1] + width / 2);
                    ArrayList<UserViewInfo> userList = new ArrayList<>();
                    Rect bounds = new Rect();
                    // The thumbnail's visible rect in screen coordinates is given to the preview
                    // as the item's bounds.
                    view.getGlobalVisibleRect(bounds);
                    // The URL goes through Utils.setUri here, the same as in the save branch
                    // below.
                    UserViewInfo userViewInfo = new UserViewInfo(Utils.setUri(url));
                    userViewInfo.setBounds(bounds);
                    userList.add(userViewInfo);

                    // The preview holds one item, so index 0 is the tapped image, and
                    // PhotoFragment renders the page.
                    GPreviewBuilder.from(SkinsDetActivity.this)
                            .setData(userList)
                            .setCurrentIndex(0)
                            .setSingleFling(true)//是否在黑色区域下拉关闭
                            .setUserFragment(PhotoFragment.class)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();//启动
                } else if (id == R.id.a_det_btn) {
                    // success saves the loaded bitmap to the gallery through ScannerUtils.
                    // onFailed shows the save-error string instead.
                    XGlideUtils.glideBitmap(SkinsDetActivity.this, Utils.setUri(url), new XGlideUtils.Callback() {
                        @Override
                        public void success(Bitmap bitmap) {
                            ScannerUtils.saveImageToGallery(context, SkinsDetActivity.this, bitmap, ScannerUtils.ScannerType.RECEIVER);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFailed() {
                            ToastUtils.showToast(context, context.getString(R.string.imgage_save_error));
                        }
                    });
                }
            }
        });
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
