/*
 * Shows the paged comment list for one item whose id arrives in the launching intent, and lets the
 * signed-in user post a new comment. Every load goes through setData, which posts the id and a
 * page number. Page 1 replaces the list; it runs at start, on pull-to-refresh and after a
 * successful post. Later pages, asked for by the adapter's load-more callback, are appended. The
 * fields PAGE, mCurrentCounter and isErr carry paging state between setData responses and
 * onLoadMoreRequested. Leaving by the back icon or the system back key returns RESULT_OK with
 * whether a comment was posted.
 */
package com.dorvetix.fengs.sskuolie.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.ApiState;
import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanBase;
import com.dorvetix.fengs.global.api.bean.BeanKuolieComments;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.SpacesItemDecoration;
import com.dorvetix.fengs.sskuolie.adapter.KuolieCommentAdapter;
import com.dorvetix.fengs.util.KeyBoardUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：单个Kuolie的评论列表
 */
public class KuolieCommentActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Id of the item whose comments are shown; it is sent with every list and post request and
     * handed back to the caller on exit.
     */
    private String kuolieId = "";
    private String authAvatar = "";
    private KuolieCommentAdapter mAdapter;


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.send_btn)
    Button btnSend;
    @BindView(R.id.send_et)
    EditText etComment;
    @BindView(R.id.send_ll)
    LinearLayout llSend;
    @BindView(R.id.iv_auth_avatar)
    ImageView ivAuthAvatar;
    /**
     * Set true once a post succeeds and never reset, so the result tells the caller whether any
     * comment was posted during this visit.
     */
    private boolean commented = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuolie_comment);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        // The activity must be started with extras carrying "kuolieId"; if getExtras() returns
        // null this line throws.
        kuolieId = getIntent().getExtras().getString("kuolieId");
        // The avatar URL comes from the "_User" preferences and defaults to an empty string when
        // none is stored.
        authAvatar = (String) SPUtils.get(context, "_User", "avatar", "");
        Glide.with(this).load(authAvatar).into(ivAuthAvatar);
        initRecyclerview();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initEvent() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the tag arms the pre-draw listener added next, which resizes the send
                // bar once and then sets the tag back to true.
                etComment.setTag(false);
                caculateHeight(llSend, etComment, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Grows the send bar to fit the typed text at the next draw, estimating characters per line as
     * width divided by text size. Example: a width of 600 px and a text size of 40 px give
     * floor(15.0) = 15 characters per line. Forty characters exceed that, so lines = (int)(40 /
     * 15.0) = 2, and the bar becomes the edit text's current height plus 2 × 40 = 80 px while
     * keeping its old width.
     */
    private void caculateHeight(final LinearLayout linearLayout, final EditText editText, final String contents) {
        editText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes each registered listener run at most once.
                editText.getViewTreeObserver().removeOnPreDrawListener(this);
                boolean flag = (boolean) editText.getTag();
                // Several edits before one draw queue several listeners; the first one sets the
                // tag to true, so the rest skip the resize.
                if (!flag) {
                    editText.setTag(true);
                    int width = editText.getWidth();
                    int height = editText.getHeight();
                    // Width and height are zero before layout, and then no estimate can be made.
                    if (width != 0 && height != 0) {
                        if (TextUtils.isEmpty(contents)) {
                            return true;
                        }

                        int len = contents.length();
                        float textSize = editText.getTextSize();
                        double real_text_len = Math.floor(width / textSize);

                        if (len > real_text_len) {
                            int oldHeight = height;
                            int lines = (int) (len / real_text_len);
                            int oldWidth = linearLayout.getLayoutParams().width;
                            int addHeight = (int) (lines * textSize);
                            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(oldWidth, oldHeight + addHeight);
                            linearLayout.setLayoutParams(ll);
                        }
                    }
                }

                // Returning true lets the current draw go ahead in every branch.
                return true;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //隐藏软键盘
                KeyBoardUtils.hideInputForce(this, etComment);
                setResultOk();
                break;
            case R.id.send_btn:
                //检查绑定
                if (!LogicUtils.isBindMobileDialog(context)) return;
                //检查评论内容
                String content = etComment.getText().toString();
                if (StringUtil.isEmpty(content)) {
                    toast("评论内容不能为空哦");
                    return;
                }
                if (StringUtil.isEmpty(kuolieId)) {
                    toast("未知错误");
                    return;
                }
                addComment(content);
                break;

        }
    }

    /**
     * Hands the caller the posted flag and the item id, then closes. Both the back icon and the
     * system back key end here after hiding the keyboard.
     */
    private void setResultOk() {
        Intent rekuolie = new Intent();
        rekuolie.putExtra("commented", commented);
        rekuolie.putExtra("kuolieId", kuolieId);
        setResult(RESULT_OK, rekuolie);
        finish();
    }

    /**
     * Posts the text for the current item after a login check. A non-success state code shows the
     * server's message and keeps the typed text. Success marks commented, clears the field and
     * reloads page 1, so the new comment and the updated total appear.
     */
    public void addComment(String comment) {
        if (!LogicUtils.isLoginDialog(context)) return;
        Map<String, String> requestMap = RequestMap.getRequestMap(context);
        requestMap.put("id", kuolieId);
        requestMap.put("content", comment);
        // Requests are tagged with this activity so OkGo can address them as a group.
        OkGo.post(Apis.getUrl(Apis.API_KL_ADDCOMMENT))
                .tag(this)
                .upJson(requestMap)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BeanBase beanBaseState = gson.fromJson(s, BeanBase.class);
                        if (beanBaseState.getState().getCode() != ApiState.STATE_SUCCESS) {
                            toast(beanBaseState.getState().getMessage());
                            return;
                        }
                        commented = true;
                        etComment.setText("");
                        setData(1);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        //隐藏软键盘
        KeyBoardUtils.hideInputForce(this, etComment);
        setResultOk();

    }

    private void initRecyclerview() {
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration
                (getResources().getDimensionPixelSize(R.dimen.padding_middle_15)));
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new KuolieCommentAdapter(new ArrayList());
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first page is fetched only after the adapter is attached.
        setData(1);
    }

    /**
     * 从服务器拉取评论数据
     */
    private void setData(final int page) {
        // A page-1 load resets the page counter at once, while later pages store their number only
        // after a successful response.
        if (page == 1) {
            PAGE = 1;
        }
        Map<String, String> requestMap = RequestMap.getRequestMap(context);
        requestMap.put("id", kuolieId);
        requestMap.put("page", String.valueOf(page));
        OkGo.post(Apis.getUrl(Apis.API_KL_GETCOMMENTS))
                .tag(this)
                .upJson(requestMap)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BeanKuolieComments beancomments = gson.fromJson(s, BeanKuolieComments.class);
                        //已屏蔽，或者已删除
                        if (beancomments.getState().getCode() != ApiState.STATE_SUCCESS) {
                            // Any non-success state is taken as the item being unavailable: a
                            // message is shown and the screen closes one second later, with the
                            // list left untouched.
                            toast(getString(R.string.kuolie_not_allow_share));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                            return;
                        }
                        // Stops the pull-to-refresh spinner after a successful load.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (page == 1) {
                            mAdapter.setNewData(beancomments.getData().getList());
                        } else {
                            PAGE = page;
                            mAdapter.addData(beancomments.getData().getList());
                            mAdapter.loadMoreComplete();
                        }
                        // The title shows the server's total count, not the number of rows loaded
                        // so far.
                        tvTitle.setText("评论（" + beancomments.getData().getTotal() + "）");
                        isErr = true;
                        // Size of the page just received; onLoadMoreRequested compares it with
                        // COUNT to decide whether another page may exist.
                        mCurrentCounter = beancomments.getData().getList().size();

                        // Load-more is attached only when the first page is full; a first page of,
                        // say, 7 of 10 rows never enables it.
                        if (page == 1 && mCurrentCounter == COUNT) {
                            setLoadMoreListener();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed later page shows the adapter's retry footer, while a failed
                        // first page leaves the list as it was.
                        if (page > 1) {
                            mAdapter.loadMoreFail();
                        }
                    }


                });
    }

    private void setLoadMoreListener() {
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    /**
     * Every successful load sets this to true, and onLoadMoreRequested fetches the next page only
     * while it is true.
     */
    private boolean isErr;
    private int PAGE = 1;
    /**
     * Page size the server is expected to return; a shorter page means the last page has been
     * reached.
     */
    private final int COUNT = 10;
    private int mCurrentCounter;

    @Override
    public void onRefresh() {
        setData(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // After a one-second delay, a short last page ends loading. Otherwise the page after PAGE
        // is requested; with PAGE 2 and a full page of 10, page 3 is fetched. When isErr is false,
        // the footer shows a failure instead and isErr is set, so the next attempt goes ahead.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {


                if (mCurrentCounter < COUNT) {
                    mAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        // PAGE advances and loading completes only once the response arrives.
                        setData(PAGE + 1);
                    } else {
                        isErr = true;
                        mAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

}
