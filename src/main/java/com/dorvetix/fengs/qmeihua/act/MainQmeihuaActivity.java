/*
 * Hosts the main three-tab screen: two FairyFragment tabs and one UcenterFragment tab, which a
 * CommonTabLayout swaps into a single container. On creation it registers, may start a version
 * check and shows a reminder dialog with empty callbacks. The check result is written to the
 * "_update" preferences. The signed-in user's auth data is fetched again on each resume and after
 * a BuyVipEvent, and ModelAuth caches a successful reply. Flags on Const gate the version check,
 * the resume refresh and the back key.
 */
package com.dorvetix.fengs.qmeihua.act;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.QApp;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.global.api.ApiState;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanUser;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.dialog.FavorDialog;
import com.dorvetix.fengs.global.fragment.UcenterFragment;
import com.dorvetix.fengs.global.model.ModelAuth;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.mvp.data.VersionCheckData;
import com.dorvetix.fengs.mvp.presenter.impl.VersionCheckPresenterImpl;
import com.dorvetix.fengs.mvp.view.VersionCheckView;
import com.dorvetix.fengs.qmeihua.fragment.FairyFragment;
import com.dorvetix.fengs.txdashi.object.BaseTabEntity;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainQmeihuaActivity extends BaseActivity implements VersionCheckView {

    @BindView(R.id.frag_tablayout)
    CommonTabLayout mTablayout;
    private final ArrayList<BaseTabEntity> mTabEntities = new ArrayList<>();
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit toast. It is 0 until the first press, so
     * the first press always shows the toast.
     */
    private long exitTime;
    private VersionCheckPresenterImpl versionCheckPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_qmeihua);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy.
        register();

        // A value of 1 means a check is still due. setUpdate sets it to 2, so a later creation of
        // this screen skips the check until the double back press sets it back to 1.
        if (Const.IS_CHECK_ONE == 1) {
            setUpdate();
        }
        initLayout();
        LogicUtils.reminderDialog(context, this, new FavorDialog.OnReminderChooseListener() {
            @Override
            public void onAgree(boolean reminder) {
            }

            @Override
            public void onDisagree() {
            }
        });
    }

    protected void initLayout() {
        // All three arrays are read by the same index i, so they must keep equal length. Position
        // 2 gets UcenterFragment, and positions 0 and 1 each get their own FairyFragment.
        String[] titles = {"发现", "扩列", "我的"};
        int[] iconUnselectIds = {R.drawable.icon_tab_find_v2_def, R.drawable.icon_tab_kuolie_v2_def, R.drawable.icon_tab_mine_v2_def};
        int[] iconSelectIds = {R.drawable.icon_tab_find_v2_sel, R.drawable.icon_tab_kuolie_v2_sel, R.drawable.icon_tab_mine_v2_sel};
        int[] types = {0, 0, 0};
        for (int i = 0; i < titles.length; i++) {
            BaseTabEntity baseTabEntity = new BaseTabEntity(titles[i], iconSelectIds[i], iconUnselectIds[i]);
            baseTabEntity.setPlayType(types[i]);
            mTabEntities.add(baseTabEntity);
            if (i == 2) {
                fragments.add(new UcenterFragment());
            } else {
                fragments.add(new FairyFragment());
            }

        }
        // The layout switches fragments inside R.id.fl_content, and its tab positions match
        // indices in fragments.
        mTablayout.setTabData(mTabEntities, this, R.id.fl_content, fragments);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Load a tab's data lazily the first time it is selected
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
    public void loadVersioCheckResult(VersionCheckData.VersionCheckResult versionCheckResult) {
        // A null result leaves the stored update values untouched.
        if (versionCheckResult == null) {
            return;
        }
        SPUtils.put(context, "_update", "versionCode", versionCheckResult.getVersionCode());
        SPUtils.put(context, "_update", "versionName", versionCheckResult.getVersionName());
        SPUtils.put(context, "_update", "description", versionCheckResult.getDescription());
        SPUtils.put(context, "_update", "downloadUrl", versionCheckResult.getDownloadUrl());
        SPUtils.put(context, "_update", "force", versionCheckResult.getForce());
        // Runs only after all five values for this result are stored.
        LogicUtils.isCheckUpdate(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    /**
     * 会员支付成功  更新权限信息
     */
    @Subscribe
    public void buyVip(BuyVipEvent event) {
        ModelAuth.getAuth(context, new ModelBase.OnRespListener<BeanUser>() {
            @Override
            public void onResponse(BeanUser resp) {
                if (resp.getState().getCode() != ApiState.STATE_SUCCESS) {
                    toast(resp.getState().getMessage());
                } else {
                    ModelAuth.authCacheRefresh(context, resp);
                }
            }
        });
    }

    private void appAuth(String openid, String nickname, String avatar, String platform, int isYk) {
        // Starts from the shared request map and adds the login fields. isYk is sent as its
        // decimal string, and push_channelId falls back to an empty string when no channel id is
        // stored.
        Map<String, String> map = RequestMap.getRequestMap(context);
        map.put("openid", openid);
        map.put("nickname", nickname);
        map.put("avatar", avatar);// 三方头像
        map.put("platform", platform);
        map.put("isYk", String.valueOf(isYk));
        map.put("push_channelId", ((String) SPUtils.get(context, "_Config", "channelId", "")));
        ModelAuth.login(context, map, new ModelBase.OnRespListener<BeanUser>() {
            @Override
            public void onResponse(BeanUser resp) {
                // The dialog is hidden on every reply, success or not.
                hideDialog();
                if (resp.getState().getCode() != ApiState.STATE_SUCCESS) {
                    toast(resp.getState().getMessage());
                } else {
                    toast("登录成功");
                    ModelAuth.authCacheRefresh(context, resp);
                }
            }
        });
    }

    private void authCacheRefresh(BeanUser user) {
        // Nothing is stored or posted when the user or its data is missing.
        if (user == null || user.getData() == null) {
            return;
        }
        BeanUser.Data data = user.getData();
        // Both openId and accessToken are set from the access token.
        SPUtils.put(context, "_User", "openId", data.getAccess_token());
        SPUtils.put(context, "_User", "qq", data.getQq());
        SPUtils.put(context, "_User", "scores", data.getScores());
        SPUtils.put(context, "_User", "nickName", data.getNickname());
        SPUtils.put(context, "_User", "avatar", data.getAvatar());
        SPUtils.put(context, "_User", "vipDeadline", data.getVip_deadline());
        SPUtils.put(context, "_User", "accessToken", data.getAccess_token());
        SPUtils.put(context, "_User", "uid", data.getId());
        SPUtils.put(context, "_User", "invitedId", data.getInviter());
        // Events go out only after every field is written. The second post is a plain String
        // event.
        EventBus.getDefault().post(new AuthChangeEvent());
        EventBus.getDefault().post("pushMsg");
    }

    private void setUpdate() {
        // Set before the request starts, so a re-creation while the request is in flight does not
        // issue a second check.
        Const.IS_CHECK_ONE = 2;
        versionCheckPresenter = new VersionCheckPresenterImpl(this);
        versionCheckPresenter.versionCheck(LogicUtils.getPackageEndName());
    }


    @Override
    public void onResume() {
        super.onResume();
        // 需先判断是否登录   登录后在刷新用户信息。防止登录前请求数据
        if (LogicUtils.isLogin(this) && !Const.isStartPhoto) {
            ModelAuth.getAuth(context, new ModelBase.OnRespListener<BeanUser>() {
                @Override
                public void onResponse(BeanUser resp) {
                    if (resp.getState().getCode() != ApiState.STATE_SUCCESS) {
                        toast(resp.getState().getMessage());
                    } else {
                        ModelAuth.authCacheRefresh(context, resp);
                    }
                }
            });
        } else {
            Const.isStartPhoto = false;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permission request code is handled. Any denied entry leads to the settings dialog.
        if (requestCode == DeviceUtils.PERMISSION_REQUEST_CODE) {
            if (!DeviceUtils.permissionsGranted(grantResults)) {
                LogicUtils.permissionSettingDialog(context);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While Const.isShowing is set, the key is reported as unhandled and super is not
            // called.
            if (Const.isShowing) {
                return false;
            }
            // Example: a press at t shows the toast and stores t. A second press at t+1500 exits,
            // while a press at t+2500 shows the toast again and restarts the two-second window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // Resetting the flag to 1 lets the next start in a still-running process check for
                // updates again.
                Const.IS_CHECK_ONE = 1;
                QApp.getInstance().AppExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
