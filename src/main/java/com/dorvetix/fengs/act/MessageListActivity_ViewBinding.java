/*
 * Connects MessageListActivity's annotated view fields to the views in its layout and sends
 * back-button clicks to onViewClicked, then undoes both in unbind.
 */
package com.dorvetix.fengs.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.widget.SwipeRecyclerView;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    /**
     * Kept so unbind can detach the click listener after the target's fields are cleared.
     */
    private View ivBackView;

    public MessageListActivity_ViewBinding(MessageListActivity target) {
        // The window's decor view is the lookup root, so each id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field when the id is absent from
        // source, so a field is never left null.
        target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener filters taps that arrive in rapid succession, so a quick double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_recycle_msg, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageListActivity target = this.target;
        // Because the first call nulls target, a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleRl = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.mRecyclerView = null;
        target.tvError = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
