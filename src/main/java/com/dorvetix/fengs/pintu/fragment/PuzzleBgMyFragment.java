/*
 * Shows the items returned by ModelDressup.getMylikes in a horizontal RecyclerView, twenty per
 * page, with more pages fetched through the adapter's load-more callbacks. refreshData loads page
 * 1 and replaces the adapter data, and later pages are appended. Tapping an item passes login and
 * VIP checks, makes it the only selected row and reports its id to the host through
 * fragmentCallBack with code 9. The iv_pinstore button opens PosterPinStoreActivity for a result,
 * and an id that comes back from there is reported with the same callback code.
 */
package com.dorvetix.fengs.pintu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.pintu.act.PosterPinStoreActivity;
import com.dorvetix.fengs.pintu.adapter.PuzzleBgMyAdapter;
import com.dorvetix.fengs.util.LogicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PuzzleBgMyFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request code passed to startActivityForResult, so onActivityResult can tell the store's
     * result from any other.
     */
    private static final int requestPoterPinStoreCode = 100;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Set true after every response. onLoadMoreRequested reaches its loadMoreFail branch only
     * while this is still false, and that branch then sets it true.
     */
    private boolean isErr;                         //异常
    private PuzzleBgMyAdapter mAdapter;
    private Integer type;
    /**
     * Sent as area_max. It keeps "1" unless getInstance or the arguments supply a value.
     */
    private String areaMax = "1";
    /**
     * Current page. refreshData resets it to 1 and onLoadMoreRequested increments it before each
     * fetch.
     */
    private int PAGE = 1;
    /**
     * Page size. Only a page of exactly this many rows installs or keeps load-more going.
     */
    private final int COUNT = 20;
    /**
     * Row count of the last response. A value below COUNT tells onLoadMoreRequested that no
     * further page exists.
     */
    private int mCurrentCounter;
    private List<BeanDressups.Bean> list;

    /**
     * Sets the fields directly and also copies type and areaMax into the arguments, so
     * onCreateView can restore them when the fragment is recreated from its arguments. autoload is
     * not stored in the arguments.
     */
    public static PuzzleBgMyFragment getInstance(Integer type, String areaMax, boolean loading) {
        PuzzleBgMyFragment fragment = new PuzzleBgMyFragment();
        fragment.type = type;
        fragment.areaMax = areaMax;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putString("areaMax", areaMax);
        fragment.setArguments(args);
        fragment.autoload = loading;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Argument values override the fields. A null type read here is later sent as the string
        // "null".
        Bundle args = getArguments();
        if (args != null) {
            type = (Integer) args.getSerializable("type");
            areaMax = args.getString("areaMax");
        }
        View view = inflater.inflate(R.layout.fragment_puzzlebg_my, container, false);
        // Binding must happen here because onActivityCreated uses mRecyclerView straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initRecyclerview creates mAdapter, and initListener dereferences it.
        initRecyclerview();

        initListener();
    }

    private void initListener() {
        //item点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stops here when LogicUtils.isLoginDialog returns false.
                if (LogicUtils.isLoginDialog(mContext) == false) return;

                //重复点击
                list = adapter.getData();
                // Tapping the row that is already selected neither reselects it nor repeats the
                // callback.
                if (list.get(position).isSelected()) return;
                //需要vip
                if (list.get(position).isNeed_vip() && LogicUtils.isVipDialog(mContext) == false) return;
                //选中位子
                for (int i = 0; i < list.size(); i++) {
                    // Single selection: only the tapped index ends up true.
                    list.get(i).setSelected(i == position);
                }
                // Passes the same list back to the adapter so the rows redraw with the new
                // selection state.
                mAdapter.setNewData(list);

                //回调
                Bundle data = new Bundle();
                // getId must hold a decimal integer, otherwise parseInt throws
                // NumberFormatException.
                data.putInt("id", Integer.parseInt(list.get(position).getId()));
                fragmentCallBack.successCallback(data, 9);
            }
        });
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Starts empty. refreshData fills it in once the first response arrives.
        mAdapter = new PuzzleBgMyAdapter(new ArrayList());
        mRecyclerView.setAdapter(mAdapter);

        refreshData();
    }

    /**
     * The page parameter, not PAGE, decides whether rows are replaced or appended. Only the
     * response path is handled here.
     */
    private void setData(final int page) {
        Map<String, String> params = RequestMap.getRequestMap(mContext);
        params.put("area_max", areaMax);
        params.put("type", type + "");
        params.put("page", page + "");
        ModelDressup.getMylikes(mContext, params, new ModelBase.OnRespListener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups beanDressups) {
                // Page 1 replaces whatever the adapter holds, so a refresh drops earlier pages.
                // Page 2 and later are appended.
                if (page == 1) {
                    mAdapter.setNewData(beanDressups.getData().getList());
                } else {
                    mAdapter.addData(beanDressups.getData().getList());
                }
                isErr = true;
                mCurrentCounter = beanDressups.getData().getList().size();
                // Load-more is installed only after a full first page. For example, 20 rows
                // install it, while 12 rows leave the list without load-more.
                if (page == 1 && mCurrentCounter == COUNT)
                    setLoadMoreListener();
                // Later pages are marked complete once their rows have been appended.
                if (page != 1)
                    mAdapter.loadMoreComplete();
            }
        });
    }

    /**
     * 设置上拉监听
     */
    private void setLoadMoreListener() {
        // Runs again after every full page 1, including one loaded by refreshData.
        mAdapter.setOnLoadMoreListener(PuzzleBgMyFragment.this, mRecyclerView);
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onLoadMoreRequested() {
        // The decision waits 1000 ms and then uses whatever mCurrentCounter and isErr hold at that
        // moment.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, if page 2 returned 20 rows, page 3 is fetched. If it returned 7
                // rows, the next request ends loading.
                if (mCurrentCounter < COUNT) {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        PAGE++;
                        setData(PAGE);
                    } else {
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        // Resets paging so that the response replaces the list instead of appending to it.
        PAGE = 1;
        setData(PAGE);
    }

    /**
     * Has no body. Loading starts from initRecyclerview through refreshData.
     */
    @Override
    public void initData() {

    }

    @OnClick(R.id.iv_pinstore)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pinstore:
                Intent intent = new Intent(getContext(), PosterPinStoreActivity.class);
                // Flag read by PosterPinStoreActivity.
                intent.putExtra("fromWs", true);
                startActivityForResult(intent, requestPoterPinStoreCode);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestPoterPinStoreCode:
                    // When the result carries no id, 0 is forwarded.
                    int id = intent.getIntExtra("id", 0);
                    //回调
                    Bundle data = new Bundle();
                    data.putInt("id", id);
                    fragmentCallBack.successCallback(data, 9);
                    break;
            }
        }
    }
}
