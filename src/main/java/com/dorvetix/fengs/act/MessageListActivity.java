/*
 * Shows the user's messages in a pull-to-refresh list. onCreate asks MessagesPresenterImpl for the
 * messages. loadMessagesResult receives them, stops the refresh indicator and passes the list to
 * setAdapter, which either shows tvError or builds a new MessageAdapter and attaches its click
 * handler. Tapping a row opens MessageDetActivity, and an unread row also sends its adapter
 * position. updateRead is an EventBus subscriber, active between register in onCreate and
 * unregister in onDestroy, and it marks a row read by that position.
 */
package com.dorvetix.fengs.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.QApp;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MessageAdapter;
import com.dorvetix.fengs.event.ReadEvent;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.data.MessagesData;
import com.dorvetix.fengs.mvp.presenter.impl.MessagesPresenterImpl;
import com.dorvetix.fengs.mvp.view.MessagesView;
import com.dorvetix.fengs.widget.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageListActivity extends BaseActivity implements MessagesView {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_recycle_msg)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.tv_error)
    TextView tvError;

    /**
     * A new adapter replaces this one on every non-empty result, and the field stays null until
     * the first such result arrives.
     */
    private MessageAdapter mAdapter;
    private MessagesPresenterImpl messagesPresenter;
    /**
     * Starts as an empty list and is reassigned to the adapter's own list only when a row is
     * tapped, so updateRead indexes the same list the adapter displays.
     */
    private List<MessagesData.ResultBean> resultList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        setStatusBarLight(this);
        //注册eventbus
        register();
        tvTitle.setText(getResources().getText(R.string.message));
        messagesPresenter = new MessagesPresenterImpl(this);
        messagesPresenter.messages();
        mRecyclerView.getRecyclerView().setHasFixedSize(true);
        mRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(QApp.getContext()));
        // Refresh asks for the whole list again, while load-more finishes at once and switches
        // itself off, so no further pages are fetched.
        mRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setLoadMoreEnable(false);
                messagesPresenter.messages();
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.complete();
                mRecyclerView.setLoadMoreEnable(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册eventbus
        unregister();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                resultList = adapter.getData();
                // Only unread rows (is_read 0) pass their position, as a string such as "3" for
                // the fourth row; updateRead turns such a value back into an int with
                // Integer.valueOf.
                if (resultList.get(position).getIs_read() == 0) {
                    startActivity(new Intent(MessageListActivity.this, MessageDetActivity.class)
                            .putExtra("id", "" + resultList.get(position).getId())
                            .putExtra("type", "" + resultList.get(position).getType())
                            .putExtra("position", "" + position));
                } else {
                    startActivity(new Intent(MessageListActivity.this, MessageDetActivity.class)
                            .putExtra("id", "" + resultList.get(position).getId())
                            .putExtra("type", "" + resultList.get(position).getType()));
                }
            }
        });
    }

    private void setAdapter(List<MessagesData.ResultBean> list) {
        // Null or empty results show tvError, empty any earlier adapter and return early.
        if (list == null || list.size() == 0) {
            if (mAdapter != null) {
                mAdapter.setNewData(new ArrayList<MessagesData.ResultBean>());
            }
            tvError.setVisibility(View.VISIBLE);
            mRecyclerView.setEmptyView(tvError);
            return;
        } else {
            tvError.setVisibility(View.GONE);
        }
        // Each result gets a new adapter, so initEvent must run again because the click listener
        // belongs to the adapter instance.
        mAdapter = new MessageAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        initEvent();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void loadMessagesResult(MessagesData messagesData) {
        // The spinner and load-more are reset before the list is handed over, including when the
        // result is empty.
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLoadMoreEnable(false);
        setAdapter(messagesData.getResult());
    }

    @Subscribe
    public void updateRead(ReadEvent event) {
        // Events with any other item are ignored. For pos "3", row 3 of resultList gets is_read 1,
        // and setData replaces that item in the adapter so the row redraws as read.
        if ("position".equals(event.getItem())) {// 收到了 标识为position的事件
            int p = Integer.valueOf(event.getPos());
            resultList.get(p).setIs_read(1);
            mAdapter.setData(p, resultList.get(p));
        }
    }
}
