/*
 * Shows one image, whose path arrives in the launching intent under "imgPath", in a
 * ShapedImageView sized to fit the screen, and lets four tabbed fragments change it. Each fragment
 * reports changes through a shared FragmentCallback whose integer type selects corner radius,
 * stroke width, background bitmap, stroke color or a GPU filter applied to the decoded bitmap. The
 * crop tab instead launches UCrop, and onActivityResult takes the cropped file as the new imgPath,
 * restores the tab selection and redraws within the same size limits. Saving renders the view to a
 * PNG in the cache directory and returns its path as the result; back asks for confirmation first.
 */
package com.dorvetix.fengs.fengs.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.fragment.NothingFragment;
import com.dorvetix.fengs.pintu.FilterUtils;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.dorvetix.fengs.pintu.fragment.PuzzleBackgroundFragment;
import com.dorvetix.fengs.pintu.fragment.PuzzleFilterFragment;
import com.dorvetix.fengs.ppword.fragment.PhotoFrameFragment;
import com.dorvetix.fengs.txdashi.object.BaseTabEntity;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;

/**
 * 1.尺寸，背景，边距，滤镜
 */
public class PhotoCreateActivity extends BaseActivity {
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.iv_photo)
    ShapedImageView shapedImageView;//形状imageview
    @BindView(R.id.a_tablayout)
    CommonTabLayout mTablayout;

    /**
     * Fragments and tab entities are matched by index: tab i shows fragments.get(i) and carries
     * mPlayType[i].
     */
    private ArrayList<BasemoreFragment> fragments = new ArrayList<>();
    private ArrayList<BaseTabEntity> mTabEntities = new ArrayList<>();
    private int padding;
    private String imgPath;
    /**
     * Upper bound for the image view: full screen width and screen height minus 200dp, set once in
     * onCreate and kept across crops.
     */
    private int stViewMaxWidth;
    private int stViewMaxHeight;
    /**
     * Current view size in pixels, from fitting the decoded bitmap into the max bounds.
     */
    private int stickerViewCurrWidth;
    private int stickerViewCurrtHeight;
    private int radius;
    /**
     * Also used as the stroke color; the margin branch applies it only while it still equals this
     * default.
     */
    private String bgColor = "#FFFFFF";//背景颜色
    private int radiusDim;//圆角（百分比）
    private String gpuFilter;//滤镜参数
    /**
     * Unfiltered decode of imgPath; each filter is applied to this source, so a new filter
     * replaces the previous one instead of stacking on it.
     */
    private Bitmap shapedBitmap;//被修改形状的bitmap

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_create);
        ButterKnife.bind(this);
        setStatus(titleRl);
        setStatusBarLight(this);

        // Must be set before initLayout, which decodes from it.
        imgPath = getIntent().getStringExtra("imgPath");
        initLayout(true);
        initTablayout();
    }

    /**
     * Decodes imgPath, asks PuzzleUtils for a size fitting the bitmap into the max bounds (index 0
     * width, index 1 height), resizes the view to that and shows the bitmap. Passing false keeps
     * the existing max bounds, as after a crop.
     */
    private void initLayout(boolean flag) {
        if (flag) {//false不用再改大小了
            stViewMaxWidth = XDensityUtils.getScreenWidth();
            stViewMaxHeight = XDensityUtils.getScreenHeight() - XDensityUtils.dp2px(200.0F);
        }

        // Replacing shapedBitmap here means later filters start from the cropped image.
        shapedBitmap = BitmapFactory.decodeFile(imgPath);
        List<Float> widthHeightList = PuzzleUtils.getCenterIntoScale(shapedBitmap, stViewMaxWidth, stViewMaxHeight, true);
        // intValue truncates fractional pixels, e.g. 719.6 becomes 719.
        stickerViewCurrWidth = widthHeightList.get(0).intValue();
        stickerViewCurrtHeight = widthHeightList.get(1).intValue();

        ViewGroup.LayoutParams params = shapedImageView.getLayoutParams();
        params.width = stickerViewCurrWidth;
        params.height = stickerViewCurrtHeight;
        shapedImageView.setLayoutParams(params);

        shapedImageView.setImageBitmap(shapedBitmap);
    }

    /**
     * Back opens the same confirm dialog as the hardware back key, and only confirming finishes;
     * save asks the view to render itself.
     */
    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnimUtil.animImageView((ImageView) findViewById(R.id.btn_cancel), false);
                final ChooseDialog chooseDialog = new ChooseDialog(this);
                chooseDialog.setTitle(getResources().getString(R.string.note_exist_title));
                chooseDialog.setMessage(getResources().getString(R.string.note_exist_tips));
                chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                    @Override
                    public void onCancel() {
                        chooseDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        chooseDialog.dismiss();
                        PhotoCreateActivity.this.finish();
                    }
                });
                chooseDialog.show();
                break;
            case R.id.iv_save:
                shapedImageView.saveAsPhoto(new ShapedImageView.OnSaveListener() {
                    @Override
                    public void onSaved(Bitmap bitmap) {
                        // A fresh PNG name in the app cache directory; the existence check skips
                        // writing if that name is already taken.
                        String path = FileUtil.getCacheFileDir(context) + "/"
                                + FileUtil.getNewFilename(FileUtil.FileType.PNG);
                        if (!FileUtil.isFileExists(path)) {
                            FileUtil.saveImage(path, bitmap, Bitmap.CompressFormat.PNG);
                        }
                        // The rendered bitmap is recycled after writing, so it must not be used
                        // afterwards.
                        bitmap.recycle();

                        Intent intent = new Intent();
                        intent.putExtra("imgPath", path);
                        // The caller reads the saved file's path under the same "imgPath" key this
                        // activity received.
                        setResult(RESULT_OK, intent);
                    }

                    @Override
                    public void onFailed(String message) {
                        toast(message);
                    }
                });
                finish();
                break;
        }
    }

    /**
     * Builds parallel arrays of title, icons and play type, one fragment per tab, then binds them
     * to the tab layout over the fl_change container.
     */
    public void initTablayout() {
        String[] mTitle = {"尺寸", "背景", "边距", "滤镜",};
        int[] mIconUnselectIds = {R.drawable.icon_tab_bg_gw_def, R.drawable.icon_tab_st_gw_def,
                R.drawable.icon_tab_bg_gw_def,R.drawable.icon_tab_font_gw_def,};
        int[] mIconSelectIds = {R.drawable.icon_tab_bg_gw_sel,R.drawable.icon_tab_st_gw_sel,
                R.drawable.icon_tab_bg_gw_sel, R.drawable.icon_tab_font_gw_sel,};
        // 100 is the value onTabSelect checks to start cropping.
        int[] mPlayType = {100,Const.QQPLAY_TYPE_PUZZLE_BACKGROUND,
                101,Const.QQPLAY_TYPE_FILTER,};

        // Index 0 pairs with play type 100, so the first tab holds an empty fragment and acts as a
        // crop button.
        fragments.add(NothingFragment.getInstance());
        fragments.add(PuzzleBackgroundFragment.getInstance(Const.QQPLAY_TYPE_PUZZLE_BACKGROUND, 0, Const.QQPLAY_TYPE_TEXT_COLOR, 0, 0,true));
        fragments.add(PhotoFrameFragment.getInstance());
        fragments.add(PuzzleFilterFragment.getInstance(Const.QQPLAY_TYPE_FILTER, 0, 0, false));

        for (int i = 0; i < mTitle.length; i++) {
            BaseTabEntity baseTabEntity = new BaseTabEntity(mTitle[i], mIconSelectIds[i], mIconUnselectIds[i]);
            baseTabEntity.setPlayType(mPlayType[i]);
            mTabEntities.add(baseTabEntity);
        }
        mTablayout.setTabData(mTabEntities, this, R.id.fl_change, fragments);
        // Set before the listener is attached, so this selection neither refreshes a fragment nor
        // starts cropping.
        mTablayout.setCurrentTab(1);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each fragment loads its data once, on first selection, guarded by its autoload
                // flag.
                if (!fragments.get(position).autoload) {//首次需要刷新
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }

                if(mTabEntities.get(position).getPlayType()==100){
                    //跳转到裁切界面
                    String outPath = FileUtil.getCacheFileDir(context)+ File.separator+
                            FileUtil.getNewFilename(FileUtil.FileType.PNG);
                    // UCrop reads the current imgPath and writes to outPath; the result arrives in
                    // onActivityResult with UCrop.REQUEST_CROP.
                    UCrop.of(Uri.fromFile(new File(imgPath)), Uri.fromFile(new File(outPath)))
                            .start(PhotoCreateActivity.this);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Callbacks are attached after all fragments exist, one per fragment.
        doFragmentCallBack();
    }

    /**
     * Installs the same handling on every fragment; only the three-argument successCallback acts,
     * switching on type to update the view state.
     */
    protected void doFragmentCallBack() {
        for (BasemoreFragment fragment : fragments) {
            fragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle data) {
                }

                @Override
                public void successCallback2(Bundle data) {
                }

                @Override
                public void successCallback(Bundle data, int type) {
                    if (type == 2) {//边框
                        // The bundle's "radius" goes straight to the view's shape radius.
                        radius = data.getInt("radius");
                        shapedImageView.setShapeRadius(radius);
                    }else if(type==4){//边距
                        // Stroke color is reset to white here only while no other background color
                        // is chosen, so a picked color is kept when the margin changes.
                        if (bgColor.equals("#FFFFFF")) {
                            shapedImageView.setStrokeColor(Color.parseColor(bgColor));
                        }
                        padding = data.getInt("padding");
                        shapedImageView.setStrokeWidth(padding);
                    }else if (type == 33) {//圆角
                        radiusDim = data.getInt("radiusDim");
                    } else if (type == 5) {//背景
                        String bgPath = data.getString("bgPath");
                        //先判断bgColor的值,color有的话就说明用户有选择color,因为color肯定是#FFFFFF这样,bgPath的值为**/**/**/**.png
                        if (!StringUtil.isEmpty(data.getString("bgColor"))) {
                            bgColor = data.getString("bgColor");
                        }

                        // BitmapFactory.decodeFile returns null for a missing or unreadable path,
                        // and that null is what setBgBitmap receives.
                        Bitmap bgBitmap = BitmapFactory.decodeFile(bgPath);
                        shapedImageView.setBgBitmap(bgBitmap);
                        shapedImageView.setStrokeColor(Color.parseColor(bgColor));
                    }else if (type == 6) {//背景色
                        bgColor = data.getString("bgColor");
                        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws
                        // IllegalArgumentException for anything else.
                        shapedImageView.setStrokeColor(Color.parseColor(bgColor));
                    }  else if (type == 7) {//滤镜
                        gpuFilter = data.getString("filter");
                        // match4Filter maps the filter name to a GPUImageFilter; the filtered copy
                        // is shown while shapedBitmap stays unchanged.
                        GPUImageFilter filter = FilterUtils.match4Filter(context, gpuFilter);
                        GPUImage gpuImage = new GPUImage(context);
                        gpuImage.setFilter(filter);
                        Bitmap bitmap = gpuImage.getBitmapWithFilterApplied(shapedBitmap);
                        shapedImageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void failCallback(String error) {
                    toast(error);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                imgPath = resultUri.getPath();
                // Moves selection to the tab the layout reports through getmLastTab, so the empty
                // crop tab does not stay selected.
                mTablayout.setCurrentTab(mTablayout.getmLastTab());
                // false keeps the max bounds computed in onCreate.
                initLayout(false);
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            mTablayout.setCurrentTab(mTablayout.getmLastTab());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            final ChooseDialog chooseDialog = new ChooseDialog(this);
            chooseDialog.setTitle(getResources().getString(R.string.note_exist_title));
            chooseDialog.setMessage(getResources().getString(R.string.note_exist_tips));
            chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                @Override
                public void onCancel() {
                    chooseDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    chooseDialog.dismiss();
                    PhotoCreateActivity.this.finish();
                }
            });
            chooseDialog.show();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //是否登录
        if (LogicUtils.isLogin(this)) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }
}
