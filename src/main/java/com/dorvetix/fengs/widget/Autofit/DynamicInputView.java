/*
 * Wraps a borderless EditText that fills the frame and, after each edit and size change, picks the
 * largest font size at which the whole text fits. The search lays the text out with a StaticLayout
 * at the current width, stepping down 1sp from 28sp, and stops at 14sp even if the text still
 * overflows.
 */
package com.dorvetix.fengs.widget.Autofit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Text input whose font shrinks as the text grows, so all of it stays visible in the box (from
 * 28sp down to 14sp; below that it scrolls). Takes android:hint from the layout.
 */
public class DynamicInputView extends FrameLayout {

    private static final float MAX_SP = 28f;
    private static final float MIN_SP = 14f;

    private final EditText editText;

    public DynamicInputView(Context context) {
        this(context, null);
    }

    public DynamicInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        // Starts at the largest size; each fit restarts its search at MAX_SP, so the text grows
        // back when text is deleted.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, MAX_SP);
        if (attrs != null) {
            // Requests only android:hint, so index 0 of the returned array is that attribute.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            CharSequence hint = a.getText(0);
            a.recycle();
            if (hint != null) {
                editText.setHint(hint);
            }
        }
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                fitText();
            }
        });
    }

    /** The typed text. */
    public String getText() {
        return editText.getText().toString();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits for the new size; fitText measures the EditText and returns without change while
        // it still has no size.
        fitText();
    }

    /** Largest size (1sp steps) at which the whole text fits the box. */
    private void fitText() {
        // The text area is the EditText's size minus its padding; zero or less means it has not
        // been laid out, so the size is left as it is.
        int width = editText.getWidth() - editText.getPaddingLeft() - editText.getPaddingRight();
        int height = editText.getHeight() - editText.getPaddingTop() - editText.getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        CharSequence text = editText.getText();
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        // A copy of the paint, so trying sizes does not change the text on screen.
        TextPaint paint = new TextPaint(editText.getPaint());
        float sp = MAX_SP;
        // Each pass lays the text out at sp and stops at the first size whose height fits; if 20sp
        // is the first that fits, the loop ends there. If none fits, the loop ends with sp at
        // MIN_SP without measuring it.
        while (sp > MIN_SP) {
            paint.setTextSize(sp * scaled);
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                    1f, editText.getLineSpacingExtra(), true);
            if (layout.getHeight() <= height) {
                break;
            }
            sp -= 1f;
        }
        // getTextSize is in pixels, so sp is multiplied by scaledDensity before comparing.
        if (editText.getTextSize() != sp * scaled) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }
}
