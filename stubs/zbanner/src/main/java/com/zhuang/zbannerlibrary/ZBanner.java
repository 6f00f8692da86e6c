/*
 * Stand-in for the ZBanner library API used by this app: ZBanner, a ViewPager showing the
 * Fragment pages of a ZBannerAdapter; star(showMs, switchMs) starts auto-play, turning to the
 * next page (after the last, back to the first) every showMs with a page-turn taking switchMs.
 * Auto-play pauses while the user touches the banner.
 */
package com.zhuang.zbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ZBanner extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int showMs;
    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!playing || getAdapter() == null) return;
            int count = getAdapter().getCount();
            if (count > 1) {
                int next = (getCurrentItem() + 1) % count;
                setCurrentItem(next, true);
            }
            handler.postDelayed(this, showMs);
        }
    };

    public ZBanner(Context context) {
        this(context, null);
    }

    public ZBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
    }

    public void setAdapter(ZBannerAdapter adapter) {
        super.setAdapter(adapter);
    }

    /** Starts auto-play: a new page every showMs milliseconds, each turn animated over switchMs. */
    public void star(int showMs, int switchMs) {
        this.showMs = showMs;
        setTurnDuration(switchMs);
        playing = true;
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, showMs);
    }

    /** ViewPager has no public setting for the length of a page turn; its scroller is replaced. */
    private void setTurnDuration(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // the ViewPager's own turn length stays
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (playing) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turn);
                handler.postDelayed(turn, showMs);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, showMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
