/*
 * Shows a two-column staggered grid of images for the category passed in the launching intent,
 * loaded ten per page with pull-to-refresh and load-more, and lets a logged-in user like an image
 * or open its detail screen. onCreate reads the intent extras and the stored uid, builds the grid,
 * starts the first request and wires the listeners; setData sends classId, uid, type and category
 * with each page request. Results arrive in loadMhimagesResult, whose bookkeeping in page,
 * loadedPage, isErr and mCurrentCounter drives onLoadMoreRequested, while showError and
 * showFailure mark a failed load. A successful like marks the stored row as liked in place.
 */
package com.dorvetix.fengs.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.AvatarAdapter;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.presenter.impl.MhimagelikePresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.MhimagesPresenterImpl;
import com.dorvetix.fengs.mvp.view.MhimagelikeView;
import com.dorvetix.fengs.mvp.view.MhimagesView;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class HeadDetActivity extends BaseActivity implements MhimagesView, MhimagelikeView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.hd_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.hd_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AvatarAdapter mAdapter;

    /**
     * Size of the last page result; below COUNT, load-more ends the list.
     */
    private int mCurrentCounter;
    /**
     * True after a successful page load, cleared by the error callbacks.
     */
    private boolean isErr;
    private String classId;
    private String title;
    /**
     * Backing list handed to the adapter when it is created.
     */
    private final List<MhimagesData.ResultBean> list = new ArrayList<>();
    private int page = 1;
    private final int COUNT = 10;
    /**
     * First page number; compared with page to choose between replacing and appending results.
     */
    private final int PAGE = 1;
    /**
     * Last page whose result arrived. Load more asks for the page after it.
     */
    private int loadedPage = PAGE;
    private MhimagesPresenterImpl mhimagesPresenterImpl;
    private String type;
    private String uid;
    private String category;
    private MhimagelikePresenterImpl mhimagelikePresenterImpl;
    /**
     * Index, id and item of the image whose like request is in flight, read back by
     * loadMhimagelikeResult.
     */
    private int selectPosition;
    private String selectId;
    private MhimagesData.ResultBean selectData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_det);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        // Without extras, classId, title, type and category stay null and are still sent with each
        // request.
        if (getIntent().getExtras() != null) {
            classId = getIntent().getExtras().getString("classId");
            title = getIntent().getExtras().getString("title");
            type = getIntent().getExtras().getString("type");
            category=getIntent().getExtras().getString("category");
        }

        tvTitle.setText(title);

        // The user id comes from the "_User" preference store, falling back to an empty string
        // when nothing is stored.
        uid= (String) SPUtils.get(this,"_User","uid","");

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so items are not moved between spans to close gaps.
        staggeredGridLayoutManager.setGapStrategy(0);
        int space = getResources().getDimensionPixelSize(R.dimen.padding_middle_5);
        // Spacing decoration set up for two columns, matching the layout manager's span count.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2/*列数*/, space, true);


        mRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerview.addItemDecoration(itemDecoration);
        mRecyclerview.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AvatarAdapter(list);
        mRecyclerview.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mhimagesPresenterImpl = new MhimagesPresenterImpl(this);

        mhimagelikePresenterImpl = new MhimagelikePresenterImpl(this);

        // The spinner is shown from a posted runnable for the first load, which starts right after
        // with page 1.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        //获取二级分类数据
        page=1;
        setData(page);
        mSwipeRefreshLayout.setOnRefreshListener(this);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MhimagesData.ResultBean bean = (MhimagesData.ResultBean) adapter.getData().get(position);
                // Opens the detail screen for the tapped image, passing its id and title together
                // with this screen's type and category.
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("type", type);
                    bundle.putString("category",category);
                    startActivity(new Intent(HeadDetActivity.this, AvatarDetActivity.class).putExtras(bundle));
                }
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar_like_ll:
                        if (LogicUtils.isLoginDialog(HeadDetActivity.this)) {
                            MhimagesData.ResultBean bean = (MhimagesData.ResultBean) adapter.getData().get(position);
                            // Already-liked images send no request; otherwise the tapped row is
                            // recorded for loadMhimagelikeResult.
                            if (!bean.isIs_good()) {
                                selectPosition = position;
                                selectId = bean.getId();
                                selectData = bean;
                                mhimagelikePresenterImpl.mhimagelike(selectId,type);
                            }
                        }
                        break;
                }
            }
        });

    }


    /**
     * Every request carries the classId, uid, type and category read in onCreate; only the page
     * number changes.
     */
    private void setData(int pager) {
        mhimagesPresenterImpl.mhimages(pager, COUNT, classId,uid,type,category);
    }

    @Override
    public void onRefresh() {
        page = 1;
        setData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // After 1000 ms, a short last page ends loading; a full one after success requests
        // loadedPage + 1, and one after a failure resets isErr and shows the failure so the next
        // attempt retries.
        mRecyclerview.postDelayed(new Runnable() {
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
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Marks the load failed so onLoadMoreRequested shows a failure on its next run.
        isErr = false;
    }

    @Override
    public void showFailure(String message) {
        super.showFailure(message);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Same handling as showError.
        isErr = false;
    }

    @Override
    public void loadMhimagesResult(List<MhimagesData.ResultBean> list) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Page 1 replaces the grid's data; later pages append.
        if (page == PAGE) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }

        // The empty view is set whenever a response is empty, whatever its page.
        if (list.size() == 0) {
            mAdapter.setEmptyView(getEmptyView(mRecyclerview, getString(R.string.empty_tv)));
        }


        // Success and loadedPage are recorded only here, so after a failed page a retry asks for
        // the same page.
        isErr = true;
        loadedPage = page;

        mCurrentCounter = list.size();
        // Load-more is attached only when the first page is full, e.g. 10 of 10 items.
        if (page == PAGE && mCurrentCounter == COUNT) {
            mAdapter.setOnLoadMoreListener(this, mRecyclerview);
        }
    }

    @Override
    public void loadMhimagelikeResult(String message) {
        // Marks the recorded row liked in place; the like count is not changed here.
        selectData.setIs_good(true);
        mAdapter.setData(selectPosition, selectData);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
