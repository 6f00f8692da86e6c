/*
 * A second publish screen built on a DynamicInputView. It checks that the text is non-empty, sends
 * it with the isTop flag through FeedbackPresenterImpl and, on feedbackSuccess, opens
 * PublishResultActivity and finishes itself. The back icon follows the same discard rule as
 * PublishActivity. The presenter is created in onCreate and receives this activity as its
 * FeedBackView.
 */
package com.dorvetix.fengs.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.dorvetix.fengs.widget.Autofit.DynamicInputView;

public class PublishExpressActivity extends BaseActivity implements FeedBackView {

    /**
     * Always 0; publish sends it to the presenter as the string "0" in the second argument.
     */
    private final int isTop = 0;
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.publish_btn)
    TextView tvPublish;
    @BindView(R.id.publish_et)
    DynamicInputView edtContent;
    private FeedbackPresenterImpl feedbackPresenterImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_express);
        // Bound after setContentView so the views exist, and before setStatus, which needs the
        // bound title bar.
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        feedbackPresenterImpl = new FeedbackPresenterImpl(this);
    }

    @Override
    public void loadFeedbacks(FeedBackData feedBackData) {

    }

    @Override
    public void feedbackSuccess(String s) {
        // Because this activity finishes right after starting the result screen, closing that
        // screen returns to whatever was below this form.
        startActivity(new Intent(this, PublishResultActivity.class));
        finish();
    }

    @OnClick({R.id.iv_back, R.id.publish_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.publish_btn:
                if (LogicUtils.isLoginDialog(this)) {
                    // Unlike PublishActivity, the empty check sits here, so publish assumes the
                    // text is non-empty.
                    if (TextUtils.isEmpty(edtContent.getText())) {
                        Toast.makeText(this, R.string.talk_can_not_empty, Toast.LENGTH_LONG).show();
                    } else {
                        publish();
                    }
                }
                break;
        }
    }

    private void back() {
        // Empty text closes the screen at once; otherwise the dialog asks first, and its negative
        // button only dismisses it.
        if (TextUtils.isEmpty(edtContent.getText())) {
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
            builder.setNegativeButton(R.string.continue_edit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
        }
    }

    /**
     * Called only from onViewClicked, after both the login check and the empty check have passed.
     */
    private void publish() {
        String content = edtContent.getText();
        // isTop + "" turns the int into "0"; the third argument stays empty.
        feedbackPresenterImpl.feedback(content, isTop + "", "");
    }
}
