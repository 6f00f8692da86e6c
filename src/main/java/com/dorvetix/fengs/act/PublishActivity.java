/*
 * Lets the user write a text post and send it through FeedbackPresenterImpl, with this activity as
 * that presenter's FeedBackView. A tap on the publish label passes the LogicUtils.isLoginDialog
 * gate, then the empty-text check, and then calls presenter.feedback. The presenter answers
 * through feedbackSuccess, which toasts and closes the screen. The back icon closes at once when
 * the field is empty and otherwise asks before discarding the draft.
 */
package com.dorvetix.fengs.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.data.FeedBackData;
import com.dorvetix.fengs.mvp.presenter.impl.FeedbackPresenterImpl;
import com.dorvetix.fengs.mvp.view.FeedBackView;
import com.dorvetix.fengs.util.LogicUtils;

/**
 * 发布发表说说
 */
public class PublishActivity extends BaseActivity implements FeedBackView {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.edt_content)
    EditText edtContent;
    /**
     * Created in onCreate with this activity as its view, so the presenter's results come back
     * through loadFeedbacks and feedbackSuccess.
     */
    FeedbackPresenterImpl mFeedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Must run after setContentView because the views are looked up in the inflated layout,
        // and every later use of the bound fields depends on it.
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        tvPublish.setVisibility(View.VISIBLE);
        edtContent.addTextChangedListener(new TalkTextWatcher());
        mFeedbackPresenter = new FeedbackPresenterImpl(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_publish:
                // Publishing goes ahead only when isLoginDialog returns true; otherwise the tap
                // does nothing more here.
                if (LogicUtils.isLoginDialog(this)) {
                    publish();
                }
                break;
        }
    }

    private void publish() {
        String content = edtContent.getText().toString();
        // The text is not trimmed, so a field holding only spaces counts as non-empty and is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.talk_can_not_empty, Toast.LENGTH_LONG).show();
        } else {
            // Both trailing arguments are empty strings here; PublishExpressActivity puts its top
            // flag in the second one.
            mFeedbackPresenter.feedback(content, "", "");
        }
    }

    /**
     * Required by FeedBackView; this screen shows no list, so loaded feedback is ignored.
     */
    @Override
    public void loadFeedbacks(FeedBackData feedBackData) {

    }

    @Override
    public void feedbackSuccess(String s) {
        toast("发表成功：" + s);
        finish();
    }

    public class TalkTextWatcher implements TextWatcher {
        public TalkTextWatcher() {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            TextUtils.isEmpty(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private void back() {
        // An empty field needs no confirmation, but any text at all, even a single space, brings
        // up the discard dialog.
        if (TextUtils.isEmpty(edtContent.getText().toString())) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.give_up_edit_question);
            builder.setPositiveButton(R.string.give_up_edit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // The negative button has no action, so choosing it only dismisses the dialog and
            // keeps the draft.
            builder.setNegativeButton(R.string.continue_edit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }
}
