package com.dorvetix.fengs.global.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetix.fengs.util.ToastUtils;

/**
 * Base of the list pages. The first load runs in {@link #initData()}, called once the page is
 * first shown to the user (resumed, visible in its pager, not hidden), so pages kept alive in a
 * pager do not all load at once. Also gives the common answers of the mvp views.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    /** True until the first load has run; subclasses clear it in initData as well. */
    protected boolean isFirst = true;

    /** First load of the page; runs once, when the page is first visible. */
    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadIfShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            loadIfShown();
        }
    }

    private void loadIfShown() {
        if (isFirst && BaseViews.isShown(this)) {
            initData();
            isFirst = false;
        }
    }

    @Override
    public void onDestroy() {
        // Balances a register() whose page never called unregister().
        unregister();
        super.onDestroy();
    }

    /** Moves the title bar below a transparent status bar. */
    public void setStatus(View titleBar) {
        BaseViews.setStatus(requireActivity(), titleBar);
    }

    public View getEmptyView(RecyclerView recyclerView, String text) {
        return BaseViews.emptyView(recyclerView, text);
    }

    /** A one-line header above the list, showing text. */
    public View getHeaderView(RecyclerView recyclerView, String text) {
        return BaseViews.headerView(recyclerView, text);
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

    // Answers of the mvp views; the lists show their own refresh spinners.

    public void showProgress() {
    }

    public void hideProgress() {
    }

    public void showError(Throwable e) {
        BaseViews.showError(mContext);
    }

    public void showFailure(String message) {
        BaseViews.showFailure(mContext, message);
    }
}
