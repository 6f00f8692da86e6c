/*
 * Shows keyword search results for posts in a pull-to-refresh list and handles taps on each row's
 * buttons. setData posts the keyword, type and page number as JSON. Its callback replaces the list
 * for page 1 and appends later pages. Load-more is switched on only when the first page comes back
 * full. The fields PAGE, mCurrentCounter and isErr are shared between that callback,
 * onLoadMoreRequested and the showError/showFailure overrides, which together decide whether
 * scrolling fetches another page, ends the list or reports a failure. When autoload is false, no
 * search request is sent.
 */
package com.dorvetix.fengs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanShuoshuos;
import com.dorvetix.fengs.global.base.SearchBaseFragment;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.sskuolie.adapter.ShuoshuoAdapter;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.ReportDialog;
import com.dorvetix.fengs.widget.dialog.ShareMoreDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SearchShuoshuoFragment extends SearchBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.slist_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.slist_swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ShuoshuoAdapter mAdapter;
    /**
     * The 1-based page number last asked for by load-more; refreshes reset it to 1.
     */
    private int PAGE = 1;
    /**
     * The size of a full page: a page with fewer items than this is taken as the last one.
     */
    private final int COUNT = 10;
    /**
     * Item count of the most recent successful page, read by onLoadMoreRequested to tell whether
     * more pages may exist.
     */
    private int mCurrentCounter;
    /**
     * Despite its name, true means the last request succeeded: it is set true in the success
     * callback and false in showError and showFailure.
     */
    private boolean isErr;
    private Integer type;

    /**
     * Sets keyword, type and autoload directly on the new instance (keyword and autoload come from
     * SearchBaseFragment) instead of passing them as arguments.
     */
    public static SearchShuoshuoFragment getInstance(String keyword, Integer type, boolean autoload) {
        SearchShuoshuoFragment sf = new SearchShuoshuoFragment();
        sf.keyword = keyword;
        sf.type = type;
        sf.autoload = autoload;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qshuoshuo_list, container, false);
        // Fills mRecyclerView and mSwipeRefreshLayout through SearchShuoshuoFragment_ViewBinding,
        // so they are set before onActivityCreated uses them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This order matters: initRecyclerview creates mAdapter, and initListener attaches click
        // handlers to it.
        initRecyclerview();
        initListener();

    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // Adds a gap between rows, taken from the padding_middle dimension in pixels.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_middle)));
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter starts with an empty list, so the empty view is shown until the first page
        // arrives or if a search finds nothing.
        mAdapter = new ShuoshuoAdapter(new ArrayList<>());
        mAdapter.setEmptyView(getEmptyView(mRecyclerView, getString(R.string.empty_tv)));
        mRecyclerView.setAdapter(mAdapter);

        // 设置刷新时动画的颜色，可以设置4个
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Starts the first search as soon as the list is ready; with autoload false this does
        // nothing.
        refreshData();
    }

    @Override
    public void refreshData() {
        // Unlike onRefresh, this does not start the spinner; it only resets paging and asks for
        // page 1, whose result replaces the whole list.
        PAGE = 1;
        setData(1);
    }


    private void setData(final int page) {
        // Every fetch path, whether refresh, swipe or load-more, passes through here, so autoload
        // false blocks all network traffic from this list.
        if(!autoload) return;
        Map<String, String> params = RequestMap.getRequestMap(mContext);
        params.put("keyword", keyword);
        // type is an Integer, so String.valueOf takes the Object overload, and a null type is sent
        // as the text "null".
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        OkGo.<String>post(Apis.getUrl(Apis.API_SS_SEARCHSHUOSHUOS))
                .tag(this)
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole body is parsed with Gson into BeanShuoshuos; the list is then
                        // read through getData().getList().
                        BeanShuoshuos beanShuoshuos = new Gson().fromJson(s, BeanShuoshuos.class);
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        // This branches on the captured argument page, not the PAGE field, so each
                        // response is placed by the page it was sent for.
                        if (page == 1)
                            mAdapter.setNewData(beanShuoshuos.getData().getList());
                        else
                            mAdapter.addData(beanShuoshuos.getData().getList());

                        // Marks success, so the next onLoadMoreRequested fetches another page
                        // instead of reporting a failure.
                        isErr = true;
                        mCurrentCounter = beanShuoshuos.getData().getList().size();
                        // Load-more is attached only once, after a full first page: if 10 items
                        // come back it is enabled, but with 7 the list just ends. Later pages
                        // never attach it again.
                        if (page == 1 && mCurrentCounter == COUNT) {
                            setLoadMoreListener();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // showError, overridden below, stops the spinner and clears isErr, so the
                        // next load-more attempt shows the failure state.
                        showError(e);
                    }
                });
    }

    private void setLoadMoreListener() {
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregister();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh() {
        // Same as refreshData: back to page 1, and the list is replaced. Before any search
        // (autoload off) nothing is sent, so the gesture's spinner is stopped here.
        mSwipeRefreshLayout.setRefreshing(autoload);
        PAGE = 1;
        setData(1);
    }

    /**
     * Waits 1000 ms, then uses the last page's size and isErr. Example: page 2 returned 10 items
     * and isErr is true, so PAGE goes to 3 and page 3 is requested. loadMoreComplete is called at
     * once, before the response arrives.
     */
    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A short page (for example 4 items when COUNT is 10) means nothing is left, so
                // the footer switches to its end state.
                if (mCurrentCounter < COUNT) {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        //成功获取更多数据
                        PAGE++;
                        setData(PAGE);
                        mAdapter.loadMoreComplete();
                    } else {
                        //获取更多数据失败
                        isErr = true;
                        // After a failed page 2, PAGE is still 2. This branch lowers it to 1 and
                        // sets isErr true, so the next attempt raises it back to 2 and requests
                        // page 2 again.
                        PAGE--;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);

    }

    /**
     * Stops the spinner if it is running and sets isErr false, which makes the next load-more
     * attempt take its failure branch.
     */
    @Override
    public void showError(Throwable error) {
        super.showError(error);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;

    }

    /**
     * Same handling as showError, for failures that arrive as a message rather than an exception.
     */
    @Override
    public void showFailure(String msg) {
        super.showFailure(msg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        isErr = false;
    }

    private void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, final int position) {
                // The row's data is taken from the adapter at the clicked position, and the switch
                // below picks the action from the id of the tapped child view.
                final BeanShuoshuos.Bean bean = (BeanShuoshuos.Bean) adapter.getData().get(position);
                switch (v.getId()) {
                    case R.id.iv_like: //点赞
                        // The like request runs only when LogicUtils.isLoginDialog returns true.
                        if (LogicUtils.isLoginDialog(getActivity())) {
                            Map<String, String> params = RequestMap.getRequestMap(mContext);
                            params.put("id", bean.getId());
                            // Both the like and the likes buttons post to the same endpoint;
                            // optype tells the two actions apart.
                            params.put("optype", String.valueOf(GlobalConfig.SocialOpType.TYPE_LIKE));
                            OkGo.<String>post(Apis.getUrl(Apis.API_SS_ADDSHUOLIKED))
                                    .tag(this)
                                    .upJson(params)
                                    .execute(new StringCallback() {

                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            if (position == -1)
                                                return;
                                            // The response body is not read: any success flips the
                                            // local state. Example: liked is ON with a like count
                                            // of 5, so it becomes OFF with 4, and setData rebinds
                                            // that row.
                                            if (bean.getLiked() == GlobalConfig.StatusNum.TYPE_ON) {
                                                toast(getString(R.string.op_unlike_success));
                                                bean.setLiked(GlobalConfig.StatusNum.TYPE_OFF);
                                                bean.setLike(bean.getLike() - 1);
                                            } else {
                                                toast(getString(R.string.op_like_success));
                                                bean.setLiked(GlobalConfig.StatusNum.TYPE_ON);
                                                bean.setLike(bean.getLike() + 1);
                                            }
                                            mAdapter.setData(position, bean);
                                        }
                                    });
                        }
                        break;
                    case R.id.iv_likes:
                        if (LogicUtils.isLoginDialog(getActivity())) {
                            Map<String, String> params = RequestMap.getRequestMap(mContext);
                            params.put("id", bean.getId());
                            params.put("optype", String.valueOf(GlobalConfig.SocialOpType.TYPE_LIKES));
                            OkGo.<String>post(Apis.getUrl(Apis.API_SS_ADDSHUOLIKED))
                                    .tag(this)
                                    .upJson(params)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            if (position == -1)
                                                return;
                                            // Works the same as the like toggle but on the likesd
                                            // flag and likes count; only switching on shows a
                                            // toast.
                                            if (bean.getLikesd() == GlobalConfig.StatusNum.TYPE_ON) {
                                                bean.setLikesd(GlobalConfig.StatusNum.TYPE_OFF);
                                                bean.setLikes(bean.getLikes() - 1);
                                            } else {
                                                toast(getString(R.string.op_likes_success));
                                                bean.setLikesd(GlobalConfig.StatusNum.TYPE_ON);
                                                bean.setLikes(bean.getLikes() + 1);
                                            }
                                            mAdapter.setData(position, bean);
                                        }
                                    });
                        }
                        break;
                    case R.id.iv_sharemore: //更多
                        // Animates the row's iv_more arrow, then opens the share dialog built with
                        // the flags false, true, true.
                        AnimUtil.animImageView((ImageView) v.findViewById(R.id.iv_more), false);
                        ShareMoreDialog shareDialog = new ShareMoreDialog(mContext, false, true, true);
                        shareDialog.setShareLinstener(new ShareMoreDialog.OnShareLinstener() {

                            @Override
                            public void OnCancel() {
                                shareDialog.dismiss();
                            }

                            @Override
                            public void OnSave() {
                                shareDialog.dismiss();
                            }

                            @Override
                            public void OnShare(SHARE_MEDIA platform) {
                                //分享
                                String text = bean.getContent();
                                // Shares only the post's text content to the platform the user
                                // chose.
                                LogicUtils.shareText(getActivity(), platform, text);
                                shareDialog.dismiss();
                            }

                            @Override
                            public void OnDelete() {

                            }

                            @Override
                            public void OnReport() {
                                // The share dialog is closed before the report dialog opens, so
                                // the two are never shown together.
                                shareDialog.dismiss();
                                final ReportDialog reportDialog = new ReportDialog(mContext);
                                reportDialog.setDialogLinstener(new ReportDialog.OnShareLinstener() {

                                    @Override
                                    public void OnCancel() {
                                        reportDialog.dismiss();
                                    }

                                    @Override
                                    public void OnReport(String what) {
                                        // An empty reason closes the dialog without sending a
                                        // report.
                                        if (StringUtil.isEmpty(what)) {
                                            reportDialog.dismiss();
                                            return;
                                        }
                                        Map<String, String> params = RequestMap.getRequestMap(mContext);
                                        params.put("pid", bean.getId());
                                        // pid is the post id, and type marks the report as being
                                        // about a post through Const.QQPLAY_TYPE_SHUOSHUO.
                                        params.put("type", String.valueOf(Const.QQPLAY_TYPE_SHUOSHUO));
                                        params.put("what", what);
                                        OkGo.<String>post(Apis.getUrl(Apis.API_KL_ADDREPORT))
                                                .tag(this)
                                                .upJson(params)
                                                .execute(new StringCallback() {

                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        // Only the success callback is handled, so the
                                                        // report dialog closes only after the server accepts
                                                        // the report.
                                                        toast("已提交举报");
                                                        reportDialog.dismiss();
                                                    }

                                                });

                                    }

                                });
                                reportDialog.show();
                            }
                        });
                        shareDialog.show();
                        break;
                    case R.id.iv_copy: //复制
                        String copyText = bean.getContent();
                        // The post content is passed as both clip arguments; the toast appears
                        // only when the copy reports success.
                        boolean isCopy = Utils.putTextIntoClip(getActivity(), copyText, copyText);
                        if (isCopy) {
                            toast(getString(R.string.copy_shuoshuo));
                        }
                        break;
                    case R.id.tv_cate: //分类专辑
                        Bundle bundle = new Bundle();
                        bundle.putString("choice_title", bean.getCatname());
                        bundle.putInt("cateid", bean.getCateid());
                        break;
                    case R.id.ll_zuokapian://做卡片
                        AnimUtil.animImageView((ImageView) v.findViewById(R.id.iv_zuokapian), false);

                        break;
                }
            }
        });
    }

}
