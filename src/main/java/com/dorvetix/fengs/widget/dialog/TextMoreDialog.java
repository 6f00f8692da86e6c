/*
 * Shows a bottom-docked, non-cancelable text entry sheet. It preloads the given text with the
 * cursor at its end, opens the soft keyboard, and reports each edit through OnTextChange. When OK
 * is tapped it closes the keyboard and hands the final text to OnSuccess, substituting
 * default_photo_text when the field is empty. The text is set before initEvent adds the watcher,
 * so the preloaded text does not trigger OnTextChange. The listener must be set before the user
 * can type, since both the watcher and onClick call it without a null check.
 */
package com.dorvetix.fengs.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.util.KeyBoardUtils;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

public class TextMoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so that onClick can close the keyboard and look up the fallback string from resources.
     */
    private final Context dContext;
    RelativeLayout rlContent;
    MaterialEditText mEditText;
    Button btnOk;
    OnLinstener onLinstener;

    public void setDoLinstener(OnLinstener onLinstener) {
        this.onLinstener = onLinstener;
    }

    /**
     * Builds the plain variant, whose hint comes from the layout.
     */
    public TextMoreDialog(Context context, String text) {
        super(context, R.style.Theme_ShareDialog);
        dContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_text_more, null);
        setContentView(view);
        // Back presses and outside taps cannot close the sheet, and the dialog never dismisses
        // itself. It goes away only when the listener dismisses it, typically in OnSuccess.
        setCancelable(false);
        rlContent = view.findViewById(R.id.rl_content);
        mEditText = view.findViewById(R.id.mEditText);
        mEditText.setText(text);
        // Skipped when StringUtil.isEmpty reports the text as empty. For "abc" the cursor lands at
        // index 3, after the last character.
        if (!StringUtil.isEmpty(text)) {
            mEditText.setSelection(text.length());
        }
        btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
        initEvent();
        // Asked for during construction, before the dialog is shown.
        KeyBoardUtils.openKeybord(mEditText, dContext);

        Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Builds the same sheet as the two-argument constructor. The only visible difference is the
     * hint, which changes when isDiary is true.
     */
    public TextMoreDialog(Context context, String text, boolean isDiary, int type) {
        super(context, R.style.Theme_ShareDialog);
        dContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_text_more, null);
        setContentView(view);
        setCancelable(false);
        rlContent = view.findViewById(R.id.rl_content);
        mEditText = view.findViewById(R.id.mEditText);
        mEditText.setText(text);
        if (!StringUtil.isEmpty(text)) {
            mEditText.setSelection(text.length());
        }
        btnOk = view.findViewById(R.id.btn_ok);

        if (isDiary) {
            // The diary hint replaces whatever hint the layout declares.
            mEditText.setHint(getContext().getString(R.string.edittext_mulline_text_hint));
        }
        btnOk.setOnClickListener(this);
        initEvent();
        KeyBoardUtils.openKeybord(mEditText, dContext);

        Window window = getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @OnClick(R.id.btn_ok)
    @Override
    public void onClick(View view) {
        // Only btn_ok is handled, and any other view is ignored.
        if (view.getId() == R.id.btn_ok) {
            // The keyboard is closed before the callback, so it is already going away if the
            // listener dismisses the dialog.
            KeyBoardUtils.closeKeybord(mEditText, dContext);
            String text = mEditText.getText().toString();
            // An empty field still yields text: clearing it and tapping OK delivers the
            // default_photo_text string.
            if (StringUtil.isEmpty(text)) {
                text = dContext.getResources().getString(R.string.default_photo_text);
            }
            onLinstener.OnSuccess(text);
        }
    }

    private void initEvent() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every typed, pasted or deleted character after construction and passes
                // the whole current content, not only the changed range.
                String text = s.toString();
                onLinstener.OnTextChange(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * OnSuccess receives the committed text and OnTextChange the live text, while OnCancel has no
     * arguments.
     */
    public interface OnLinstener {
        void OnSuccess(String name);

        void OnCancel();

        void OnTextChange(String name);
    }
}
