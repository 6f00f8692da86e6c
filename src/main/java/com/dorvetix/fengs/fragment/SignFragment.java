/*
 * Shows a vertical list of text entries inside a pull-to-refresh wrapper, and copies an entry's
 * content to the clipboard when it is tapped. onCreateView builds the list around the fragment's
 * own list field, so the adapter and the fragment share one backing collection. initData then
 * turns on the spinner, calls setData, and installs the refresh and click listeners. onRefresh
 * goes back through setData. initData touches mAdapter and mSwipeRefreshLayout, so onCreateView
 * must have run before it.
 */
package com.dorvetix.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.SignAdapter;
import com.dorvetix.fengs.global.base.BaseFragment;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.mvp.bean.QsignatureBean;
import com.dorvetix.fengs.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SignFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SignAdapter mAdapter;
    /**
     * Category id, set only by getInstance.
     */
    private String typeid;
    /**
     * Backing collection handed to SignAdapter in onCreateView; the field is final, so the
     * fragment and the adapter keep pointing at the same list object.
     */
    private final List<QsignatureBean.ResultBean> list = new ArrayList<>();
    @BindView(R.id.n_recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.n_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public static SignFragment getInstance(String id) {
        SignFragment contentFragment = new SignFragment();
        contentFragment.typeid = id;
        return contentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nickname, container, false);
        ButterKnife.bind(this, view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        // padding_middle converted to pixels; SpacesItemDecoration uses it as the gap it puts
        // around the rows.
        int spacing = getResources().getDimensionPixelSize(R.dimen.padding_middle);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(spacing);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.addItemDecoration(itemDecoration);
        mRecyclerview.setHasFixedSize(true);
        mAdapter = new SignAdapter(list);
        mRecyclerview.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initData() {
        // Posted to the view's message queue, so the spinner is switched on after the pending
        // layout work rather than in the middle of it.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        // Pull-to-refresh in onRefresh reloads through this same call.
        setData();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        isFirst = false;
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry's content is used as both the clip label and the clip text.
                String nickname = ((QsignatureBean.ResultBean) adapter.getData().get(position)).getContent();
                boolean f = Utils.putTextIntoClip(getActivity(), nickname, nickname);
                // The toast appears only when putTextIntoClip reports success.
                if (f)
                    toast(getString(R.string.copy_sign));
            }
        });
    }


    private void setData() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        setData();
    }


}
