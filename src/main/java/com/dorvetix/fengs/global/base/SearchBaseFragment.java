package com.dorvetix.fengs.global.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetix.fengs.util.ToastUtils;

/**
 * Base of the search result pages. The search screen sets the {@link #keyword}, switches
 * {@link #autoload} on and calls {@link #refreshData()}; a page requests nothing while autoload is
 * off. {@link #initData()} runs once, when the page is first visible.
 */
public abstract class SearchBaseFragment extends Fragment {

    protected Context mContext;
    protected String keyword;
    public boolean autoload;
    protected boolean isFirst = true;

    /** First load of the page, once it is first visible; pages that only search leave it empty. */
    public void initData() {
    }

    /** Runs the search again with the current keyword. */
    public abstract void refreshData();

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setAutoload(boolean autoload) {
        this.autoload = autoload;
    }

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

    private void loadIfShown() {
        if (isFirst && BaseViews.isShown(this)) {
            initData();
            isFirst = false;
        }
    }

    @Override
    public void onDestroy() {
        unregister();
        super.onDestroy();
    }

    public View getEmptyView(RecyclerView recyclerView, String text) {
        return BaseViews.emptyView(recyclerView, text);
    }

    /** A one-line header above the results, showing text. */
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

    // Answers of the mvp views; the result lists show their own refresh spinners.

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
