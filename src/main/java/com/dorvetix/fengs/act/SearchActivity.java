/*
 * Hosts a tabbed search: a SearchView above a ViewPager of SearchBaseFragment pages, one per
 * search type. The intent's "searchWhat" list chooses the tabs, and its "keyword" extra pre-fills
 * the query. Submitting a query hands the trimmed text to the fragment on the current page and
 * makes it reload. Switching tabs resubmits the current query, so the new page searches the same
 * text. initFragment builds the fragment list and the tab titles together, so tab positions and
 * list indexes match.
 */
package com.dorvetix.fengs.act;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.fragment.SearchNicknameFragment;
import com.dorvetix.fengs.fragment.SearchShuoshuoFragment;
import com.dorvetix.fengs.fragment.SearchSkinFragment;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.SearchBaseFragment;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.txdashi.fragment.SearchAvatarFragment;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.util.Utils;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements
        SearchView.OnQueryTextListener {


    @BindView(R.id.a_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.a_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.sv_searview)
    SearchView svView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_rl)
    View mTitleRl;
    /**
     * Indexed by ViewPager position; onQueryTextSubmit picks the page to search from this list.
     */
    private final ArrayList<SearchBaseFragment> fragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private String keyword;//搜索词
    /**
     * Replaced in onCreate by the intent extra, which may be null; initFragment handles both null
     * and empty.
     */
    private ArrayList<Integer> searchWhat = new ArrayList<>();//需要搜索什么
    /**
     * The shown page: set on a tab click and read from the pager on each submit.
     */
    private Integer selectedItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        setStatusBarLight(this);
        // search_src_text is the SearchView's inner text field, and the null check below makes the
        // styling skip quietly if it is absent.
        TextView mSearchText = (TextView) svView.findViewById(R.id.search_src_text);
        if (mSearchText != null) {
            mSearchText.setTextColor(getResources().getColor(R.color.normal_font_gray_color));
            mSearchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mSearchText.setHintTextColor(getResources().getColor(R.color.normal_font_gray_color));
        }
        // With this listener set, both the submit button and the keyboard's search action reach
        // onQueryTextSubmit.
        svView.setSubmitButtonEnabled(true);
        svView.setOnQueryTextListener(this);

        keyword = getIntent().getStringExtra("keyword");
        searchWhat = getIntent().getIntegerArrayListExtra("searchWhat");

        // The tabs must exist before any query is handled, and initEvent attaches its tab listener
        // to the tab layout that initFragment links to the pager.
        initFragment();
        initEvent();
        if (!Utils.isEmptyString(keyword)) {
            // Submit is false, so the passed keyword only fills the box; no page searches until
            // the user submits or switches tab.
            svView.setQuery(keyword, false);
        }
    }

    private void initEvent() {
        svView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) svView.findViewById(R.id.search_src_text);
                textView.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
        });

        // On a tab change with non-empty text, setQuery with submit true runs onQueryTextSubmit
        // for the page then shown; empty text leaves the new page untouched.
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedItem = position;
                CharSequence charSequence = svView.getQuery();
                // A null query is turned into an empty string before the check.
                keyword = charSequence != null ? charSequence.toString() : "";
                if (!Utils.isEmptyString(keyword)) {
                    svView.setQuery(keyword, true);
                }
            }

            @Override
            public void onTabReselect(int position) {


            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(svView.getWindowToken(), 0);
                finish();
            }
        });
    }

    /**
     * 初始化fragment
     */
    public void initFragment() {
        ArrayList<String> mtitles = new ArrayList<>();

        // With no types requested, four default tabs are added and searchWhat becomes an empty
        // list, so none of the type checks below adds more tabs or reads null.
        if (searchWhat == null || searchWhat.size() == 0) {
            mtitles.add("头像");
            fragments.add(SearchAvatarFragment.getInstance("", 1, false));
            mtitles.add("图库");
            fragments.add(SearchSkinFragment.getInstance("", 2, false));
             mtitles.add("句子");
            fragments.add(SearchShuoshuoFragment.getInstance("", Const.QQPLAY_TYPE_SHUOSHUO, false));
             mtitles.add("网名");
            fragments.add(SearchNicknameFragment.getInstance("", 1, false));
            searchWhat = new ArrayList<>();
        }

        // Tab order follows the order of these checks, not the order of the list, and because
        // contains is used, a type listed twice still adds only one tab.
        if (searchWhat.contains(GlobalConfig.SearchType.TYPE_TOUXIANG)) {
            mtitles.add("头像");
            fragments.add(SearchAvatarFragment.getInstance("", 1, false));
        }

        if (searchWhat.contains(GlobalConfig.SearchType.TYPE_SHUOSHUO)) {
            mtitles.add("说说");
            fragments.add(SearchShuoshuoFragment.getInstance("", Const.QQPLAY_TYPE_SHUOSHUO, false));
        }

        if (searchWhat.contains(GlobalConfig.SearchType.TYPE_JUZI)) {
            mtitles.add("句子");
            fragments.add(SearchShuoshuoFragment.getInstance("", Const.QQPLAY_TYPE_SHUOSHUO, false));
        }

        if (searchWhat.contains(GlobalConfig.SearchType.TYPE_BIZHI)) {
            mtitles.add("图库");
            fragments.add(SearchSkinFragment.getInstance("", 2, false));
        }

        if (searchWhat.contains(GlobalConfig.SearchType.TYPE_NAME)) {
            mtitles.add("网名");
            fragments.add(SearchNicknameFragment.getInstance("", 1, false));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                fragments, mtitles);
        // The limit equals the page count, so every page stays loaded off screen while the user
        // swipes between tabs.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(mAdapter);
        mTablayout.setViewPager(mViewpager);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Trimming means "  cat " searches for "cat", and a query of only spaces is refused with a
        // toast.
        String query2 = query.trim();
        if (Utils.isEmptyString(query2)) {
            ToastUtils.showToast(this, "请先输入搜索内容哦");
            // Returning false lets the SearchView apply its default handling to the refused query.
            return false;
        }
        svView.clearFocus();
        // The pager, not the last tab click, decides which page searches, and only that fragment
        // gets the keyword, so the other tabs keep their earlier results.
        selectedItem = mViewpager.getCurrentItem();
        fragments.get(selectedItem).setKeyword(query2);//关键词搜索
        fragments.get(selectedItem).setAutoload(true);
        // The keyword and the autoload flag are both set before refreshData is called on the same
        // fragment.
        fragments.get(selectedItem).refreshData();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard in case it is still shown when the screen closes.
        imm.hideSoftInputFromWindow(svView.getWindowToken(), 0);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing triggers no search; returning false leaves each change to the SearchView's
        // default behaviour.
        return false;
    }

}
