package com.dorvetix.fengs.global.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.util.ToastUtils;

/**
 * Base of the pages that report to a host (editor panels, tab pages). The host sets a
 * {@link FragmentCallback}; {@link #autoload} says whether the page may load now, and the host
 * calls {@link #refreshData()} when it turns it on. {@link #initData()} runs once, when the page
 * is first visible.
 */
public abstract class BasemoreFragment extends Fragment {

    protected Context mContext;
    /** Whether the page may request its data; hosts switch it on when the page is first selected. */
    public boolean autoload;
    protected FragmentCallback fragmentCallBack;
    /** Loading dialog; exists from onAttach on (pages may replace it with their own). */
    protected ProgressDialog progressDialog;

    private boolean inited;

    public abstract void initData();

    /** Reloads the page's data; pages with data override it. */
    public void refreshData() {
    }

    public void setCallback(FragmentCallback callback) {
        this.fragmentCallBack = callback;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.system_loading));
            progressDialog.setCancelable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            initIfShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            initIfShown();
        }
    }

    private void initIfShown() {
        if (!inited && BaseViews.isShown(this)) {
            inited = true;
            initData();
        }
    }

    @Override
    public void onDestroy() {
        BaseViews.dismiss(progressDialog);
        unregister();
        super.onDestroy();
    }

    /** Moves the title bar below a transparent status bar. */
    public void setStatus(View titleBar) {
        BaseViews.setStatus(requireActivity(), titleBar);
    }

    /**
     * For the account page, whose header runs under the status bar: moves the header content
     * (mine) down by the status bar height, like the title bar.
     */
    public void setMineStatus(View mine, View titleBar) {
        BaseViews.addTopInset(mine, BaseViews.statusBarHeight(requireActivity()));
    }

    /** Dark status bar icons for a light title bar. */
    public void StatusBarLightMode(Activity activity) {
        BaseViews.setStatusBarLight(activity);
    }

    public View getEmptyView(RecyclerView recyclerView, String text) {
        return BaseViews.emptyView(recyclerView, text);
    }

    /** Empty view whose text sits at the top (short panels). */
    public View getEmptyViewTop(RecyclerView recyclerView, String text) {
        return BaseViews.emptyViewTop(recyclerView, text);
    }

    public void toast(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    public void register() {
        BaseViews.register(this);
    }

    public void unregister() {
        BaseViews.unregister(this);
    }

    // Answers of the mvp views.

    public void showProgress() {
    }

    public void hideProgress() {
        BaseViews.dismiss(progressDialog);
    }

    public void showError(Throwable e) {
        hideProgress();
        BaseViews.showError(mContext);
    }

    public void showFailure(String message) {
        hideProgress();
        BaseViews.showFailure(mContext, message);
    }
}
