/*
 * Shows a paged four-column grid of fonts and hands the chosen font's local file path to the host
 * through fragmentCallBack. setData requests pages of COUNT items using the type, cateid and ishot
 * filters. Page 1 replaces the adapter data, and later pages, driven by onLoadMoreRequested, are
 * appended. A click checks login and may gate a need_vip item behind an ad dialog; callBack then
 * reports the cached file, asks to download it, or reports an empty path. A finished download
 * posts message 309 to InnerHandler, which runs callBack4Text to mark the selection and report the
 * file.
 */
package com.dorvetix.fengs.ppword.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.TextTypefaceAdapter;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.util.DownloadUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TextTypefaceFragment extends BasemoreFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.a_swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    private TTAdNative mTTAdNative;

    private TextTypefaceAdapter frameAdapter;
    /**
     * Set only by getInstance and sent as request parameters; String.valueOf turns a null Integer
     * into the text "null".
     */
    private Integer type, cateid, ishot;
    /**
     * Built in callBack as downloadDir plus separator plus file name, and read again by
     * callBack4Text once a download finishes.
     */
    private String localFile;

    private InnerHandler mInnnerHandler;

    /**
     * One-based page counter: reset to 1 by refreshData and onRefresh, and incremented by
     * load-more.
     */
    private int PAGE = 1;
    /**
     * Size of the last non-empty page, or 0 after an empty one; any value below COUNT makes
     * load-more end.
     */
    private int mCurrentCounter;
    private final int COUNT = 12;
    /**
     * Starts false and is set true by every non-empty response; load-more fails once while it is
     * false, then sets it so the next attempt proceeds.
     */
    private boolean isErr;

    private String ztFilename;
    private String downloadDir;

    /**
     * The adapter's data list, taken on click; callBack and callBack4Text index it with
     * mCurrPosition.
     */
    private List<BeanDressups.Bean> mList;
    /**
     * Boxed, so the i == mCurrPosition comparisons unbox it and need it set first.
     */
    private Integer mCurrPosition;


    public static TextTypefaceFragment getInstance(Integer type, Integer cateid, Integer ishot, boolean autoload) {
        TextTypefaceFragment fragment = new TextTypefaceFragment();
        fragment.type = type;
        fragment.cateid = cateid;
        fragment.ishot = ishot;
        // autoload comes from BasemoreFragment and decides whether setData sends any request.
        fragment.autoload = autoload;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        // Fills the @BindView fields, which initRecyclerview needs later.
        ButterKnife.bind(this, view);
        // Created here so download results can reach callBack4Text through a message.
        mInnnerHandler = new InnerHandler(this);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview creates frameAdapter, so it has to run before initListener attaches the
        // click listener.
        initRecyclerview();
        initListener();
    }

    private void initListener() {
        frameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!LogicUtils.isLoginDialog(mContext))
                    return;
                mList = adapter.getData();
                // Clicking the item that is already selected does nothing.
                if (mList.get(position).isSelected())
                    return;
                mList = adapter.getData();
                mCurrPosition = position;
                if (mList.get(position).isNeed_vip()) {
                    // callBack runs from onCompleted and from onAdClose when the close reports
                    // completion; onVideoComplete resets the VIP access time.
                    LogicUtils.isVipAdDialog(mContext, getActivity(), mTTAdNative, 1, new OnAdVideoDealingListener() {
                        @Override
                        public void onDealing() {
                        }

                        @Override
                        public void onCompleted() {
                            callBack(mList.get(position));
                        }

                        @Override
                        public void onVideoComplete() {
                            LogicUtils.resetAccessVipTime(mContext);
                        }

                        @Override
                        public void onAdClose(boolean isComplete) {
                            if (isComplete)
                                callBack(mList.get(position));
                        }

                        @Override
                        public void onFail() {
                        }
                    });

                } else {
                    callBack(mList.get(position));
                }

            }

        });

    }

    /**
     * Only the null check uses bean; the item actually used is mList at mCurrPosition, set by the
     * click handler just before.
     */
    private void callBack(BeanDressups.Bean bean) {
        if (bean == null)
            return;
        // An item with no org_file reports an empty fontFile and leaves the selection flags
        // untouched.
        if (Utils.isEmptyString(mList.get(mCurrPosition).getOrg_file())) {
            Bundle args = new Bundle();
            args.putString("fontFile", "");
            fragmentCallBack.successCallback(args);
            return;
        }

        downloadDir = FileUtil.getDownloadFileDir(getContext());
        ztFilename = FileUtil.splitForFileName(mList.get(mCurrPosition).getOrg_file());

        // For example, downloadDir "/d" and ztFilename "f.ttf" give "/d/f.ttf".
        localFile = downloadDir + File.separator + ztFilename;
        // A file already on disk is used at once; otherwise the user must confirm a download
        // first.
        if (!FileUtil.isFileExists(localFile)) {
            final ChooseDialog chooseDialog = new ChooseDialog(getContext());
            chooseDialog.setTitle("提示");
            chooseDialog.setMessage(getString(R.string.note_download_font));
            chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                @Override
                public void onCancel() {
                    // Clears the clicked item's selected flag and redraws the list before closing.
                    mList.get(mCurrPosition).setSelected(false);
                    frameAdapter.setNewData(mList);
                    chooseDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    // Progress runs from 0 to 100 as reported by onDownloading. The dialog cannot
                    // be cancelled; callBack4Text, or a failed download, dismisses it.
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setMessage("字体正在加载，请稍等...");
                    progressDialog.setProgress(0);
                    progressDialog.setMax(100);
                    progressDialog.show();
                    progressDialog.setCancelable(false);
                    // Saves into downloadDir under ztFilename, which is the same path as
                    // localFile.
                    DownloadUtil.get().download(mList.get(mCurrPosition).getOrg_file(), downloadDir, ztFilename, new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            // Success goes through the handler rather than calling callBack4Text
                            // directly, so the UI work runs on the handler's thread.
                            mInnnerHandler.sendEmptyMessage(309);
                        }

                        @Override
                        public void onDownloading(int progress) {
                            progressDialog.setProgress(progress);
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            // A failure only closes the progress dialog: no selection change and
                            // no callback.
                            progressDialog.dismiss();
                        }
                    });
                    // The choose dialog closes as soon as the download starts; only the progress
                    // dialog stays open.
                    chooseDialog.dismiss();
                }
            });
            chooseDialog.show();
        } else {
            // Leaves exactly one item selected; with five items and mCurrPosition 2, only index 2
            // ends up true.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(i == mCurrPosition);
            }
            frameAdapter.setNewData(mList);

            Bundle args = new Bundle();
            args.putString("fontFile", localFile);
            fragmentCallBack.successCallback(args);
        }
    }


    private void initRecyclerview() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.photo_lr_margin);
        // The decoration's span count of 4 matches the layout manager's four columns.
        GridSpacingItemDecoration gridDecoration = new GridSpacingItemDecoration(4, spaceSize, true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(gridDecoration);
        mRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        frameAdapter = new TextTypefaceAdapter(new ArrayList<BeanDressups.Bean>());
        frameAdapter.setEmptyView(getEmptyViewTop(mRecyclerView, getResources().getString(R.string.empty_tv)));
        mRecyclerView.setAdapter(frameAdapter);

        mSwiperefreshlayout.setColorSchemeColors(getResources().getColor(R.color.loading_color));
        mSwiperefreshlayout.setOnRefreshListener(this);

        // The first page is requested as soon as the grid is ready.
        setData(PAGE);
    }

    @Override
    public void refreshData() {
        PAGE = 1;
        setData(PAGE);
    }

    private void setData(int page) {
        // With autoload false no request is sent; a pull-to-refresh only stops its spinner.
        if (!this.autoload) {
            mSwiperefreshlayout.setRefreshing(false);
            return;
        }
        // Starts from the shared request map and adds the filters plus the page and COUNT.
        Map<String, String> map = RequestMap.getRequestMap(mContext);
        map.put("type", String.valueOf(type));
        map.put("cateid", String.valueOf(cateid));
        map.put("ishot", String.valueOf(ishot));
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(COUNT));

        ModelDressup.getDressups(mContext, map, new ModelBase.OnRespListener<BeanDressups>() {
            @Override
            public void onResponse(BeanDressups t) {
                // An empty page leaves the list as it was and stops the refresh indicator; its
                // zero count ends load-more.
                if (t.getData().getList().size() == 0) {
                    mCurrentCounter = 0;
                    mSwiperefreshlayout.setRefreshing(false);
                    return;
                }
                if (mSwiperefreshlayout.isRefreshing()) {
                    mSwiperefreshlayout.setRefreshing(false);

                }
                // Checks the PAGE field rather than the page argument; every caller here passes
                // PAGE, so the two agree.
                if (PAGE == 1)
                    frameAdapter.setNewData(t.getData().getList());
                else
                    frameAdapter.addData(t.getData().getList());

                isErr = true;
                mCurrentCounter = t.getData().getList().size();
                // Load-more is attached only after a full first page: 12 items attach it, while 7
                // items never do, so the grid stays at 7.
                if (PAGE == 1 && mCurrentCounter == COUNT)
                    setLoadMoreListener();
            }
        });

    }

    private void setLoadMoreListener() {
        frameAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 1000 ms before deciding whether to end, fetch or fail.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A short last page ends loading; for example, a page of 5 (or an empty page,
                // which sets the count to 0) calls loadMoreEnd.
                if (mCurrentCounter < COUNT) {
                    frameAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        // Asks for the next page and marks load-more complete at once; the
                        // response arrives later and is appended.
                        PAGE++;
                        setData(PAGE);
                        frameAdapter.loadMoreComplete();
                    } else {
                        isErr = true;
                        frameAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        PAGE = 1;
        setData(PAGE);
    }


    /**
     * Runs on the handler after a download; if no file exists at localFile, it returns with no
     * callback, otherwise it selects the item and reports the path.
     */
    private void callBack4Text() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (!FileUtil.isFileExists(localFile))
            return;
        if (mList.get(mCurrPosition) != null) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelected(i == mCurrPosition);
            }
            frameAdapter.setNewData(mList);
        }
        Bundle args = new Bundle();
        args.putString("fontFile", localFile);
        fragmentCallBack.successCallback(args);
    }

    @Override
    public void initData() {
    }

    /**
     * Static and holding only a WeakReference, so a pending message does not keep the fragment
     * alive.
     */
    private static class InnerHandler extends Handler {

        private final WeakReference<TextTypefaceFragment> mReference;

        InnerHandler(TextTypefaceFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 309: font download finished
            if (msg.what == 309) {
                // Once the fragment has been collected, the message is dropped.
                TextTypefaceFragment fragment = mReference.get();
                if (fragment != null)
                    fragment.callBack4Text();
            }
        }
    }
}
