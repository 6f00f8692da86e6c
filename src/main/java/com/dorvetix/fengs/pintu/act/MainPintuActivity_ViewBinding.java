/*
 * Connects a MainPintuActivity to its layout. The constructor stores the title view and the
 * carousel in the activity's fields and attaches debounced click listeners to six views, each of
 * which forwards to onViewClicked, whose switch tells them apart by id. The six clicked views are
 * kept here only so unbind can detach their listeners. unbind nulls the activity's two view fields
 * and removes those listeners; it succeeds once per instance and throws if called again.
 */
package com.dorvetix.fengs.pintu.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class MainPintuActivity_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; a null here marks the bindings as already cleared.
     */
    private MainPintuActivity target;

    private View view7f090205;

    private View view7f0901d4;

    private View view7f0903b2;

    private View view7f0903c0;

    private View view7f0903e2;

    private View view7f0903b3;

    public MainPintuActivity_ViewBinding(MainPintuActivity target)
    {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MainPintuActivity_ViewBinding(final MainPintuActivity target, View source)
    {
        this.target = target;

        View view;
        // mTitleRl is a plain View and needs no type check; scrollView must be a
        // DiscreteScrollView, or the lookup fails with an exception naming the field.
        target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", DiscreteScrollView.class);
        // The six listeners are debounced, so a quick burst of taps on these views reaches
        // onViewClicked once rather than scheduling several delayed actions.
        view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onViewClicked'");
        view7f090205 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_advip, "method 'onViewClicked'");
        view7f0901d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_multi, "method 'onViewClicked'");
        view7f0903b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sc, "method 'onViewClicked'");
        view7f0903c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_zao, "method 'onViewClicked'");
        view7f0903e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my, "method 'onViewClicked'");
        view7f0903b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        MainPintuActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the field before cleanup makes a second unbind throw instead of touching views
        // that were already released.
        this.target = null;

        target.mTitleRl = null;
        target.scrollView = null;

        // Dropping each listener releases that listener's reference to target, so the views no
        // longer keep the activity reachable through it.
        view7f090205.setOnClickListener(null);
        view7f090205 = null;
        view7f0901d4.setOnClickListener(null);
        view7f0901d4 = null;
        view7f0903b2.setOnClickListener(null);
        view7f0903b2 = null;
        view7f0903c0.setOnClickListener(null);
        view7f0903c0 = null;
        view7f0903e2.setOnClickListener(null);
        view7f0903e2 = null;
        view7f0903b3.setOnClickListener(null);
        view7f0903b3 = null;
    }
}
