/*
 * Lets the user put stickers on one photo and save the result. The photo comes from the
 * camera_path extra or from the gallery picker. Either way it is decoded into iconBitmap, and a
 * what=1 message to myHandler makes fillContent size an OperateView for it inside mainLayout. That
 * view is created the first time and redrawn afterwards. Meanwhile the presenter fetches sticker
 * categories, and loadAlltypesResult builds a leading hot tab plus one StickerFragment tab per
 * category. Saving renders the OperateView to a JPEG, hands its path to PhotoResultActivity and
 * closes this screen.
 */
package com.dorvetix.fengs.txdashi.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.js.photosdk.operate.FreefontTextObject;
import com.js.photosdk.operate.ImageObject;
import com.js.photosdk.operate.OperateUtils;
import com.js.photosdk.operate.OperateView;
import com.js.photosdk.operate.TagObject;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.PhotoResultActivity;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.utils.pictureselector.GlideEngine;
import com.dorvetix.fengs.global.utils.tool.ViewUtil;
import com.dorvetix.fengs.mvp.bean.PhotoFrameBean;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.presenter.impl.AlltypesPresenterImpl;
import com.dorvetix.fengs.mvp.view.AlltypesView;
import com.dorvetix.fengs.txdashi.fragment.StickerFragment;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.widget.CustomViewPager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the AlltypesView for its presenter, so loadAlltypesResult is the callback that receives
 * the category list requested in setData.
 */
public class PhotoStickerActivity extends BaseActivity implements AlltypesView {

    @BindView(R.id.app_status_bar)
    RelativeLayout rlAppstatusBar;

    @BindView(R.id.ll_workspace) //编辑区布局
    LinearLayout mainLayout;

    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.ll_none)
    LinearLayout mLlNone;

    /**
     * Read only in the OperateView image callback; while it is null, that callback adds nothing.
     */
    private PhotoFrameBean photoFrameBean;

    /**
     * Base image being edited. Null means there is nothing to edit: fillContent returns early, and
     * the save button shows a toast instead of saving.
     */
    private Bitmap iconBitmap;

    //图片操作工具类
    private OperateUtils operateUtils;
    //编辑窗
    private OperateView operateView;
    /**
     * Holds the input photo path first, then the path of the saved JPEG once btnSave runs.
     */
    private String photoResPath;

    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.frame_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.frame_viewpager)
    CustomViewPager mViewpager;

    //适配器
    private MyPagerAdapter myAdapter;
    /**
     * Tab titles, index-aligned with fragments: index 0 is the hot tab, and index i+1 is the i-th
     * category.
     */
    private final ArrayList<String> titleList = new ArrayList<>();
    private final ArrayList<StickerFragment> fragments = new ArrayList<>();
    private AlltypesPresenterImpl alltypesPresenterImpl;
    private final ArrayList<QlassesBean.ResultBean> resultList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_sticker);
        ButterKnife.bind(this);
        rlAppstatusBar.setVisibility(View.GONE);

        // Without extras neither panel's visibility is changed here, so the layout's defaults stay
        // in effect.
        if (getIntent().getExtras() != null) {
            photoResPath = getIntent().getExtras().getString("camera_path");
            // inSampleSize 1 decodes at full resolution. decodeFile returns null for a missing or
            // undecodable file, which selects the empty-state branch below.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            iconBitmap = BitmapFactory.decodeFile(photoResPath,
                    options);
            if (iconBitmap != null) {
                mLlNone.setVisibility(View.GONE);
                rlPhoto.setVisibility(View.VISIBLE);
                // Drawing is queued through myHandler instead of calling fillContent directly, so
                // it runs as a later main-thread message after onCreate has returned.
                Message message = new Message();
                message.what = 1;
                myHandler.sendMessage(message);
            } else {
                mLlNone.setVisibility(View.VISIBLE);
                rlPhoto.setVisibility(View.GONE);
            }
        }
        operateUtils = new OperateUtils(this);
        setData();
        intEvent();
    }


    /**
     * Starts the sticker-category request; the answer arrives in loadAlltypesResult, which builds
     * the tabs.
     */
    private void setData() {
        alltypesPresenterImpl = new AlltypesPresenterImpl(this);
        alltypesPresenterImpl.alltypes(Const.QQPLAY_TYPE_STICKER.toString());
    }

    /**
     * Loads tabs lazily. The first time a tab whose fragment has autoload false is selected, the
     * flag is set and refreshData runs once; later selections of that tab do nothing.
     */
    private void intEvent() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (!fragments.get(position).autoload) {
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
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * handleMessage runs there; what=1 is the only message handled.
     */
    final Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // fillContent runs once mainLayout has a measured width. Before the first layout
                // pass the width is still 0, so the drawing waits for that pass.
                if (mainLayout.getWidth() != 0)
                    fillContent();
                else
                    mainLayout.post(PhotoStickerActivity.this::fillContent);
            }
        }
    };

    /**
     * Sizes the canvas from the bitmap's shape. For portrait, the height is screen height minus
     * 170dp and the width keeps the screen's aspect: a 1080x1920 screen with 170dp = 510px gives
     * 1410 high and 1410/1920*1080 = 793 wide. For landscape, the width is the full screen width
     * and the height keeps the image's aspect: a 2000x1000 image gives 1080 by 1080/2000*1000 =
     * 540. A square image gets a square of screen width minus 100dp.
     */
    private void fillContent() {
        if (iconBitmap == null)
            return;
        int iWidth = iconBitmap.getWidth();//原始图片的尺寸
        int iHeight = iconBitmap.getHeight();
        int vWidth;//插入控件的尺寸
        int vHeight;
        if (iHeight > iWidth) {//图片高度大于宽度
             vHeight = XDensityUtils.getScreenHeight() - XDensityUtils.dp2px(170);
            vWidth = (int) (((double) vHeight / XDensityUtils.getScreenHeight()) * XDensityUtils.getScreenWidth());
        } else if (iHeight < iWidth) {//图片高度小于于宽度
            vWidth = XDensityUtils.getScreenWidth();
            vHeight = (int) ((vWidth / (double) iWidth) * iHeight);
        } else {//宽高相等
            vWidth = XDensityUtils.getScreenWidth() - +XDensityUtils.dp2px(100);
            vHeight = vWidth;

        }

        // The first call creates the OperateView and adds it to mainLayout. Later calls, after
        // another photo is picked, reuse it through reDrawAll, so no second OperateView is added.
        if (operateView != null) {
            operateView.reDrawAll(iconBitmap, vWidth, vHeight);
        } else {
            operateView = new OperateView(this, iconBitmap, vWidth, vHeight);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(vWidth, vHeight);
            operateView.setLayoutParams(layoutParams);
            mainLayout.addView(operateView);
            operateView.setMultiAdd(true);
            // Only the image-object callback acts: when photoFrameBean is set and lastOperation is
            // 1, the object is added to the view. Text and tag callbacks are ignored.
            operateView.setOnListener(new OperateView.MyListener() {

                @Override
                public void onClick(int lastOperation, ImageObject imageObject) {

                    if (photoFrameBean != null) {
                        if (lastOperation == 1) {//添加图片操作标志
                            operateView.addItem(imageObject);
                        }
                    }
                }

                @Override
                public void onClick(int lastOperation, FreefontTextObject object) {

                }

                @Override
                public void onClick(int lastOperation, TagObject tagObject) {

                }
            });
        }

    }


    /**
     * Opens the gallery for a single image, with no camera entry and no preview. type is handed
     * back to the result callback, where only 188 is handled.
     */
    private void callPictureSelector(final int type) {
        PictureSelector.create(PhotoStickerActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE) //单选
                .isPreviewImage(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Zero or several results are ignored, and the current photo stays in
                        // place.
                        if (result.size() == 1) {
                            result.get(0).getRealPath();
                            switch (type) {
                                case 188:
                                    selectList = result;
                                    for (LocalMedia media : selectList) {
                                    }
                                    // Swaps in the newly picked photo, decoded at full size, and
                                    // redraws through the same what=1 message as onCreate, reusing
                                    // the existing OperateView.
                                    if (selectList.size() == 1) {
                                        mLlNone.setVisibility(View.GONE);
                                        // No compress engine is set: the real path is decoded
                                        // and kept in photoResPath.
                                        photoResPath = selectList.get(0).getRealPath();
                                        iconBitmap = BitmapFactory.decodeFile(selectList.get(0).getRealPath());
                                        rlPhoto.setVisibility(View.VISIBLE);
                                        Message message = new Message();
                                        message.what = 1;
                                        myHandler.sendMessage(message);
                                    } else {
                                        mLlNone.setVisibility(View.VISIBLE);
                                        rlPhoto.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Backing out of the picker closes this whole screen with RESULT_CANCELED,
                        // even when a photo is already being edited.
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
    }


    @OnClick({R.id.btn_cancel, R.id.btn_select_photo, R.id.btn_sure, R.id.iv_replace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: //返回
                finish();
                break;
            // No break: tapping iv_replace plays its animation and then falls through to open the
            // picker, the same as btn_select_photo.
            case R.id.iv_replace:
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_replace), false);
            case R.id.btn_select_photo: //选择照片
                callPictureSelector(188);
                break;

            case R.id.btn_sure:  //保存
                if (iconBitmap == null) {
                    Toast.makeText(PhotoStickerActivity.this, "请编辑图片", Toast.LENGTH_SHORT).show();

                } else {
                    btnSave();
                }
                break;
        }
    }

    /**
     * Renders the edited view to a bitmap, writes it as saveTemp.jpg, and opens
     * PhotoResultActivity with that path as camera_path and from = 2. Each save overwrites the
     * same file. If the bitmap is null, nothing happens and the screen stays open.
     */
    private void btnSave() {
        operateView.save();
        Bitmap bitmap = ViewUtil.getBitmapByView(operateView);
        if (bitmap != null) {
            photoResPath = saveBitmap(bitmap, "saveTemp");
            Intent intent = new Intent(PhotoStickerActivity.this, PhotoResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("camera_path", photoResPath);
            bundle.putInt("from", 2);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }


    //将图片保存为jpg文件，返回文件路径，失败时返回null
    public String saveBitmap(Bitmap bitmap, String fileName) {
        String resultPath = null;
        String filePath = Const.filePath;
        // Writes only when external storage is mounted; otherwise resultPath stays null. The file
        // name is Const.filePath + fileName + ".jpg", so the file lands inside that directory only
        // if Const.filePath ends with a separator.
        if (android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED)// 判断sd卡是否存在
        ) {
            File parentFile = new File(filePath);
            if (!parentFile.exists()) {
                parentFile.mkdir();
            }
            File resultpic = new File(filePath + fileName + ".jpg");
            FileOutputStream out;
            try {
                out = new FileOutputStream(resultpic);
                // JPEG at quality 90. An IOException leaves resultPath null.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    out.flush();
                    out.close();
                }
                resultPath = resultpic.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds the tabs once the presenter delivers the categories. For example, categories A and B
     * give titles [热门, A, B] and three fragments. Category ids go through Integer.parseInt, so a
     * non-numeric id throws NumberFormatException.
     */
    @Override
    public void loadAlltypesResult(List<QlassesBean.ResultBean> result) {
        titleList.add("热门");
        for (QlassesBean.ResultBean resultBean : result) {
            resultList.add(resultBean);
            titleList.add(resultBean.getTitle());
        }
        //热门
        StickerFragment stickerFragmenta = StickerFragment.getInstance(Const.QQPLAY_TYPE_STICKER, 0, 1, true);
        fragments.add(stickerFragmenta);
        for (QlassesBean.ResultBean resultBean : resultList) {
            // Category tabs pass their parsed id with 0 and false, whereas the hot tab passed id 0
            // with 1 and true.
            StickerFragment stickerFragment = StickerFragment.getInstance(Const.QQPLAY_TYPE_STICKER, Integer.parseInt(resultBean.getId()), 0, false);
            fragments.add(stickerFragment);

        }

        // An offscreen limit equal to the fragment count keeps every created tab's fragment alive
        // instead of dropping pages far from the current one.
        myAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        //预加载
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(myAdapter);
        mTablayout.setViewPager(mViewpager);
    }


    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public OperateView getOperateView() {
        return operateView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts a new BuyVipEvent to the default EventBus, but only for a logged-in
        // user.
        if (LogicUtils.isLogin(this)) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }
}
