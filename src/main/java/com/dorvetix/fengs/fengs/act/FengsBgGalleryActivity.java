/*
 * Builds a tabbed gallery of pictures once the category request for the given type answers. Tab 0
 * holds the hot items, and each further tab holds one category whose fragment loads only when its
 * tab is first chosen. Every fragment reports a picked picture through a shared callback carrying
 * "bgPath". Opened with fromAct 112, the screen hands that path back as its result and closes.
 * Otherwise it opens FengsZaoActivity with a photo-sized canvas and stays in the back stack.
 */
package com.dorvetix.fengs.fengs.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fengs.fragment.FengsBgGalleryFragment;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanCategorys;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.widget.CustomViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gallery of background images (extra "type", default Const.QQPLAY_TYPE_BG; the home screen opens
 * the templates with type QQPLAY_TYPE_FENGS_TPL and title "模板"). Tab 0 holds the hot items, then one
 * tab per category of the type. A picked image is cached by FengsBgGalleryFragment; opened with
 * "fromAct" 112 the screen returns its path as "photoPath", otherwise a canvas of the image's size
 * opens with the image as background.
 */
public class FengsBgGalleryActivity extends BaseActivity {
    /**
     * The fromAct value that means the caller wants the path back as a result instead of a new
     * canvas screen.
     */
    private static final int FROM_ZAO = 112;

    private RelativeLayout titleRl;
    private SlidingTabLayout mTablayout;
    private CustomViewPager mViewpager;

    /**
     * Kept in step with fragments: index i of titles labels the page at index i.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<FengsBgGalleryFragment> fragments = new ArrayList<>();
    /**
     * Read from the intent once and sent both in the category request and to every fragment.
     */
    private Integer type;
    private int fromAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are rebuilt from the category request below, so none is restored: the pager
        // would show a restored page instead, which has no callback and no request parameters.
        super.onCreate(null);
        setContentView(R.layout.activity_fengs_bg_gallery);
        titleRl = findViewById(R.id.title_rl);
        mTablayout = findViewById(R.id.s_tablayout);
        mViewpager = findViewById(R.id.c_viewpager);
        setStatus(titleRl);
        setStatusBarLight(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", Const.QQPLAY_TYPE_BG);
        // Any value other than FROM_ZAO, including the default 0, leads to opening the canvas
        // screen.
        fromAct = intent.getIntExtra("fromAct", 0);
        String title = intent.getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "背景" : title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtil.animImageView((ImageView) v, false);
                finish();
            }
        });
        loadData();
    }

    private void loadData() {
        // Starts from the shared request parameters and adds the type, so only that type's
        // categories come back.
        Map<String, String> map = RequestMap.getRequestMap(context);
        map.put("type", String.valueOf(type));
        ModelDressup.getCategorys(context, map, new ModelBase.OnRespListener<BeanCategorys>() {
            @Override
            public void onResponse(BeanCategorys ans) {
                // The answer can arrive after the user left, and building pages in a finishing
                // activity would be wasted.
                if (isFinishing()) {
                    return;
                }
                titles.add("热门");
                // The hot tab is always added, even when the category answer is null or empty, so
                // the pager has at least one page.
                fragments.add(FengsBgGalleryFragment.getInstance(type, 0, 1, true));
                if (ans != null && ans.getData() != null && ans.getData().getList() != null) {
                    List<BeanCategorys.Bean> cates = ans.getData().getList();
                    for (BeanCategorys.Bean cate : cates) {
                        titles.add(cate.getTitle());
                        // Category ids come back as text and must be whole numbers, because
                        // parseInt throws otherwise. Categories are created with false as the last
                        // argument, unlike the hot tab.
                        fragments.add(FengsBgGalleryFragment.getInstance(type, Integer.parseInt(cate.getId()), 0, false));
                    }
                }
                initPager();
            }
        });
    }

    private void initPager() {
        for (FengsBgGalleryFragment fragment : fragments) {
            // One callback per fragment, all routing a pick to onPicked and an error message to a
            // toast.
            fragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle bundle) {
                    // The fragment puts the picked picture's path under "bgPath"; a missing key
                    // yields null, which onPicked ignores.
                    onPicked(bundle.getString("bgPath"));
                }

                @Override
                public void successCallback(Bundle bundle, int code) {
                }

                @Override
                public void successCallback2(Bundle bundle) {
                }

                @Override
                public void failCallback(String msg) {
                    toast(msg);
                }
            });
        }
        // Keeping every page alive stops a category that already loaded from being destroyed and
        // loading again when the user swipes back.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The tab strip is bound only after the adapter is set, so its titles come from the pager
        // adapter.
        mTablayout.setViewPager(mViewpager);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each category loads the first time its tab is chosen.
                if (!fragments.get(position).autoload) {
                    // The flag is raised before the refresh, so choosing the tab again never
                    // starts a second load.
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Starts on the hot tab, whose autoload is already true, so the listener never reloads it.
        mTablayout.setCurrentTab(0);
    }

    private void onPicked(String bgPath) {
        // A pick without a path is dropped, so nothing opens or returns.
        if (bgPath == null) {
            return;
        }
        if (fromAct == FROM_ZAO) {
            Intent data = new Intent();
            data.putExtra("photoPath", bgPath);
            // The caller reads the path under "photoPath" in its result.
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            Bundle b = new Bundle();
            // SIZE_PHOTO asks the canvas screen to take its size from the picture.
            b.putInt("csizeType", GlobalConfig.FengsCSize.SIZE_PHOTO);
            b.putString("photoPath", bgPath);
            // The gallery is not finished here, so back returns to it.
            startActivity(new Intent(context, FengsZaoActivity.class).putExtras(b));
        }
    }
}
