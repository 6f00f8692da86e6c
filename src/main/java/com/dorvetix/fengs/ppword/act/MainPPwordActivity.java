/*
 * Main three-tab screen whose fragments load their data only when their tab is first selected. On
 * creation it may run a one-time version check, controlled by Const.IS_CHECK_ONE, and the
 * presenter stores the returned update fields in preferences. While a user is logged in, resuming
 * the screen or receiving a BuyVipEvent re-fetches the auth record from the server.
 * authCacheRefresh then writes that record to the "_User" preferences and posts AuthChangeEvent so
 * other components can reload. Pressing back twice within two seconds exits the app, unless
 * Const.isShowing is set.
 */
package com.dorvetix.fengs.ppword.act;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.QApp;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fragment.PPIndexFragment;
import com.dorvetix.fengs.fragment.TkmakeFragment;
import com.dorvetix.fengs.global.api.ApiState;
import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanUser;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.fragment.UcenterFragment;
import com.dorvetix.fengs.mvp.data.VersionCheckData;
import com.dorvetix.fengs.mvp.presenter.impl.VersionCheckPresenterImpl;
import com.dorvetix.fengs.mvp.view.VersionCheckView;
import com.dorvetix.fengs.txdashi.object.BaseTabEntity;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主框框
 */
public class MainPPwordActivity extends BaseActivity implements VersionCheckView{
    /**
     * Created only in setUpdate; it reports back through loadVersioCheckResult.
     */
    private VersionCheckPresenterImpl versionCheckPresenter;
    @BindView(R.id.frag_tablayout)
    CommonTabLayout mTablayout;

    /**
     * mTabEntities and fragments are parallel lists: tab i shows fragment i, so their order and
     * size must match.
     */
    private final ArrayList<BaseTabEntity> mTabEntities = new ArrayList<>();
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ppword);
        ButterKnife.bind(this);
        // Paired with unregister() in onDestroy; the @Subscribe handler below depends on this
        // registration.
        register();

        // The value 1 allows a check; setUpdate sets it to 2 right away, so the check runs once
        // until a back-button exit resets it to 1.
        if(Const.IS_CHECK_ONE == 1){
            setUpdate();
        }
        initLayout();
    }

    protected void initLayout() {
        String[] mTitles = {
                "素材",
                "创作",
                "我的"};
        int[] mIconUnselectIds = {
                R.drawable.icon_tab_find_def,
                R.drawable.icon_tab_zao_def,
                R.drawable.icon_tab_mine_def};
        int[] mIconSelectIds = {
                R.drawable.icon_tab_find_sel,
                R.drawable.icon_tab_zao_sel,
                R.drawable.icon_tab_mine_sel};

        // Each tab gets play type 0.
        int[] playTypes = {0,0,0};

        // All four arrays are indexed by the same i, so they must have equal lengths.
        for (int i = 0; i < mTitles.length; i++) {
            BaseTabEntity obj = new BaseTabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]);
            obj.setPlayType(playTypes[i]);
            mTabEntities.add(obj);
        }
        fragments.add(PPIndexFragment.getInstance());
        fragments.add(TkmakeFragment.getInstance());
        fragments.add(new UcenterFragment());
        // The tab layout switches the fragments inside R.id.fl_content.
        mTablayout.setTabData(mTabEntities, this, R.id.fl_content,fragments);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Lazy loading: the first selection of a tab whose fragment has autoload false
                // sets the flag and calls refreshData once; later selections don't reload.
                if(!fragments.get(position).autoload){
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
    public void loadVersioCheckResult(VersionCheckData.VersionCheckResult result) {
        // A null result leaves the stored update info unchanged.
        if(result == null) return;
        // The five fields go to the "_update" preferences before LogicUtils.isCheckUpdate is
        // called.
        SPUtils.put(context,"_update","versionCode", result.getVersionCode());
        SPUtils.put(context,"_update","versionName", result.getVersionName());
        SPUtils.put(context,"_update","description", result.getDescription());
        SPUtils.put(context,"_update","downloadUrl", result.getDownloadUrl());
        SPUtils.put(context,"_update","force", result.getForce());
        LogicUtils.isCheckUpdate(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code must match the one the permissions were requested with.
        if (requestCode == DeviceUtils.PERMISSION_REQUEST_CODE) {
            if (!DeviceUtils.permissionsGranted(grantResults)) {
                // 权限未全部获取，对用户进行提示处理
                LogicUtils.permissionSettingDialog(context);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    /**
     * After a purchase event, re-fetches auth data for a logged-in user so cached fields such as
     * vipDeadline are refreshed.
     */
    @Subscribe
    public void buyVip(BuyVipEvent event) {
        if(LogicUtils.isLogin(this)){
            authGet2Cache();
        }
    }
    /**
     * 登录
     * @param openId 第三方登录凭证
     * @param nickName 昵称
     * @param avatar 头像
     * @param loginPlatform 登录类型
     * @param isYk 为游客授权
     */
    private void appAuth(String openId, final String nickName, final String avatar, String loginPlatform,int isYk) {
        String channelId = (String) SPUtils.get(context, "_Config", "channelId", "");
        Map inputMap = RequestMap.getRequestMap(context);
        inputMap.put("openid", openId);
        inputMap.put("nickname", nickName);
        inputMap.put("avatar", avatar);
        inputMap.put("platform", loginPlatform);
        inputMap.put("push_channelId", channelId);
        inputMap.put("isYk", String.valueOf(isYk));
        ((PostRequest) ((PostRequest) OkGo.post(Apis.getUrl(Apis.API_AUTH_LOGIN)).tag(this)).upJson(inputMap))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The dialog is hidden only in the success callback.
                        hideDialog();
                        Gson gson = new Gson();
                        BeanUser bean = gson.fromJson(s, BeanUser.class);
                        // On a non-success state code the server message is shown and the cache is
                        // not touched.
                        if (bean.getState().getCode() != ApiState.STATE_SUCCESS) {
                            toast(bean.getState().getMessage());
                            return;
                        } else {
                            toast("登录成功");
                            //缓存授权信息
                            authCacheRefresh(bean);
                        }
                    }
                });
    }
    /**
     * 刷新缓存
     * @param bean 用户信息
     */
    private void authCacheRefresh(BeanUser bean){
        // Without user data nothing is written and no events are posted.
        if(null == bean || null == bean.getData()){
            return ;
        }
        BeanUser.Data data = bean.getData();
        //cache

        SPUtils.put(context, "_User", "openId", data.getAccess_token());
        SPUtils.put(context, "_User", "qq", data.getQq());
        SPUtils.put(context, "_User", "scores", data.getScores());
        SPUtils.put(context, "_User", "nickName", data.getNickname());
        SPUtils.put(context, "_User", "avatar", data.getAvatar());
        SPUtils.put(context, "_User", "vipDeadline", data.getVip_deadline());
        SPUtils.put(context, "_User", "accessToken", data.getAccess_token());
        SPUtils.put(context, "_User", "uid", data.getId());
        SPUtils.put(context, "_User", "invitedId", data.getInviter());
        // The events are posted only after every field is written, so subscribers read the
        // refreshed values.
        EventBus.getDefault().post(new AuthChangeEvent());
        EventBus.getDefault().post("pushMsg");
    }


    private void setUpdate(){
        // The flag is set before the request starts, so the check is not repeated even if the
        // request fails.
        Const.IS_CHECK_ONE = 2;
        versionCheckPresenter = new VersionCheckPresenterImpl(this);
        versionCheckPresenter.versionCheck(LogicUtils.getPackageEndName());
    }

    @Override
    public void onResume() {
       super.onResume();
        // Const.isStartPhoto suppresses one refresh: when it is set, or the user is logged out,
        // the flag is cleared instead of fetching.
        if (LogicUtils.isLogin(this) && !Const.isStartPhoto) {
            authGet2Cache();
        }else{
            Const.isStartPhoto = false;
        }
    }
    /**
     * 获取授权信息
     */
    private void authGet2Cache() {
        // This check is repeated here because buyVip and onResume both call in, and logout can
        // happen between them.
        if (!LogicUtils.isLogin(this)) {
            return;
        }
        Map inputMap = RequestMap.getRequestMap(context);
        ((PostRequest) ((PostRequest) OkGo.post(Apis.getUrl(Apis.API_AUTH_GETAUTH)).tag(this)).upJson(inputMap))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BeanUser bean = gson.fromJson(s, BeanUser.class);
                        // As in appAuth, a failed state shows the server message and keeps the
                        // existing cache.
                        if (bean.getState().getCode() != ApiState.STATE_SUCCESS) {
                            toast(bean.getState().getMessage());
                            return;
                        }
                        authCacheRefresh(bean);
                    }
                });
    }
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While Const.isShowing is true, returning false leaves the back key unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(!Const.isShowing){
                // Double-press window: a press at t shows the hint, a second press at t+1500 ms
                // exits, and a press at t+2500 ms shows the hint again and restarts the window.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    toast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();
                } else {
                    // Resetting the flag to 1 lets the next onCreate run the version check again.
                    Const.IS_CHECK_ONE = 1;
                    QApp.getInstance().AppExit();
                }
                return true;
            }else{
                return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }



}
