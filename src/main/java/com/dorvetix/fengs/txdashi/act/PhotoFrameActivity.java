/*
 * Lets the user pick a photo, combine it with a frame image, preview it and pass the result on.
 * onCreate reads an optional photo path and frame path from the extras; when both decode, the
 * photo is scaled to the frame's size and merged by PhotoFrame. The merged bitmap is kept in
 * mTmpBmp and the photo in iconBitmap. The presenter's category list comes back through
 * loadAlltypesResult, which builds one tab and FrameFragment per category after a leading "热门"
 * tab. Public accessors let outside code read the photo and set the frame path and merged bitmap.
 * btn_sure writes mTmpBmp to photoResPath and opens PhotoResultActivity.
 */
package com.dorvetix.fengs.txdashi.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.js.photosdk.photoframe.PhotoFrame;
import com.js.photosdk.utils.FileUtils;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.PhotoResultActivity;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.utils.pictureselector.GlideEngine;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.presenter.impl.AlltypesPresenterImpl;
import com.dorvetix.fengs.mvp.view.AlltypesView;
import com.dorvetix.fengs.txdashi.fragment.FrameFragment;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.compresshelper.BitmapUtil;
import com.dorvetix.fengs.widget.CustomViewPager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 头像挂件 Activity
 */
public class PhotoFrameActivity extends BaseActivity implements AlltypesView {


    /**
     * Always hidden in onCreate.
     */
    @BindView(R.id.app_status_bar)
    RelativeLayout rlAppstatusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * mTmpBmp first holds the decoded frame, then the merged photo-plus-frame image; iconBitmap
     * holds the user's photo, scaled to the frame size once a frame applies. btn_sure needs both
     * to be non-null.
     */
    private Bitmap mTmpBmp, iconBitmap;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.iv_photo)
    ImageView mPhoto; //显示的 头像 如果快捷选择则是选择的头像 否则无背景为选择的ImageIcon
    @BindView(R.id.ll_none)
    LinearLayout mLlNone;

    /**
     * Last picker result; it has exactly one entry when assigned.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String photoFramePath; //头像挂件链接
    /**
     * Also the output path: btn_sure overwrites this file with the merged image.
     */
    private String photoResPath; //上传的Icon链接

    /**
     * Category i here matches fragment and title i+1, because index 0 of those lists is the extra
     * "热门" tab.
     */
    private final ArrayList<QlassesBean.ResultBean> resultList = new ArrayList<>();
    private AlltypesPresenterImpl alltypesPresenterImpl; //头像挂件数据

    @BindView(R.id.frame_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.frame_viewpager)
    CustomViewPager mViewpager;
    /**
     * titleList and fragments grow in step, so a tab position indexes both.
     */
    private final ArrayList<String> titleList = new ArrayList<>();
    private final ArrayList<FrameFragment> fragments = new ArrayList<>();//fragment



    private MyPagerAdapter myAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before any view field is used below or in initEvent, or those
        // fields are still null.
        setContentView(R.layout.activity_photo_frame);
        ButterKnife.bind(this);

        rlAppstatusBar.setVisibility(View.GONE);
        if (getIntent().getExtras() != null){
            photoResPath = getIntent().getExtras().getString("camera_path");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution; decodeFile returns null when the file
            // is missing or unreadable, which leads to the placeholder branch below.
            options.inSampleSize = 1;
            iconBitmap = BitmapFactory.decodeFile(photoResPath, options);

            //快捷挂件
            photoFramePath = getIntent().getExtras().getString("frame_path");
            // The frame is applied only when the frame_path extra is non-empty.
            if(!Utils.isEmptyString(photoFramePath)){
                //挂件
                mTmpBmp = BitmapFactory.decodeFile(photoFramePath);
                if (mTmpBmp != null) {
                    // 合成的时候图片会被截图出白边，需要将头像和挂件的尺寸统一成一致
                    iconBitmap = BitmapUtil.scaleBitmap(iconBitmap, mTmpBmp.getWidth(), mTmpBmp.getHeight());

                    PhotoFrame photoFrame = new PhotoFrame(context, iconBitmap);
                    photoFrame.setFrameType(1);
                    photoFrame.setFramePath(photoFramePath);

                    // The merged result replaces the raw frame decode held in mTmpBmp.
                    mTmpBmp = photoFrame.combineFramePathRes();//已头像为准 合并头像及头像挂件 或经过头像插值
                    mPhoto.setImageBitmap(mTmpBmp);
                }
            }

            // Prefers the merged image; otherwise it shows the plain photo, or the empty-state
            // layout when no photo decoded.
            if (iconBitmap != null){
                mLlNone.setVisibility(View.GONE);
                rlPhoto.setVisibility(View.VISIBLE);
                if (mTmpBmp != null){
                    mPhoto.setImageBitmap(mTmpBmp);
                }else{
                    mPhoto.setImageBitmap(iconBitmap);
                }
            }else{
                mLlNone.setVisibility(View.VISIBLE);
                rlPhoto.setVisibility(View.GONE);
            }
        }

        Bundle extras = getIntent().getExtras();
        // With no title extra, the layout's own title text stays.
        String title = extras != null ? extras.getString("title") : null;
        if (title != null){
            tvTitle.setText(title);
        }
        initEvent();
        // The category request starts here; its data arrives later through loadAlltypesResult.
        setData();
        register();
    }


    /**
     * 获取头像挂件数据
     */
    private void setData(){
        // The presenter gets this activity as its AlltypesView, so it reports back through
        // loadAlltypesResult.
        alltypesPresenterImpl = new AlltypesPresenterImpl(this);
        alltypesPresenterImpl.alltypes(Const.QQPLAY_TYPE_FRAME.toString());

    }


    /**
     * @param type 调用Picture Selector
     */
    private void callPictureSelector(int type) {
        PictureSelector.create(PhotoFrameActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only a result with exactly one image is handled; anything else leaves
                        // the screen unchanged.
                        if (result.size() == 1) {
                            LocalMedia media = result.get(0);
                            String path = media.getRealPath();
                            switch (type) {
                                case 188:
                                    selectList = result;
                                    for (LocalMedia localMedia : selectList) {
                                    }
                                    if (selectList.size() == 1) {
                                        mLlNone.setVisibility(View.GONE);
                                        rlPhoto.setVisibility(View.VISIBLE);
                                        // No compress engine is set, so the photo is read from its
                                        // real path; btn_sure writes the combined image to a copy
                                        // in the cache, not over the photo.
                                        photoResPath = getCacheDir().getPath() + path.substring(path.lastIndexOf('/'));
                                        iconBitmap = BitmapFactory.decodeFile(path);

                                        // Picking a new photo re-applies the frame already chosen,
                                        // so the frame survives a photo change.
                                        if(!Utils.isEmptyString(photoFramePath)){
                                            //挂件
                                            mTmpBmp = BitmapFactory.decodeFile(photoFramePath);
                                            // 合成的时候图片会被截图出白边，需要将头像和挂件的尺寸统一成一致
                                            iconBitmap = BitmapUtil.scaleBitmap(iconBitmap, mTmpBmp.getWidth(), mTmpBmp.getHeight());

                                            PhotoFrame photoFrame = new PhotoFrame(context, iconBitmap);
                                            photoFrame.setFrameType(1);
                                            photoFrame.setFramePath(photoFramePath);

                                            mTmpBmp = photoFrame.combineFramePathRes();//已头像为准 合并头像及头像挂件 或经过头像插值
                                            mPhoto.setImageBitmap(mTmpBmp);
                                        }else{
                                            mPhoto.setImageBitmap(iconBitmap);
                                        }
                                    } else {
                                        mLlNone.setVisibility(View.VISIBLE);
                                        rlPhoto.setVisibility(View.GONE);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Dismissing the picker closes this whole screen, not just the gallery.
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_replace, R.id.btn_cancel, R.id.btn_sure, R.id.btn_select_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no break, so after the animation it falls through and opens the picker like
            // btn_select_photo.
            case R.id.iv_replace://更换照片
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_replace), false);
            case R.id.btn_select_photo://更换照片
                callPictureSelector(188);
                break;
            case R.id.btn_cancel:
                // With no photo chosen there is nothing to lose, so it exits at once; otherwise a
                // dialog asks first, and its negative button just closes the dialog.
                if (iconBitmap == null){
                    finish();
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(PhotoFrameActivity.this);
                    builder.setMessage(R.string.dressup_give_up_edit);
                    builder.setPositiveButton(R.string.give_up_edit, (dialog, which) -> {
                        finish();
                    });
                    builder.setNegativeButton(R.string.continue_edit, (dialog, which) -> {

                    });
                    builder.show();
                }
                break;
            case R.id.btn_sure:
                // The photo is checked before the merged image, so the user is told to pick a
                // photo before being told to pick a frame.
                if (iconBitmap == null){
                    Toast.makeText(PhotoFrameActivity.this, R.string.dressup_to_choose_tips, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mTmpBmp == null){
                    Toast.makeText(PhotoFrameActivity.this, "先选择一款头像挂件呢", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Written at quality 100. When the photo came from the camera_path extra, this
                // overwrites that same file.
                FileUtils.writeImage(mTmpBmp, photoResPath, 100);

                Intent intent  = new Intent(PhotoFrameActivity.this, PhotoResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("camera_path", photoResPath);
                // The value 1 tells PhotoResultActivity the image came from the frame feature.
                bundle.putInt("from", 1);//头像挂件
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     *  获取头像挂件数据
     */
    @Override
    public void loadAlltypesResult(List<QlassesBean.ResultBean> resultBeanList) {
        // The fixed first tab; with 3 categories this yields 4 titles and 4 fragments.
        titleList.add("热门");
        for (QlassesBean.ResultBean resultBean : resultBeanList){
            resultList.add(resultBean);
            titleList.add(resultBean.getTitle());

        }
        //热门推荐
        fragments.add(FrameFragment.getInstance(0, 1, true));
        //添加分类
        for (QlassesBean.ResultBean resultBean : resultList){
            // The category id must be a numeric string, or parseInt throws NumberFormatException.
            fragments.add(FrameFragment.getInstance( Integer.parseInt(resultBean.getId()), 0, false));//ID 值请求服务器
        }

        myAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        // Setting the limit to the page count keeps every page alive, so swiping never rebuilds a
        // fragment.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(myAdapter);
        mTablayout.setViewPager(mViewpager);
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setmTmpBmp(Bitmap mTmpBmp) {
        // A null argument is ignored, so the previous merged image is kept.
        if (mTmpBmp != null)
            this.mTmpBmp = mTmpBmp;
    }

    public void setPhotoFramePath(String photoFramePath) {
        this.photoFramePath = photoFramePath;
    }

    /**
     * Loads each page lazily: on its first selection the fragment's autoload flag is set and
     * refreshData runs; later selections see the flag and skip the reload.
     */
    private void initEvent() {

        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (!fragments.get(position).autoload){
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (LogicUtils.isLogin(this)) {
            // Posted on every resume while logged in, so subscribers refresh their state whenever
            // the screen returns.
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }

    @Subscribe
    public void refresh(AuthChangeEvent event) {
    }




}
