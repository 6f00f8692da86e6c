/*
 * Stand-in for the TickView (chengang) API used by this app: a checkable view that draws a grey
 * ring when unchecked and, when checked, a filled circle with a white tick stroked in by a short
 * animation; toggle() flips the state.
 */
package com.github.chengang.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class TickView extends View implements Checkable {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private final Path tickPart = new Path();
    private boolean checked;
    private float progress;
    private ValueAnimator animator;

    public TickView(Context context) {
        this(context, null);
    }

    public TickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stub reads no custom attributes from attrs and always uses these fixed colours and
        // stroke widths. The library's TickView takes its colours, radius and animation rate from
        // XML attributes.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2.5f * density);
        ringPaint.setColor(Color.parseColor("#CCCCCC"));
        fillPaint.setColor(Color.parseColor("#FF7F4F"));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(3f * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        if (animator != null) animator.cancel();
        if (checked) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(600);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = 0f;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) (60 * getResources().getDisplayMetrics().density);
        int w = resolveSize(fallback, widthMeasureSpec);
        int h = resolveSize(fallback, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        if (r <= 0) return;
        if (!checked) {
            canvas.drawCircle(cx, cy, r, ringPaint);
            return;
        }
        // the circle fills first, the tick is drawn in during the rest of the animation
        canvas.drawCircle(cx, cy, r * Math.min(1f, progress * 2f), fillPaint);
        float tickProgress = Math.max(0f, (progress - 0.4f) / 0.6f);
        if (tickProgress <= 0f) return;
        tick.reset();
        tick.moveTo(cx - r * 0.45f, cy + r * 0.02f);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        tick.lineTo(cx + r * 0.48f, cy - r * 0.3f);
        PathMeasure measure = new PathMeasure(tick, false);
        tickPart.reset();
        float length = measure.getLength();
        measure.getSegment(0, length * tickProgress, tickPart, true);
        canvas.drawPath(tickPart, tickPaint);
    }
}
