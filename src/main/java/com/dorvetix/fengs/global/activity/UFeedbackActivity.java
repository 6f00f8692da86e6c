/*
 * Collects feedback text and a free-form contact field, checks the text length locally, and
 * submits both with the shared request parameters through ModelOther.appFeedback. Submission is
 * gated by LogicUtils.isLoginDialog before any input is read. The send button is disabled at the
 * start of each attempt and re-enabled when validation fails, when the server reports an error, or
 * when the request fails. On success a toast is shown and the activity finishes 1.8 seconds later,
 * with the button still disabled.
 */
package com.dorvetix.fengs.global.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanBase;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelOther;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.KeyBoardUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.ToastUtils;
import com.dorvetix.fengs.util.compresshelper.StringUtil;

import java.util.Map;

public class UFeedbackActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.et_fk_content)
    EditText etFkContent;
    @BindView(R.id.et_fk_qq)
    EditText etFkQQ;
    @BindView(R.id.tv_fk_send)
    TextView tvFksend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ufeedback);
        ButterKnife.bind(this);
        // setStatus and setStatusBarLight use mTitleRl, so they must run after ButterKnife.bind
        // has filled the field.
        setStatus(mTitleRl);
        setStatusBarLight(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_fk_send})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnimUtil.animImageView((ImageView) view, false);
                finish();
                break;
            case R.id.tv_fk_send:
                KeyBoardUtils.hideInputForce(this);
                // Returns before the button is disabled, so a tap without a login leaves the
                // button usable.
                if (!LogicUtils.isLoginDialog(this))
                    return;

                tvFksend.setEnabled(false);
                AnimUtil.handleAnimate(view);
                String content = etFkContent.getText().toString();

                // Empty text or text shorter than 8 characters is rejected without a request. For
                // example, 7 characters shows the toast and re-enables the button, while exactly 8
                // passes. length() counts UTF-16 units.
                if (StringUtil.isEmpty(content) || content.length() < 8) {
                    ToastUtils.showToast(context, "还有什么要告诉我们呢，少于8个文字呢~");
                    tvFksend.setEnabled(true);
                    return;
                }

                // The contact field is not validated, so an empty string is sent as it is.
                String fkQQ = etFkQQ.getText().toString();

                Map<String, String> map = RequestMap.getRequestMap(context);
                map.put("fk_content", content);
                map.put("fk_qq", fkQQ);
                ModelOther.appFeedback(context, map, new ModelBase.OnRespV2Listener() {
                    @Override
                    public void onResponse(BeanBase object) {
                        if (!object.isSuccess()) {
                            ToastUtils.showToast(context, object.getState().getMessage());
                            tvFksend.setEnabled(true);
                        } else {
                            ToastUtils.showToast(context, "已成功发送反馈内容~");
                            // The delay leaves the success toast visible before the screen closes.
                            // The button stays disabled, so the same feedback cannot be sent
                            // twice.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1800);
                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showToast(context, context.getString(R.string.fetch_fail_error));
                        tvFksend.setEnabled(true);
                    }
                });
                break;
        }
    }
}
