/*
 * Shows a store of photo frames as tabbed pages, then lets the user pick a gallery photo to
 * combine with a chosen frame. A request to ModelDressup.getCategorys returns the categories. The
 * response builds one PhotoFrameFragment per tab, with a fixed hot tab first, and gives every
 * fragment a callback. When a fragment reports a frame, its path and id are kept in fields and a
 * preview dialog opens, and confirming the dialog opens the gallery with cropping.
 * onActivityResult then joins the cropped photo with the stored frame data and starts
 * PhotoZaoActivity.
 */
package com.dorvetix.fengs.txdashi.act;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fengs.widget.FengsPhotoPreviewDialog;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanCategorys;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.pictureselector.GlideEngine;
import com.dorvetix.fengs.global.utils.pictureselector.ImageFileCropWithArEngine;
import com.dorvetix.fengs.txdashi.fragment.PhotoFrameFragment;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.widget.CustomViewPager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 挂件商店
 */

public class PhotoFrameStoreActivity extends BaseActivity {
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.frame_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.frame_viewpager)
    CustomViewPager mViewpager;

    private MyPagerAdapter myAdapter;
    /**
     * Tab titles in tab order, appended together with fragments so that index i of both lists
     * belongs to the same tab.
     */
    private final ArrayList<String> titleList = new ArrayList<>();
    /**
     * One fragment per tab, indexed by tab position in the select listener and walked in
     * doFragmentCallBack; empty until the category request answers.
     */
    private final ArrayList<PhotoFrameFragment> fragments = new ArrayList<>();

    /**
     * Frame of the last previewed item, kept in a field because onActivityResult runs only after
     * the gallery returns and still needs it.
     */
    private String framePath;
    /**
     * Id of the last previewed item; replaced only when a callback bundle carries an "id" key,
     * otherwise it keeps the earlier value.
     */
    private String mId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe_store);
        ButterKnife.bind(this);
        setStatus(titleRl);
        setStatusBarLight(this);

        tvTitle.setText("挂件商店");
        // loadData builds the tabs asynchronously; the listener reads fragments only when a tab is
        // selected, by which time the list is filled.
        loadData();
        initListener();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back:
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_back), false);
                finish();
                break;
            default:break;
        }
    }

    private void initListener(){
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Lazy loading: the first selection of a tab sets its fragment's autoload flag and
                // refreshes it, and later selections find the flag set and do nothing.
                if (!fragments.get(position).autoload){
                    fragments.get(position).autoload=true;
                    fragments.get(position).refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void loadData() {
        // Only frame categories are requested, selected by the type parameter
        // Const.QQPLAY_TYPE_FRAME.
        Map<String, String> requestMap = RequestMap.getRequestMap(context);
        requestMap.put("type", String.valueOf(Const.QQPLAY_TYPE_FRAME));
        ModelDressup.getCategorys(context, requestMap, new ModelBase.OnRespListener<BeanCategorys>() {
            @Override
            public void onResponse(BeanCategorys response) {
                List<BeanCategorys.Bean> categroys = response.getData().getList();

                // The fixed hot tab always sits at position 0, created with category 0 and a third
                // argument of 1, unlike the server categories after it; a response with two
                // categories gives tabs hot, first, second.
                titleList.add("热门");
                fragments.add(PhotoFrameFragment.getInstance(Const.QQPLAY_TYPE_FRAME, 0, 1, true));

                for (BeanCategorys.Bean bean : categroys) {
                    titleList.add(bean.getTitle());

                    // Category ids arrive as strings; Integer.parseInt throws
                    // NumberFormatException for one that is not a plain integer.
                    fragments.add(PhotoFrameFragment.getInstance(Const.QQPLAY_TYPE_FRAME, Integer.parseInt(bean.getId()), 0, false));
                }

                myAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
                // An offscreen limit equal to the fragment count keeps every tab's page alive, so
                // a page loaded once is not rebuilt after swiping away from it.
                mViewpager.setOffscreenPageLimit(fragments.size());
                mViewpager.setAdapter(myAdapter);
                mTablayout.setViewPager(mViewpager);

                // Callbacks are attached only after the list is complete, so every fragment, the
                // hot tab included, gets one.
                doFragmentCallBack();
            }
        });
    }

    protected void doFragmentCallBack(){
        for (PhotoFrameFragment fragment : fragments){
            fragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle bundle) {

                }

                @Override
                public void successCallback2(Bundle bundle) {

                }

                @Override
                public void successCallback(Bundle bundle, int type) {
                    // Only frame-type reports whose bundle has both framePath and coverUrl open
                    // the preview; any other report is ignored.
                    if (type == Const.QQPLAY_TYPE_FRAME) {
                        if (bundle.containsKey("framePath") && bundle.containsKey("coverUrl")){
                            if(bundle.containsKey("id")) {
                                mId = bundle.getString("id");
                            }
                            framePath = bundle.getString("framePath");
                            String coverUrl = bundle.getString("coverUrl");
                            // The dialog shows the cover image, while the frame path waits in its
                            // field until a photo is picked.
                            FengsPhotoPreviewDialog fengsPhotoPreviewDialog = new FengsPhotoPreviewDialog(context, PhotoFrameStoreActivity.this, coverUrl, true);
                            fengsPhotoPreviewDialog.setChooseListener(new FengsPhotoPreviewDialog.OnChooseListener() {
                                @Override
                                public void onCancel() {
                                    fengsPhotoPreviewDialog.dismiss();
                                }

                                @Override
                                public void onOK() {
                                    // Without storage write permission a permission prompt
                                    // appears, the preview dialog stays open and the gallery is
                                    // not opened.
                                    if(!DeviceUtils.permissionGranted(context,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                        LogicUtils.permissionDialog(context, PhotoFrameStoreActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                        return;
                                    }
                                    // The request code must match the check in onActivityResult.
                                    // With single selection and a crop engine set, one cropped
                                    // image comes back.
                                    PictureSelector.create(PhotoFrameStoreActivity.this)
                                            .openGallery(SelectMimeType.ofImage())
                                            .isDisplayCamera(false)
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .isPreviewImage(false)
                                            .setCropEngine(new ImageFileCropWithArEngine())
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                    // The dialog closes right after the gallery starts; the picked
                                    // photo arrives later in onActivityResult.
                                    fengsPhotoPreviewDialog.dismiss();
                                }
                            });
                            fengsPhotoPreviewDialog.show();
                        }
                    }
                }

                @Override
                public void failCallback(String msg) {
                    toast(msg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // An empty selection list starts nothing.
            if (PictureSelector.obtainSelectorList(data).size() > 0) {
                // The cut path is the cropped file produced through the crop engine, not the file
                // as picked from the gallery.
                String originalPath = PictureSelector.obtainSelectorList(data).get(0)
                        .getCutPath();
                // PhotoZaoActivity receives the photo, the frame chosen before the gallery opened,
                // and the id, which is null if no preview has supplied one yet.
                Intent intent = new Intent(context, PhotoZaoActivity.class);
                intent.putExtra("photoPath", originalPath);
                intent.putExtra("framePath", framePath);
                intent.putExtra("id", mId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the permission request code is handled: if any permission was denied, the user is pointed
            // to the settings dialog.
            case DeviceUtils.PERMISSION_REQUEST_CODE:
                if (!DeviceUtils.permissionsGranted(grantResults)) {
                    LogicUtils.permissionSettingDialog(context);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the activity comes back to the foreground with a logged-in user, a BuyVipEvent
        // is posted on the default EventBus.
        if(LogicUtils.isLogin(PhotoFrameStoreActivity.this)){
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }

}
