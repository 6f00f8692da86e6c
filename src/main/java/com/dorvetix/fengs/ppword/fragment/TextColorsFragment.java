package com.dorvetix.fengs.ppword.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.util.AnimUtil;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Text panel of the editors: a keyboard button plus tabbed text tools. tabFlags picks the tabs,
 * in this order: [0] 颜色 (plain colours, "tcolor"), [1] 句子 (ready sentences, "text"),
 * [2] 字体 (fonts, "fontFile"), [3] 花字 (text effects, "drawData"), [4] 排版 (size, spacing,
 * alignment, style). Every bundle the tabs send is passed on to the host with lType = 206
 * (the text play type); the keyboard button sends {openKeyboard: true}.
 */
public class TextColorsFragment extends BasemoreFragment {

    /** Play type of text bundles; hosts only take text settings that carry it. */
    public static final int TEXT_PLAY_TYPE = 206;

    private boolean[] tabFlags = {true, true, true, true, true};
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();
    private ViewPager mViewPager;

    public static TextColorsFragment getInstance(boolean[] tabFlags) {
        TextColorsFragment fragment = new TextColorsFragment();
        if (tabFlags != null) fragment.tabFlags = tabFlags;
        fragment.buildTabs();
        return fragment;
    }

    private boolean flag(int i) {
        return i < tabFlags.length && tabFlags[i];
    }

    private void buildTabs() {
        // Only the first page loads on its own; the others load when their tab is chosen.
        if (flag(0)) add("颜色", TextPureColorFragment.getInstance(Const.QQPLAY_TYPE_TEXT_COLOR, 0, 0, fragments.isEmpty()));
        if (flag(1)) add("句子", SentenceFragment.getInstance("0", fragments.isEmpty()));
        if (flag(2)) add("字体", TextTypefaceFragment.getInstance(Const.QQPLAY_TYPE_TEXT_TYPEFACE, 0, 0, fragments.isEmpty()));
        if (flag(3)) add("花字", TextEffectFragment.getInstance(Const.QQPLAY_TYPE_TEXT_COLOR, 0, 1, fragments.isEmpty()));
        if (flag(4)) add("排版", TextSizeFragment.getInstance());
        FragmentCallback relay = new FragmentCallback() {
            @Override
            public void successCallback(Bundle bundle) {
                if (fragmentCallBack == null) return;
                bundle.putInt("lType", TEXT_PLAY_TYPE);
                fragmentCallBack.successCallback(bundle);
            }

            @Override
            public void successCallback(Bundle bundle, int code) {
                if (fragmentCallBack == null) return;
                bundle.putInt("lType", TEXT_PLAY_TYPE);
                fragmentCallBack.successCallback(bundle, code);
            }

            @Override
            public void successCallback2(Bundle bundle) {
                if (fragmentCallBack == null) return;
                bundle.putInt("lType", TEXT_PLAY_TYPE);
                fragmentCallBack.successCallback2(bundle);
            }

            @Override
            public void failCallback(String msg) {
                if (fragmentCallBack != null) fragmentCallBack.failCallback(msg);
            }
        };
        for (BasemoreFragment f : fragments) {
            f.setCallback(relay);
        }
    }

    private void add(String title, BasemoreFragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_colors, container, false);
        SlidingTabLayout tabLayout = view.findViewById(R.id.s_tablayout);
        mViewPager = view.findViewById(R.id.c_viewpager);
        final View ivKeyboard = view.findViewById(R.id.iv_keyboard);
        ivKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimUtil.animImageView(ivKeyboard, false);
                if (fragmentCallBack == null) return;
                Bundle bundle = new Bundle();
                bundle.putBoolean("openKeyboard", true);
                bundle.putInt("lType", TEXT_PLAY_TYPE);
                fragmentCallBack.successCallback(bundle);
            }
        });
        mViewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadPage(position);
            }
        });
        return view;
    }

    /** Lets page position load its data the first time it is shown. */
    private void loadPage(int position) {
        if (position < 0 || position >= fragments.size()) return;
        BasemoreFragment f = fragments.get(position);
        if (!f.autoload) {
            f.autoload = true;
            if (f.getView() != null) f.refreshData();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshData() {
        if (mViewPager != null) loadPage(mViewPager.getCurrentItem());
    }
}
