/*
 * Login screen offering QQ, WeChat and guest sign-in, each allowed only after the agreement
 * checkbox is ticked. QQ and WeChat first fetch the user's profile through the UMeng share SDK in
 * ssoAuth and then pass it to appAuth. Guest login calls appAuth directly with the device id.
 * appAuth posts the fields to the login model and, on success, refreshes the cached account and
 * closes the screen. onActivityResult forwards results to the SDK so that platform logins can
 * complete.
 */
package com.dorvetix.fengs.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.ApiState;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanUser;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.model.ModelAuth;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.mvp.data.VersionCheckData;
import com.dorvetix.fengs.mvp.view.VersionCheckView;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UAuthActivity extends BaseActivity implements VersionCheckView {
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.cb_ok)
    CheckBox cbOK;
    private long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        ButterKnife.bind(this);

        // 设置状态栏
        setStatus(mTitleRl);
        setStatusBarLight(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    /**
     * The three login rows share one pattern: disable the row, and if the checkbox is unticked,
     * shake it, show the agreement tip and re-enable the row without logging in. Otherwise animate
     * the row and re-enable it before starting the login.
     */
    @OnClick({R.id.iv_back, R.id.tv_agree, R.id.tv_privacy, R.id.login_qq_ll, R.id.login_weixin_ll, R.id.login_yk_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                // Plays the animation on the iv_sure image with false before closing the screen.
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_sure), false);

                finish();
            }
            break;
            case R.id.login_qq_ll: {
                view.setEnabled(false);
                if (!cbOK.isChecked()) {
                    AnimUtil.handleAnimate(cbOK);
                    ToastUtils.showToast(UAuthActivity.this, getResources().getString(R.string.tip_xieyi));
                    view.setEnabled(true);
                    return;
                }
                AnimUtil.lightScaleAnimator(view);
                view.setEnabled(true);

                ssoAuth(SHARE_MEDIA.QQ, "qq");
            }
            break;
            case R.id.login_weixin_ll: {
                view.setEnabled(false);
                if (!cbOK.isChecked()) {
                    AnimUtil.handleAnimate(cbOK);
                    ToastUtils.showToast(UAuthActivity.this, getResources().getString(R.string.tip_xieyi));
                    view.setEnabled(true);
                    return;
                }
                AnimUtil.lightScaleAnimator(view);
                view.setEnabled(true);

                ssoAuth(SHARE_MEDIA.WEIXIN, "wx");
            }
            break;
            case R.id.login_yk_ll: {
                view.setEnabled(false);
                if (!cbOK.isChecked()) {
                    AnimUtil.handleAnimate(cbOK);
                    ToastUtils.showToast(UAuthActivity.this, getResources().getString(R.string.tip_xieyi));
                    view.setEnabled(true);
                    return;
                }
                AnimUtil.lightScaleAnimator(view);
                view.setEnabled(true);

                // Guest login sends the device's unique id as openid, a fixed new-user nickname,
                // avatar "none", the package name's last segment as platform, and TYPE_ON as the
                // guest flag.
                appAuth(DeviceUtils.getUniqueId(this), "新用户", "none", "", LogicUtils.getPackageEndName(), GlobalConfig.StatusNum.TYPE_ON);
            }
            break;
            case R.id.tv_agree:{
                // Both links open a web page with an empty title, one for the user agreement and
                // one for the privacy policy.
                IntentUtils.toWebPay(context, "", Const.Url.H5_AGREEMENT);
                break;
            }
            case R.id.tv_privacy:{
                IntentUtils.toWebPay(context, "", Const.Url.H5_PRIVACY);
                break;
            }
        }
    }

    @Override
    public void loadVersioCheckResult(VersionCheckData.VersionCheckResult versionCheckResult) {
        // A null result stores nothing and skips the update check.
        if (versionCheckResult == null) {
            return;
        }
        // All five update fields are written to the "_update" store before
        // LogicUtils.isCheckUpdate is called.
        SPUtils.put(context, "_update", "versionCode", versionCheckResult.getVersionCode());
        SPUtils.put(context, "_update", "versionName", versionCheckResult.getVersionName());
        SPUtils.put(context, "_update", "description", versionCheckResult.getDescription());
        SPUtils.put(context, "_update", "downloadUrl", versionCheckResult.getDownloadUrl());
        SPUtils.put(context, "_update", "force", versionCheckResult.getForce());
        LogicUtils.isCheckUpdate(context);
    }

    /**
     * Builds the login request from the shared request map, adding openid, nickname, avatar,
     * platform, the guest flag as a string (0 for QQ and WeChat) and an empty push channel id.
     */
    private void appAuth(String openid, String nickname, String avatar, String gender, String type, int is_yk) {
        Map<String, String> params = RequestMap.getRequestMap(context);
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("platform", type);
        params.put("isYk", String.valueOf(is_yk));
        params.put("push_channelId", "");

        ModelAuth.login(context, params, new ModelBase.OnRespListener<BeanUser>() {
            @Override
            public void onResponse(BeanUser user) {
                hideDialog();
                // Any state code other than success shows the server's message and keeps the
                // screen open; success caches the user before closing.
                if (user.getState().getCode() != ApiState.STATE_SUCCESS) {
                    toast(user.getState().getMessage());
                } else {
                    toast("登录成功");

                    ModelAuth.authCacheRefresh(context, user);

                    finish();
                }
            }
        });
    }

    public void ssoAuth(SHARE_MEDIA type, final String app_login_type) {
        // The loading dialog opened here is closed by each of the complete, error and cancel
        // callbacks, and again by appAuth's response.
        showDialog();

        UMShareConfig config = new UMShareConfig();
        // Asks the SDK to authorize each time user info is requested rather than reuse a stored
        // authorization.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, type, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                hideDialog();

                // A null map counts as a failed login and stops here without calling appAuth.
                if (map == null) {
                    toast("登录异常，请重试。");
                } else {
                    String openid = "";
                    if (map.containsKey("uid")) {
                        openid = map.get("uid");
                    }
                    // 微信使用openid而非uid
                    if (SHARE_MEDIA.WEIXIN == platform) {
                        // For WeChat the openid key replaces uid even when uid exists. A WeChat
                        // map with uid "a" and no openid therefore yields an empty openid.
                        openid = map.containsKey("openid") ? map.get("openid") : "";
                    }

                    // Missing name, gender or iconurl keys leave the field as an empty string
                    // rather than null.
                    String nickname = "";
                    if (map.containsKey("name")) {
                        nickname = map.get("name");
                    }
                    String gender = "";
                    if (map.containsKey("gender")) {
                        gender = map.get("gender");
                    }
                    String avatar = "";
                    if (map.containsKey("iconurl")) {
                        avatar = map.get("iconurl");
                    }

                    appAuth(openid, nickname, avatar, gender, app_login_type, 0);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                hideDialog();

                toast("登录异常，请重试：" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                hideDialog();

                toast("登录已取消");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK relies on this call to receive the platform app's result for the login started
        // in ssoAuth.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
