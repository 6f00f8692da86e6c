/*
 * Shows an image picked by path in a shaped image view, lets three tabbed fragments adjust it, and
 * returns the edited result as a PNG path. onCreate reads the "imgPath" extra, decodes it once
 * into shapedBitmap, then builds the tabs; each fragment reports changes through one shared
 * callback that pushes values into the view. Saving writes the view's rendered bitmap to the cache
 * directory and hands its path back to the caller with RESULT_OK. Back, from the title button or
 * the hardware key, asks for confirmation before closing.
 */
package com.dorvetix.fengs.ppword.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.pintu.FilterUtils;
import com.dorvetix.fengs.pintu.fragment.PuzzleBackgroundFragment;
import com.dorvetix.fengs.pintu.fragment.PuzzleFilterFragment;
import com.dorvetix.fengs.ppword.fragment.PhotoFrameFragment;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;

public class PhotoShapedImageActivity extends BaseActivity {

    /**
     * Source file path from the launching intent; decoded once in initShapedView.
     */
    private String imgPath;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.iv_photo)
    ShapedImageView shapedImageView;
    /**
     * Unfiltered decode of imgPath; filters are always applied to this copy, so picking a new
     * filter replaces the old one rather than stacking on it.
     */
    private Bitmap shapedBitmap;
    @BindView(R.id.a_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.a_viewpager)
    ViewPager mViewpager;
    private MyPagerAdapter myAdapter;

    /**
     * Title and fragment lists are parallel: index i of titleList labels index i of fragments in
     * the pager adapter.
     */
    private final ArrayList<String> titleList = new ArrayList<>();
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();
    private int radius;
    private int padding;
    private int radiusDim;
    /**
     * Stroke colour as a parseable colour string; it starts white, and a background choice that
     * carries an empty colour keeps whatever was set last.
     */
    private String bgColor = "#FFFFFF";
    private String gpuFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_shapedimage);
        // Binding must come before anything touches the annotated view fields, since they are null
        // until then.
        ButterKnife.bind(this);
        setStatus(titleRl);
        setStatusBarLight(this);
        imgPath = getIntent().getStringExtra("imgPath");
        initShapedView();
        initTablayout();
    }

    private void initShapedView() {
        // If the extra is missing or the file cannot be decoded, decodeFile returns null and the
        // view gets no image.
        shapedBitmap = BitmapFactory.decodeFile(imgPath);
        shapedImageView.setImageBitmap(shapedBitmap);
    }

    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnimUtil.animImageView((ImageView) findViewById(R.id.btn_cancel), false);
                ChooseDialog dialog = new ChooseDialog(this);
                dialog.setTitle(getResources().getString(R.string.note_exist_title));
                dialog.setMessage(getResources().getString(R.string.note_exist_tips));
                dialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
                break;
            case R.id.iv_save:
                //保存
                shapedImageView.saveAsPhoto(new ShapedImageView.OnSaveListener() {
                    @Override
                    public void onSaved(Bitmap bitmap) {
                        // Each save gets a fresh file name in the app cache directory; the write
                        // is skipped if a file with that name already exists.
                        String cachePath = FileUtil.getCacheFileDir(context) + "/" + FileUtil.getNewFilename(FileUtil.FileType.PNG);
                        if (!FileUtil.isFileExists(cachePath)) {
                            FileUtil.saveImage(cachePath, bitmap, Bitmap.CompressFormat.PNG);
                        }
                        // The rendered bitmap is recycled right after writing, so it must not be
                        // used past this point.
                        bitmap.recycle();
                        //回传Act
                        Intent intent = new Intent();
                        // The result reuses the "imgPath" key the activity was started with, so
                        // the caller reads the edited file the same way it passed the original.
                        intent.putExtra("imgPath", cachePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailed(String s) {
                        toast(s);
                    }
                });
                break;
        }
    }

    public void initTablayout() {
        titleList.add("边距");
        titleList.add("滤镜");
        titleList.add("背景");

        fragments.add(PhotoFrameFragment.getInstance());
        fragments.add(PuzzleFilterFragment.getInstance(Const.QQPLAY_TYPE_FILTER, 0, 0, true));
        fragments.add(PuzzleBackgroundFragment.getInstance(Const.QQPLAY_TYPE_PUZZLE_BACKGROUND, 0, Const.QQPLAY_TYPE_TEXT_COLOR, 0, 0, true));
        // Callbacks are attached here, after the list is filled and before the adapter exists;
        // calling it earlier would loop over an empty list.
        doFragmentCallBack();
        myAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        // A limit equal to the fragment count (3) keeps every tab's fragment alive, so their state
        // and callbacks survive switching tabs.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(myAdapter);
        mTablayout.setViewPager(mViewpager);
    }

    /**
     * Gives every fragment the same callback; the type code in successCallback selects which view
     * property the bundle updates.
     */
    protected void doFragmentCallBack() {
        for (BasemoreFragment baseFragment : fragments) {
            baseFragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback2(Bundle resultBundle) {

                }

                @Override
                public void successCallback(Bundle resultBundle, int type) {
                    // Type 2 sets the shape radius and type 4 uses the padding value as the stroke
                    // width.
                    if (type == 2) {
                        radius = resultBundle.getInt("radius");
                        shapedImageView.setShapeRadius(radius);
                    } else if (type == 4) {
                        padding = resultBundle.getInt("padding");
                        shapedImageView.setStrokeWidth(padding);
                    } else if (type == 33) {
                        radiusDim = resultBundle.getInt("radiusDim");
                    } else if (type == 5) {
                        // Type 5 sets a background image and also recolours the stroke; bgColor
                        // changes only when the bundle carries a non-empty one.
                        String bgPath = resultBundle.getString("bgPath");
                        if (!StringUtil.isEmpty(resultBundle.getString("bgColor"))) {
                            bgColor = resultBundle.getString("bgColor");
                        }
                        Bitmap bgBitmap = BitmapFactory.decodeFile(bgPath);
                        shapedImageView.setBgBitmap(bgBitmap);
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse.
                        shapedImageView.setStrokeColor(Color.parseColor(bgColor));
                    } else if (type == 6) {
                        // Type 6 changes only the stroke colour, leaving any background image in
                        // place.
                        bgColor = resultBundle.getString("bgColor");
                        shapedImageView.setStrokeColor(Color.parseColor(bgColor));
                    } else if (type == 7) {
                        // Type 7 looks up a GPUImage filter by name and renders it onto the
                        // unfiltered shapedBitmap, replacing the displayed image.
                        gpuFilter = resultBundle.getString("filter");
                        GPUImageFilter filter = FilterUtils.match4Filter(context, gpuFilter);
                        GPUImage gpuImage = new GPUImage(context);
                        gpuImage.setFilter(filter);
                        Bitmap filterBitmap = gpuImage.getBitmapWithFilterApplied(shapedBitmap);
                        shapedImageView.setImageBitmap(filterBitmap);
                    }
                }

                @Override
                public void successCallback(Bundle resultBundle) {

                }

                @Override
                public void failCallback(String errMsg) {
                    toast(errMsg);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same confirmation as the title back button; only
        // confirming finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //返回键弹窗确认
            ChooseDialog dialog = new ChooseDialog(this);
            dialog.setTitle(getResources().getString(R.string.note_exist_title));
            dialog.setMessage(getResources().getString(R.string.note_exist_tips));
            dialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users trigger a BuyVipEvent on every resume, for any subscriber on the default
        // EventBus.
        if (LogicUtils.isLogin(this)) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }
}
