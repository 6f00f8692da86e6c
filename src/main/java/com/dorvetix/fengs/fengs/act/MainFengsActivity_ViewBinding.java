/*
 * Connects MainFengsActivity's views and clicks. The constructor looks up title_rl and zBanner
 * into the activity's fields and attaches a debouncing click listener to each of the four tiles,
 * all of which forward to onViewClicked. unbind undoes this by clearing the fields and the
 * listeners, and it can succeed only once.
 */
package com.dorvetix.fengs.fengs.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvetix.fengs.R;
import com.zhuang.zbannerlibrary.ZBanner;

public class MainFengsActivity_ViewBinding implements Unbinder {
	private MainFengsActivity target;

	private View rlTplsView;
	private View rlBgsView;
	private View rlZaoView;
	private View rlMyView;

	public MainFengsActivity_ViewBinding(MainFengsActivity target) {
		// Uses the window's decor view as the root, so the layout must already be set;
		// MainFengsActivity calls setContentView before ButterKnife.bind.
		this(target, target.getWindow().getDecorView());
	}

	public MainFengsActivity_ViewBinding(final MainFengsActivity target, View source) {
		this.target = target;
		// If an id is missing from the layout, findRequiredView fails with an error that names the
		// field or method.
		target.mTitleRl = Utils.findRequiredView(source, R.id.title_rl, "field 'mTitleRl'");
		target.zBanner = Utils.findRequiredViewAsType(source, R.id.zBanner, "field 'zBanner'", ZBanner.class);

		rlTplsView = Utils.findRequiredView(source, R.id.rl_tpls, "method 'onViewClicked'");
		// DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
		// thread, which limits double taps on the tiles.
		rlTplsView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});

		rlBgsView = Utils.findRequiredView(source, R.id.rl_bgs, "method 'onViewClicked'");
		rlBgsView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});

		rlZaoView = Utils.findRequiredView(source, R.id.rl_zao, "method 'onViewClicked'");
		rlZaoView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});

		rlMyView = Utils.findRequiredView(source, R.id.rl_my, "method 'onViewClicked'");
		rlMyView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		MainFengsActivity target = this.target;
		// A second call throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleRl = null;
		target.zBanner = null;

		// Listeners are removed before the references are dropped, so the views no longer call
		// into the activity.
		rlTplsView.setOnClickListener(null);
		rlTplsView = null;

		rlBgsView.setOnClickListener(null);
		rlBgsView = null;

		rlZaoView.setOnClickListener(null);
		rlZaoView = null;

		rlMyView.setOnClickListener(null);
		rlMyView = null;
	}
}
