/*
 * Hosts three tab pages in a CommonTabLayout that swaps fragments into fl_content, and runs a
 * version check gated by the static flag Const.IS_CHECK_ONE. The check's result is written into
 * the "_update" preferences and then handed to LogicUtils.isCheckUpdate. Pages that extend
 * BasemoreFragment load their data the first time their tab is chosen. Back is intercepted for a
 * two-press exit, which also resets the check flag to 1.
 */
package com.dorvetix.fengs.txdashi.act;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.QApp;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fragment.Avatar2Fragment;
import com.dorvetix.fengs.fragment.BeautifyFragment;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.fragment.UcenterFragment;
import com.dorvetix.fengs.mvp.data.VersionCheckData;
import com.dorvetix.fengs.mvp.presenter.impl.VersionCheckPresenterImpl;
import com.dorvetix.fengs.mvp.view.VersionCheckView;
import com.dorvetix.fengs.txdashi.object.BaseTabEntity;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Main screen of the avatar edition: bottom tabs 美化 (photo tools), 头像 (avatar sets) and 我的
 * (user centre). Checks for a new version once per process; a double back press exits.
 */
public class MainTxdashiActivity extends BaseActivity implements VersionCheckView {

    private CommonTabLayout mTablayout;
    /**
     * Parallel to fragments: index i in both lists is the same tab, and onTabSelect indexes
     * fragments by the tab position.
     */
    private final ArrayList<BaseTabEntity> mTabEntities = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the hint.
     */
    private long exitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_txdashi);
        mTablayout = findViewById(R.id.frag_tablayout);
        // The value 1 means a check is pending. It is set to 2 before the request, so a recreated
        // activity in the same process does not check again.
        if (Const.IS_CHECK_ONE == 1) {
            Const.IS_CHECK_ONE = 2;
            new VersionCheckPresenterImpl(this).versionCheck(LogicUtils.getPackageEndName());
        }
        initLayout();
    }

    private void initLayout() {
        // The three arrays must share length and order; the loop runs over titles.length.
        String[] titles = {"美化", "头像", "我的"};
        int[] unselectIds = {R.drawable.icon_tab_zao_def, R.drawable.icon_tab_find_def, R.drawable.icon_tab_mine_def};
        int[] selectIds = {R.drawable.icon_tab_zao_sel, R.drawable.icon_tab_find_sel, R.drawable.icon_tab_mine_sel};
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new BaseTabEntity(titles[i], selectIds[i], unselectIds[i]));
        }
        fragments.add(BeautifyFragment.getInstance());
        fragments.add(Avatar2Fragment.getInstance());
        fragments.add(new UcenterFragment());
        mTablayout.setTabData(mTabEntities, this, R.id.fl_content, fragments);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Pages of the "more" kind load the first time their tab is chosen.
                Fragment f = fragments.get(position);
                // autoload is set before refreshData, so choosing the tab again never reloads.
                // Fragments that already had autoload set are skipped.
                if (f instanceof BasemoreFragment && !((BasemoreFragment) f).autoload) {
                    ((BasemoreFragment) f).autoload = true;
                    ((BasemoreFragment) f).refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void loadVersioCheckResult(VersionCheckData.VersionCheckResult result) {
        // With a null result nothing is stored and the update check is not run.
        if (result == null) return;
        SPUtils.put(context, "_update", "versionCode", result.getVersionCode());
        SPUtils.put(context, "_update", "versionName", result.getVersionName());
        SPUtils.put(context, "_update", "description", result.getDescription());
        SPUtils.put(context, "_update", "downloadUrl", result.getDownloadUrl());
        SPUtils.put(context, "_update", "force", result.getForce());
        // Runs only after all five keys are stored.
        LogicUtils.isCheckUpdate(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While Const.isShowing is set, back falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !Const.isShowing) {
            // A press at 10000 ms shows the hint and records 10000. A press at 11500 ms (1500 ≤
            // 2000) exits. A press at 12500 ms (2500 > 2000) shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                toast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // The flag goes back to 1 before exit, so the next launch checks for an update
                // again.
                Const.IS_CHECK_ONE = 1;
                QApp.getInstance().AppExit();
            }
            // Consuming the key stops the default back action from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
