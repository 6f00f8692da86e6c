/*
 * Shows a paged, pull-to-refresh list of entries loaded ten at a time through a presenter, and
 * lets the user like an entry, open a web link for it, or open its comment screen. Page loads flow
 * from refreshData, onRefresh or onLoadMoreRequested into setData, and results come back through
 * loadFeedback210userResult, which tags each item with a type and background before replacing or
 * appending adapter data. The page, loadedPage, isErr and mCurrentCounter fields are shared by the
 * result callback, the error callbacks and the load-more handler to decide what to request next.
 * Likes are applied locally once the like presenter reports success, or when a "zan_my_success"
 * event arrives after an entry's comment screen was opened.
 */
package com.dorvetix.fengs.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.FeedbackMyAdapter;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.mvp.data.Feedback210userData;
import com.dorvetix.fengs.mvp.data.SeelinkData;
import com.dorvetix.fengs.mvp.presenter.impl.FeedBackGoodPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.Feedback210userPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.SeelinkPresenterImpl;
import com.dorvetix.fengs.mvp.view.FeedBackGoodView;
import com.dorvetix.fengs.mvp.view.Feedback210userView;
import com.dorvetix.fengs.mvp.view.SeelinkView;
import com.dorvetix.fengs.sskuolie.act.KuolieCommentActivity;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//我的翻单

public class FeedBackMyActivity extends BaseActivity implements Feedback210userView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, FeedBackGoodView,SeelinkView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.my_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.my_sw)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private FeedbackMyAdapter mAdapter;
    private Feedback210userPresenterImpl feedback210userPresenterImpl;
    private FeedBackGoodPresenterImpl feedBackGoodPresenterImpl;
    private SeelinkPresenterImpl seelinkPresenterImpl;
    /**
     * Adapter index of the entry whose like request is in flight; -1 until a like button is
     * tapped, which loadFeedBackGoodResult treats as nothing to update.
     */
    private int selectPosition = -1;
    private String selectId;
    private Feedback210userData.ResultBean selectData;
    private String selectBuy;
    /**
     * Background drawables for entries whose buy flag is "1" (bgList) and for all others
     * (bgListNo); each holds the single drawable added in initView, so the result handler reads
     * index 0.
     */
    private final List<Integer> bgList=new ArrayList<>();
    private final List<Integer> bgListNo=new ArrayList<>();

    /**
     * Size of the most recent page result; a value below COUNT tells onLoadMoreRequested that the
     * list has ended.
     */
    private int mCurrentCounter;
    /**
     * True when the last page request succeeded; the error callbacks clear it so the next
     * load-more shows a failure instead of asking for a new page.
     */
    private boolean isErr;
    private int page = 1;
    /**
     * Last page whose result arrived. Load more asks for the page after it.
     */
    private int loadedPage = 1;
    /**
     * Page size sent with every list request and compared against result sizes.
     */
    private final int COUNT=10;
    private int colorPage=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_my);
        ButterKnife.bind(this);

        setStatus(mTitleRl);
        // initView must run before refreshData and setListener, since it creates the adapter and
        // presenters both of them use; register() is paired with unregister() in onDestroy.
        register();
        initView();
        refreshData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregister();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the colse_mess string equals the package suffix from LogicUtils, tapping an
                // entry does nothing; otherwise the entry and its index are remembered for
                // zanMySuccess and its comment screen opens with the entry's background and id.
                if(getResources().getString(R.string.colse_mess).equals(LogicUtils.getPackageEndName())){

                }else {
                    Feedback210userData.ResultBean bean= (Feedback210userData.ResultBean) adapter.getData().get(position);
                    startSelectData=bean;
                    startSelectPosition=position;
                    Bundle bundle=new Bundle();
                    bundle.putInt("bg_color",bean.getBgColor());
                    bundle.putString("kuolieId",bean.getId());

                    startActivity(new Intent(FeedBackMyActivity.this, KuolieCommentActivity.class).putExtras(bundle));
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Feedback210userData.ResultBean bean= (Feedback210userData.ResultBean) adapter.getData().get(position);
                // Child buttons act only when LogicUtils.isLoginDialog returns true; the switch is
                // the whole body of that if.
                if (LogicUtils.isLoginDialog(FeedBackMyActivity.this))
                    switch (view.getId()) {
                        case R.id.is_fan_ll:
                            // Requests the entry's link; loadSeelinkResult opens it.
                            seelinkPresenterImpl.seelink(bean.getId());
                            break;
                        case R.id.is_zan_ll:
                        case R.id.no_zan_ll:
                            // Both like buttons record the tapped entry so loadFeedBackGoodResult
                            // can update that same row when the request succeeds.
                            selectPosition = position;
                            selectId = bean.getId();
                            selectData = bean;
                            selectBuy=bean.getIs_buy();
                            feedBackGoodPresenterImpl.feedbackGood(selectId);
                            break;
                    }
            }
        });
    }

    private void refreshData() {
        // Posting runs setRefreshing on the view's message queue, after the current onCreate pass,
        // so the spinner is shown for the first load.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        // A refresh restarts at page 1, which tells the result handler to replace rather than
        // append.
        page = 1;
        colorPage=0;
        setData(page);
    }


    /**
     * The parameter shadows the page field; every caller passes the field itself.
     */
    private void setData(int page) {
        feedback210userPresenterImpl.feedback210user(page,COUNT);
    }

    private void initView() {
        tvTitle.setText(R.string.my_mp_title_tv);
        bgList.add(R.drawable.shape_new_mp_bg);
        bgListNo.add(R.drawable.shape_mp_ffffff_bg);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        int space = getResources().getDimensionPixelSize(R.dimen.padding_middle);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(space));

        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new FeedbackMyAdapter(new ArrayList<Feedback210userData.ResultBean>());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //初始化
        feedback210userPresenterImpl = new Feedback210userPresenterImpl(this);
        feedBackGoodPresenterImpl = new FeedBackGoodPresenterImpl(this);
        seelinkPresenterImpl = new SeelinkPresenterImpl(this);
    }


    @Override
    public void loadFeedback210userResult(List<Feedback210userData.ResultBean> list) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        //背景颜色设置
        for(int i=0;i< list.size();i++){
            if("1".equals(list.get(i).getIs_buy())){
                list.get(i).setItemType(1);
                list.get(i).setBgColor(bgList.get(0));
                if(++colorPage>=bgList.size()){
                    colorPage=0;
                }
            }else {
                list.get(i).setItemType(0);
                list.get(i).setBgColor(bgListNo.get(0));
            }
        }


        // page still holds the number that was requested, so page 1 replaces the list and later
        // pages append.
        if (page == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }

        // The empty view is shown only when the first page comes back empty.
        if(list.size()==0&&page==1){
            mAdapter.setEmptyView(getEmptyView(mRecyclerView,getString(R.string.my_mp_tip)));
        }

        // Success and loadedPage are recorded only here, so a failed request leaves loadedPage on
        // the last good page and a retry asks for the same page again.
        isErr = true;
        loadedPage = page;
        mCurrentCounter = list.size();
        // Load-more is hooked up only when the first page is full; for example 10 items attach it,
        // while 7 leave the list as a single page.
        if (page == 1 && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        }

    }

    @Override
    public void onRefresh() {
        page = 1;
        colorPage=0;
        setData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs after a 1000 ms delay. With a full last page and a successful last load it asks for
        // loadedPage + 1, e.g. 3 after page 2 arrived, and ends the footer's loading state at once
        // rather than waiting for the result.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        page = loadedPage + 1;
                        setData(page);
                        mAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void showError(Throwable e) {
        super.showError(e);
        // Stops the refresh spinner and marks the load as failed, so onLoadMoreRequested reports a
        // failure on its next run.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;
    }

    @Override
    public void showFailure(String message) {
        super.showFailure(message);
        // Same handling as showError: spinner off, load marked failed.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;
    }

    @Override
    public void loadFeedBackGoodResult(String message) {
        // Nothing to update until a like button has recorded a target row.
        if (selectPosition == -1) {
            return;
        }
        selectData.setIs_good(true);
        // The like is applied locally, setting the liked flag and adding one to the count, rather
        // than reloading the list.
        selectData.setGood((selectData.getGood() + 1));
        mAdapter.setData(selectPosition, selectData);
    }

    @Override
    public void loadSeelinkResult(SeelinkData.ResultBean result) {
        // Opens the link returned for the tapped entry through IntentUtils.
        IntentUtils.toWebHf(this,"",result.getLink());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    //点赞刷新
    private int startSelectPosition=-1;
    /**
     * Entry and index remembered when an entry's comment screen was opened; zanMySuccess updates
     * that row when a "zan_my_success" string event arrives, and ignores the event if no entry was
     * opened.
     */
    private Feedback210userData.ResultBean startSelectData;
    @Subscribe
    public void zanMySuccess(String likeStr) {
        if("zan_my_success".equals(likeStr)){
            if (startSelectPosition == -1) {
                return;
            }
            startSelectData.setIs_good(true);
            startSelectData.setGood((startSelectData.getGood() + 1));
            mAdapter.setData(startSelectPosition, startSelectData);
        }
    }
}
