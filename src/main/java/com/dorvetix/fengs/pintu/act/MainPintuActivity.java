/*
 * Home screen of the puzzle section. It shows a carousel of puzzle backgrounds fetched from the
 * server and routes taps on its menu entries to the vip purchase, free puzzle, material store,
 * multi-person puzzle and user center screens. onCreate binds views, calls register (paired with
 * unregister in onDestroy), optionally starts a one-time version check, and then requests the
 * backgrounds; the response to that request builds the carousel. The carousel's change listener
 * keeps gPosition on the real index of the centred card. A card tap checks login, vip status and
 * storage permission, records a like, and then opens the poster editor. Auth data is refreshed on
 * resume and on BuyVipEvent, and back must be pressed twice within two seconds to exit.
 */
package com.dorvetix.fengs.pintu.act;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.QApp;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.faceplus.adapter.ScrollGalleryAdapter;
import com.dorvetix.fengs.global.activity.UCenterActivity;
import com.dorvetix.fengs.global.api.ApiState;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanBase;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.api.bean.BeanUser;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.model.ModelAuth;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.mvp.data.VersionCheckData;
import com.dorvetix.fengs.mvp.presenter.impl.VersionCheckPresenterImpl;
import com.dorvetix.fengs.mvp.view.VersionCheckView;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MainPintuActivity extends BaseActivity implements VersionCheckView{

    /**
     * These fields are filled by ButterKnife.bind in onCreate; they must not be private, because
     * the binding class assigns them directly.
     */
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.scrollView)
    DiscreteScrollView scrollView;

    /**
     * Replaced wholesale by each dressup response; the card click indexes it with gPosition, so it
     * must be the same list that was handed to the adapter.
     */
    private List<BeanDressups.Bean> dataList = new ArrayList<>();
    private InfiniteScrollAdapter infiniteAdapter;
    /**
     * Real index of the centred card, translated from the infinite adapter's virtual position; it
     * is updated only when the carousel reports a change of centre item.
     */
    private int gPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pin);
        // Binding must come before setStatus, which receives mTitleRl.
        ButterKnife.bind(this);

        setStatus(mTitleRl);
        setStatusBarLight(MainPintuActivity.this);

        register();

        // The check runs only while IS_CHECK_ONE is 1. setUpdate sets it to 2, so recreating this
        // screen does not check again until the double-back exit resets it to 1.
        if (Const.IS_CHECK_ONE == 1)
        {
            setUpdate();
        }

        getDressups();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregister();
    }

    private VersionCheckPresenterImpl versionCheckPresenter;
    private void setUpdate()
    {
        Const.IS_CHECK_ONE = 2;
        versionCheckPresenter = new VersionCheckPresenterImpl(this);
        // The result arrives in loadVersioCheckResult, because this activity is passed to the
        // presenter as its VersionCheckView.
        versionCheckPresenter.versionCheck(LogicUtils.getPackageEndName());
    }

    /**
     * Handles the six ids listed here. Every case except rl_my waits 300 ms before its action,
     * which lets the tap animation play before the screen changes.
     */
    @OnClick({R.id.iv_logo, R.id.iv_advip, R.id.rl_multi, R.id.rl_sc, R.id.rl_zao, R.id.rl_my})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_advip:
            case R.id.iv_logo:
                AnimUtil.lightScaleAnimator(view);
                // The login check runs after the delay; if isLoginDialog returns false, the vip
                // purchase screen is not opened.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!LogicUtils.isLoginDialog(context))
                        {
                            return;
                        }
                        IntentUtils.vipBuy(context);
                    }
                },300);
                break;

            case R.id.rl_zao: // 自由拼
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_zao), false);
                // Without storage write permission, the permission dialog is shown and the method
                // returns at once, so this tap opens nothing and the user must tap again after
                // granting.
                if (!DeviceUtils.permissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    LogicUtils.permissionDialog(context, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        startActivity(new Intent(context, FreePinActivity.class));
                    }
                },300);
                break;

            case R.id.rl_sc: // 素材店
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_sc), false);
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        startActivity(new Intent(context, PosterPinStoreActivity.class));
                    }
                },300);
                break;

            // Same permission gate as the free puzzle entry above.
            case R.id.rl_multi: // 多人拼
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_multi), false);
                if (!DeviceUtils.permissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    LogicUtils.permissionDialog(context, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        startActivity(new Intent(context, MultiPinActivity.class));
                    }
                },300);
                break;

            case R.id.rl_my: // 个人中心
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_my), false);
                // Opened immediately, with no delay and no permission check.
                startActivity(new Intent(context, UCenterActivity.class));
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit hint; the starting value of 0 means the
     * first press always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {

            // While Const.isShowing is true, the key is reported as unhandled and left to other
            // handling.
            if (!Const.isShowing)
            {
                // Example: presses at t and at t+1500 ms exit the app; presses at t and at t+2500
                // ms instead show the hint again and restart the two-second window.
                if ((System.currentTimeMillis() - exitTime) > 2000)
                {
                    toast("再按一次退出程序");

                    exitTime = System.currentTimeMillis();
                }
                else
                {
                    // Resetting the flag to 1 lets the next onCreate run the version check again.
                    Const.IS_CHECK_ONE = 1;
                    QApp.getInstance().AppExit();
                }
                return true;
            }
            else
            {
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadVersioCheckResult(VersionCheckData.VersionCheckResult root)
    {
        // A null result leaves the saved update data untouched and skips the update prompt.
        if (root == null)
        {
            return;
        }

        // update
        SPUtils.put(context, "_update", "versionCode", root.getVersionCode());
        SPUtils.put(context, "_update", "versionName", root.getVersionName());
        SPUtils.put(context, "_update", "description", root.getDescription());
        SPUtils.put(context, "_update", "downloadUrl", root.getDownloadUrl());
        SPUtils.put(context, "_update", "force", root.getForce());

        // Called only after all five values have been stored in _update, so anything it reads from
        // there reflects this result.
        LogicUtils.isCheckUpdate(context);
    }

    public void getDressups()
    {

        Map<String, String> map = RequestMap.getRequestMap(context);
        map.put("type", String.valueOf(Const.QQPLAY_TYPE_PUZZLE_POSTER_BACKGROUND)); // 拼图背景；
        map.put("ishot", String.valueOf(GlobalConfig.StatusNum.TYPE_ON));
        // Asks the server for a count of eight items for the carousel.
        map.put("count", String.valueOf(8));

        ModelDressup.getDressups(context, map, new ModelBase.OnRespListener<BeanDressups>()
        {
            @Override
            public void onResponse(BeanDressups beanDressups)
            {
                // Each response replaces the list and rebuilds the carousel with a new adapter.
                dataList = beanDressups.getData().getList();

                initScrollView();
            }
        });
    }

    private void initScrollView()
    {
        ScrollGalleryAdapter adapter = new ScrollGalleryAdapter(dataList);
        // Wrapping makes the carousel appear endless, so positions reported by scrollView are
        // virtual and must go through getRealPosition before they index dataList.
        infiniteAdapter = InfiniteScrollAdapter.wrap(adapter);//pass original adapter

        scrollView.setAdapter(infiniteAdapter);
        // Each item transition takes 150 ms, and cards away from the centre shrink to 82% of full
        // size.
        scrollView.setItemTransitionTimeMillis(150);
        scrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.82f)
                .build());

        scrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>()
        {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int position)
            {
                gPosition = infiniteAdapter.getRealPosition(position);
            }
        });

        // The tapped position p is not used; the item is taken from gPosition, the centred card.
        adapter.setOnGalleryListener(new ScrollGalleryAdapter.OnGalleryListener()
        {
            @Override
            public void onClickItem(int p)
            {
                if (!LogicUtils.isLoginDialog(context))
                {
                    return;
                }

                // Checks run in the order login, vip (only for items that need it), then storage
                // permission; any failing check returns before a request is sent.
                if (dataList.get(gPosition).isNeed_vip())
                {
                    if (!LogicUtils.isVipDialog(context))
                        return;
                }

                if (!DeviceUtils.permissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    LogicUtils.permissionDialog(context, MainPintuActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }

                // Kept final because the response callback below runs later and reads both values.
                final BeanDressups.Bean item = dataList.get(gPosition);
                final String id = item.getId();

                Map<String, String> map = RequestMap.getRequestMap(context);
                map.put("id", id);
                map.put("optype", String.valueOf(GlobalConfig.SocialOpType.TYPE_LIKES));
                // The editor opens only inside the like response callback, so the like request is
                // sent before navigation. id travels to the server as text but to the editor as an
                // int parsed from it.
                ModelDressup.addLiked(context, map, new ModelBase.OnRespListener<BeanBase>()
                {
                    @Override
                    public void onResponse(BeanBase beanBase)
                    {
                        Intent intent = new Intent(context, PosterPinActivity.class);
                        intent.putExtra("id", Integer.parseInt(id));
                        intent.putExtra("area_max", item.getArea_max());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Reloads the user's auth data after a BuyVipEvent so the cache can reflect a purchase; on a
     * non-success code the server message is toasted and the cache is left unchanged.
     */
    @Subscribe
    public void buyVip(BuyVipEvent buyVipEvent)
    {
        ModelAuth.getAuth(context, new ModelBase.OnRespListener<BeanUser>()
        {
            @Override
            public void onResponse(BeanUser beanUser)
            {
                if (beanUser.getState().getCode() != ApiState.STATE_SUCCESS)
                {
                    toast(beanUser.getState().getMessage());
                }
                else
                {
                    ModelAuth.authCacheRefresh(context, beanUser);
                }
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Auth is refreshed on every resume for a logged-in user unless Const.isStartPhoto is set.
        // If the flag is set, or the user is logged out, the flag is cleared instead, so the
        // following resume refreshes.
        if (LogicUtils.isLogin(this) && !Const.isStartPhoto)
        {
            ModelAuth.getAuth(context, new ModelBase.OnRespListener<BeanUser>()
            {
                @Override
                public void onResponse(BeanUser beanUser)
                {
                    if (beanUser.getState().getCode() != ApiState.STATE_SUCCESS)
                    {
                        toast(beanUser.getState().getMessage());
                    }
                    else
                    {
                        ModelAuth.authCacheRefresh(context, beanUser);
                    }
                }
            });
        }
        else
        {
            Const.isStartPhoto = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            // Only the permission request code is handled. If any permission is not granted, the settings
            // dialog is shown.
            case DeviceUtils.PERMISSION_REQUEST_CODE:
                if (!DeviceUtils.permissionsGranted(grantResults)) // 权限被拒
                {
                    LogicUtils.permissionSettingDialog(context);
                }
                break;
        }
    }
}
