/*
 * Connects a FreePinProcessActivity to its layout. The constructor looks up eight views by
 * resource id and stores them in the activity's fields. It also gives four further views debounced
 * click listeners, all of which forward to the activity's single onViewClicked handler. Those four
 * clicked views are kept in fields of this object so that unbind can later detach their listeners.
 * unbind clears the activity's view fields and the listeners, and can succeed only once per
 * binding; a second call throws.
 */
package com.dorvetix.fengs.pintu.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorvetix.fengs.R;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.sticker.StickerView;

public class FreePinProcessActivity_ViewBinding implements Unbinder
{
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private FreePinProcessActivity target;

    /**
     * Holds a clicked view so unbind can remove its listener; the other three view fields serve
     * the same role for the other clickable views.
     */
    private View view7f0902b7;

    private View view7f09022e;

    private View view7f0901e0;

    private View view7f0903b8;

    /**
     * Uses the activity's window decor view as the search root, so every id must be found
     * somewhere in the window's view hierarchy.
     */
    public FreePinProcessActivity_ViewBinding(FreePinProcessActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public FreePinProcessActivity_ViewBinding(final FreePinProcessActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the id is absent or the view is not
        // of the given class; the quoted text names the field in that failure message.
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_top_menu, "field 'rlTopbar'", RelativeLayout.class);
        target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tablayout, "field 'llTabLayout'", LinearLayout.class);
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.frame_tablayout, "field 'mTablayout'", CommonTabLayout.class);
        target.llViewpaper = Utils.findRequiredViewAsType(source, R.id.ll_viewpager, "field 'llViewpaper'", LinearLayout.class);
        target.stickerView = Utils.findRequiredViewAsType(source, R.id.stv_sticker, "field 'stickerView'", StickerView.class);
        target.puzzleView = Utils.findRequiredViewAsType(source, R.id.puzzle_view, "field 'puzzleView'", PuzzleView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        // Each clickable view is looked up without a type check, remembered in a field for unbind,
        // and given a DebouncingOnClickListener, which suppresses repeated clicks in quick
        // succession.
        view = Utils.findRequiredView(source, R.id.ll_puzzleView, "method 'onViewClicked'");
        view7f0902b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // All four views share one handler, and the activity tells them apart by the id of
                // the view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
        view7f09022e = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0901e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_parent, "method 'onViewClicked'");
        view7f0903b8 = view;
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
        // Copied to a local so the field can be nulled before the cleanup below still uses the
        // activity.
        FreePinProcessActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the field first makes any later unbind hit the exception above.
        this.target = null;

        target.titleRl = null;
        target.rlTopbar = null;
        target.llTabLayout = null;
        target.mTablayout = null;
        target.llViewpaper = null;
        target.stickerView = null;
        target.puzzleView = null;
        target.tvText = null;

        // Removing each listener drops the anonymous class's reference to target, so the views no
        // longer keep the activity reachable through it.
        view7f0902b7.setOnClickListener(null);
        view7f0902b7 = null;
        view7f09022e.setOnClickListener(null);
        view7f09022e = null;
        view7f0901e0.setOnClickListener(null);
        view7f0901e0 = null;
        view7f0903b8.setOnClickListener(null);
        view7f0903b8 = null;
    }
}
