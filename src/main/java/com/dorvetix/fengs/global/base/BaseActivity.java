package com.dorvetix.fengs.global.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.util.ToastUtils;

/**
 * Base of the app's screens. Subclasses set their own layout and bindings; this class keeps the
 * context, a loading dialog, status bar helpers, EventBus registration and the common answers of
 * the mvp views (progress, error, failure).
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    /** Loading dialog; exists from onCreate on. Downloads also report progress through it. */
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.system_loading));
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        BaseViews.dismiss(progressDialog);
        // Balances a register() whose screen never called unregister().
        unregister();
        super.onDestroy();
    }

    /** Moves the title bar below a transparent status bar. */
    public void setStatus(View titleBar) {
        BaseViews.setStatus(this, titleBar);
    }

    /** Dark status bar icons for a light title bar. */
    public void setStatusBarLight(Activity activity) {
        BaseViews.setStatusBarLight(activity);
    }

    public void toast(String msg) {
        ToastUtils.showToast(context, msg);
    }

    /** Empty view for a list adapter, showing text. */
    public View getEmptyView(RecyclerView recyclerView, String text) {
        return BaseViews.emptyView(recyclerView, text);
    }

    public void showDialog() {
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideDialog() {
        BaseViews.dismiss(progressDialog);
    }

    /** Registers this screen's @Subscribe methods with EventBus (once). */
    public void register() {
        BaseViews.register(this);
    }

    public void unregister() {
        BaseViews.unregister(this);
    }

    // Answers of the mvp views that the screens do not write themselves.

    public void showProgress() {
        showDialog();
    }

    public void hideProgress() {
        hideDialog();
    }

    /** A request failed (network or parse): hide the loading state and say so. */
    public void showError(Throwable e) {
        hideDialog();
        toast(getString(R.string.net_error_tv));
    }

    /** The server answered with an error message. */
    public void showFailure(String message) {
        hideDialog();
        toast(message);
    }
}
