/*
 * Home screen. On creation it binds its views, calls register, starts a version check when
 * Const.IS_CHECK_ONE is 1, and requests banners. Results come back through loadVersioCheckResult
 * and loadBannersResult. Each of three tiles animates its icon and opens another screen 300 ms
 * later. A logged-in user's account is fetched again on each BuyVipEvent and on resume. Two back
 * presses within two seconds exit the app.
 */
package com.dorvetix.fengs.zaotu.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.QApp;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.global.activity.UCenterActivity;
import com.dorvetix.fengs.global.api.ApiState;
import com.dorvetix.fengs.global.api.bean.BeanUser;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.model.ModelAuth;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.mvp.bean.Banner;
import com.dorvetix.fengs.mvp.data.BannersData;
import com.dorvetix.fengs.mvp.data.VersionCheckData;
import com.dorvetix.fengs.mvp.presenter.impl.BannersPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.VersionCheckPresenterImpl;
import com.dorvetix.fengs.mvp.view.BannersView;
import com.dorvetix.fengs.mvp.view.VersionCheckView;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.zaotu.adapter.BannerAdapter;
import com.zhuang.zbannerlibrary.ZBanner;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainZaotuActivity extends BaseActivity implements VersionCheckView, BannersView {
    /**
     * Time of the last back press that showed the exit hint. It is 0 until the first press.
     */
    private long exitTime = 0;

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.zBanner)
    ZBanner zBanner;

    private VersionCheckPresenterImpl versionCheckPresenter;
    private BannersPresenterImpl bannersPresenter;
    private BannersData bannersData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zaotu);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        register();
        // IS_CHECK_ONE is static. setUpdate sets it to 2 so a recreated screen skips the check,
        // and the confirmed exit in onKeyDown sets it back to 1.
        if (Const.IS_CHECK_ONE == 1) {
            setUpdate();
        }
        bannersPresenter = new BannersPresenterImpl(this);
        bannersPresenter.banners(LogicUtils.getPackageEndName());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    private void setUpdate() {
        // The flag changes before the request is sent, so a failed check is not retried while the
        // flag stays 2.
        Const.IS_CHECK_ONE = 2;
        versionCheckPresenter = new VersionCheckPresenterImpl(this);
        versionCheckPresenter.versionCheck(LogicUtils.getPackageEndName());
    }

    @OnClick({R.id.rl_sc, R.id.rl_zao, R.id.rl_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sc:
                // Each tile plays its icon animation first and starts its screen after 300 ms on a
                // Handler created on the UI thread.
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_sc), false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(context, BackgroundActivity.class));
                    }
                }, 300);
                break;
            case R.id.rl_zao:
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_zao), false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(context, ZaotuActivity.class));
                    }
                }, 300);
                break;
            case R.id.rl_my:
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_my), false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(context, UCenterActivity.class));
                    }
                }, 300);
                break;
        }
    }

    /**
     * 检查版本更新回调
     */
    @Override
    public void loadVersioCheckResult(VersionCheckData.VersionCheckResult result) {
        // A null result stores nothing, so any update info saved earlier stays in place.
        if (result == null) {
            return;
        }
        // All five fields are written to the _update preference file before
        // LogicUtils.isCheckUpdate is called.
        SPUtils.put(context, "_update", "versionCode", result.getVersionCode());
        SPUtils.put(context, "_update", "versionName", result.getVersionName());
        SPUtils.put(context, "_update", "description", result.getDescription());
        SPUtils.put(context, "_update", "downloadUrl", result.getDownloadUrl());
        SPUtils.put(context, "_update", "force", result.getForce());
        LogicUtils.isCheckUpdate(context);
    }

    /**
     * Banner回调
     */
    @Override
    public void loadBannersResult(BannersData bannersData) {
        this.bannersData = bannersData;
        if (bannersData != null) {
            List<Banner> result = bannersData.getResult();
            zBanner.setAdapter(new BannerAdapter(getSupportFragmentManager(), result));
            // Autoplay starts only with three or more banners. For example, 2 banners make size()
            // > 2 false, so the banner waits for manual swipes.
            if (result.size() > 2) {
                zBanner.star(3000, 2000);
            }
        }
    }

    /**
     * EventBus calls this for each BuyVipEvent, such as the one PhotoForTagActivity posts on
     * resume. It fetches the account again.
     */
    @Subscribe
    public void buyVip(final BuyVipEvent event) {
        ModelAuth.getAuth(context, new ModelBase.OnRespListener<BeanUser>() {
            @Override
            public void onResponse(BeanUser data) {
                // Any state code other than STATE_SUCCESS is shown as a toast and leaves the
                // cached user untouched.
                if (data.getState().getCode() != ApiState.STATE_SUCCESS) {
                    toast(data.getState().getMessage());
                } else {
                    ModelAuth.authCacheRefresh(context, data);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs only for a logged-in user with isStartPhoto false. Every other case
        // clears the flag, so a set flag skips one resume's refresh.
        if(LogicUtils.isLogin(this)&&!Const.isStartPhoto){
            ModelAuth.getAuth(context, new ModelBase.OnRespListener<BeanUser>() {
                @Override
                public void onResponse(BeanUser data) {
                    if (data.getState().getCode() != ApiState.STATE_SUCCESS) {
                        toast(data.getState().getMessage());
                    } else {
                        ModelAuth.authCacheRefresh(context, data);
                    }
                }
            });
        }else{
            Const.isStartPhoto=false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While Const.isShowing is true, back presses neither show the hint nor exit. The
            // method returns false without calling super.
            if (Const.isShowing) {
                return false;
            }
            // A press at t=0 shows the hint and records the time. A second press at t=1500 exits.
            // A press at t=2500 just shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // Resetting the flag to 1 lets the version check run the next time this screen is
                // created.
                Const.IS_CHECK_ONE = 1;
                QApp.getInstance().AppExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    //权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the permission request code are handled. When permissionsGranted reports false,
        // the settings dialog is shown.
        if (requestCode == DeviceUtils.PERMISSION_REQUEST_CODE) {
            if (!DeviceUtils.permissionsGranted(grantResults)) {
                LogicUtils.permissionSettingDialog(context);
            }
        }
    }
}
