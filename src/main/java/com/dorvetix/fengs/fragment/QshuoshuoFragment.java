/*
 * Hosts a header for the daily item requested by signatureToday, with a copy button, above a tab
 * strip over a pager of QshuoshuoListFragment pages, one per class. Both presenters are started in
 * onActivityCreated. The classes result builds the titles, the page fragments and the adapter
 * together, and the daily result fills the header. Pages start idle unless their id passes the "0"
 * check, as the added "all" entry does; the others fetch only when their tab is first selected.
 */
package com.dorvetix.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.data.QshuoshuoData;
import com.dorvetix.fengs.mvp.presenter.impl.QclassesPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.QshuoshuoTodayPresenterImpl;
import com.dorvetix.fengs.mvp.view.QclassesView;
import com.dorvetix.fengs.mvp.view.QshuoshuoTodayView;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QshuoshuoFragment extends BasemoreFragment implements QshuoshuoTodayView, QclassesView {


    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.tv_datestamp)
    TextView tvDatestamp;
    @BindView(R.id.tv_today_content)
    TextView tvTodaycontent;
    @BindView(R.id.iv_copy_today)
    ImageView ivCopytoday;
    @BindView(R.id.sign_tablayout)
    SlidingTabLayout sTablayout;
    @BindView(R.id.sign_viewpager)
    CustomViewPager sViewpager;

    private MyPagerAdapter myPagerAdapter;

    private String selectId;
    /**
     * Class entries with an extra leading "all" entry; the entry at index i matches titleList and
     * fragments at the same index.
     */
    private final ArrayList<QlassesBean.ResultBean> resultList = new ArrayList<>();
    private final ArrayList<String> titleList = new ArrayList<>();


    /**
     * One list page per entry of resultList, in the same order, so a tab position indexes all
     * three lists.
     */
    private final ArrayList<QshuoshuoListFragment> fragments = new ArrayList<>();


    private QclassesPresenterImpl qclassesPresenterImpl;
    private QshuoshuoTodayPresenterImpl qshuoshuoTodayPresenterImpl;

    public static QshuoshuoFragment getInstance(String selectId) {


        QshuoshuoFragment sf = new QshuoshuoFragment();
        sf.selectId = selectId;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qshuoshuo, container, false);
        ButterKnife.bind(this, view);

        // When LogicUtils.getPackageEndName() is "zaotu", the collapsing header view is hidden.
        if(LogicUtils.getPackageEndName().equals("zaotu")){
            view.findViewById(R.id.main_collapsing).setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView only starts the requests. The pager and tabs are built later in
        // loadQclassesResult, while initEvent just installs the tab listener.
        initView();
        initEvent();
    }


    private void initView() {
        qclassesPresenterImpl = new QclassesPresenterImpl(this);
        qclassesPresenterImpl.qclasses(Const.NAME_SIGNATURE);


        qshuoshuoTodayPresenterImpl = new QshuoshuoTodayPresenterImpl(this);
        qshuoshuoTodayPresenterImpl.signatureToday();

    }

    private void initEvent() {
        sTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab turns on autoload for that page and refreshes it. Later
                // selections find autoload already true and skip the fetch.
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
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void back(String msg){

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.iv_copy_today)
    public void onViewClicked() {
        // Copies the header text to the clipboard and shows the toast only when putTextIntoClip
        // reports success.
        AnimUtil.animImageView(ivCopytoday, true);
        String content = tvTodaycontent.getText().toString();
        boolean flag = Utils.putTextIntoClip(getActivity(), content, content);
        if (flag)
            toast(getString(R.string.copy_shuoshuo));
    }

    @Override
    public void loadQclassesResult(List<QlassesBean.ResultBean> resultList) {

        // An entry with id "0" and the "all" title is put first, so with two classes from the
        // server the pager gets three pages.
        QlassesBean.ResultBean rb = new QlassesBean.ResultBean();
        rb.setId("0");
        rb.setTitle(getString(R.string.all_tv));
        this.resultList.add(rb);

        titleList.add(getString(R.string.all_tv));
        for (QlassesBean.ResultBean sdata : resultList) {
            this.resultList.add(sdata);
            titleList.add(sdata.getTitle());
        }

        for (QlassesBean.ResultBean sdata : this.resultList) {
            // An entry whose id passes this check, such as the "all" entry with "0", is created
            // with autoload on and loads at once; the others wait for their tab.
            if ("0".endsWith(sdata.getId())) {
                fragments.add(QshuoshuoListFragment.getInstance(sdata.getId(), true));
                continue;
            }
            fragments.add(QshuoshuoListFragment.getInstance(sdata.getId(), false));

        }

        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments, titleList);
        // Setting the limit to the page count keeps every page within the offscreen limit, so a
        // page fetched once is not destroyed when the user swipes away.
        sViewpager.setOffscreenPageLimit(fragments.size());
        sViewpager.setAdapter(myPagerAdapter);
        //更新样式必须放在set adapert事件处理之后
        sTablayout.setViewPager(sViewpager);


    }

    @Override
    public void loadShuoshuoToday(QshuoshuoData qshuoshuoData) {
        // The date view is made visible only once a result arrives.
        tvDatestamp.setVisibility(View.VISIBLE);
        tvDatestamp.setText(qshuoshuoData.getResult().getDatestamp());
        tvTodaycontent.setText(qshuoshuoData.getResult().getContent());

    }

}
