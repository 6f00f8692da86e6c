/*
 * Lets the user bind or unbind a QQ number. The value stored under "_User"/"qq" in SPUtils chooses
 * the mode: when it is empty, the input field and bind label show; otherwise the number and unbind
 * label show. Binding checks the typed number and calls BindQQPresenter. Unbinding asks for
 * confirmation first, then calls UnbindQQPresenter. Each success callback updates the stored
 * value, calls refreshView and posts a QQEvent on the default EventBus.
 */
package com.dorvetix.fengs.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.QQEvent;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.data.UnbindQQData;
import com.dorvetix.fengs.mvp.presenter.BindQQPresenter;
import com.dorvetix.fengs.mvp.presenter.UnbindQQPresenter;
import com.dorvetix.fengs.mvp.presenter.impl.BindQQPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.UnbindQQPresenterImpl;
import com.dorvetix.fengs.mvp.view.BindQQView;
import com.dorvetix.fengs.mvp.view.UnbindQQView;
import com.dorvetix.fengs.util.RegexUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;

import org.greenrobot.eventbus.EventBus;

public class BindLoveQQActivity extends BaseActivity implements BindQQView, UnbindQQView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.edt_bind_qq)
    EditText edtBindQq;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.ll_bind)
    LinearLayout llBind;

    BindQQPresenter bindQQPresenter;
    UnbindQQPresenter unbindQQPresenter;
    /**
     * A copy of the stored number that refreshView sets; onClick reads it to choose between bind
     * and unbind.
     */
    String qq;
    private boolean isChannel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_love_qq);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        setStatusBarLight(this);
        tvTitle.setText(getResources().getText(R.string.bind_qq));
        String introduce = getResources().getString(R.string.introduce_bind_qq_4);
        bindQQPresenter = new BindQQPresenterImpl(this);
        unbindQQPresenter = new UnbindQQPresenterImpl(this);
        // Runs once at start so the screen opens in the mode that matches the stored value.
        refreshView();
    }

    private void refreshView() {
        // Defaults to "" when nothing is stored, so empty means no number is bound.
        qq = (String) SPUtils.get(this, "_User", "qq", "");
        if (TextUtils.isEmpty(qq)) {
            edtBindQq.setVisibility(View.VISIBLE);
            // Clears the field so leftover text from an unbind does not show when the screen goes
            // back to bind mode.
            edtBindQq.setText("");
            llQq.setVisibility(View.GONE);
            tvBind.setText(getResources().getString(R.string.bind_qq));
        } else {
            edtBindQq.setVisibility(View.GONE);
            llQq.setVisibility(View.VISIBLE);
            tvBind.setText(getResources().getString(R.string.unbind_qq));
            tvQq.setText(qq);
        }
    }


    @Override
    public void loadBindQQResult(String result) {

        toast("绑定成功");
        // Saves the edit field's text as it is when the callback runs; refreshView then reads it
        // back as non-empty and switches to unbind mode.
        SPUtils.put(this, "_User", "qq", edtBindQq.getText().toString());
        refreshView();
        QQEvent event = new QQEvent();
        event.setBind(true);
        // Posts bind=true so subscribers elsewhere can react to the new binding.
        EventBus.getDefault().post(event);
    }

    @Override
    public void loadUnbindQQResult(UnbindQQData result) {
        toast("解绑成功");
        // After removal, get returns the "" default, so refreshView returns to bind mode.
        SPUtils.remove(this, "_User", "qq");
        refreshView();
        QQEvent event = new QQEvent();
        event.setBind(false);
        EventBus.getDefault().post(event);
    }

    @OnClick({R.id.iv_back, R.id.ll_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bind:
                // The mode check uses the qq field; the local qq declared inside holds the typed
                // text instead.
                if (TextUtils.isEmpty(qq)) {
                    String qq = edtBindQq.getText().toString();
                    if (TextUtils.isEmpty(qq)) {
                        Toast.makeText(this, R.string.write_qq, Toast.LENGTH_LONG).show();
                    } else {
                        // The number reaches the presenter only if it is non-empty and passes
                        // RegexUtils.isQQ; otherwise a toast asks for input and nothing is sent.
                        if (!RegexUtils.isQQ(qq)) {
                            Toast.makeText(this, R.string.write_right_qq, Toast.LENGTH_LONG).show();
                        } else {
                            showDialog();
                            bindQQPresenter.bindQQ(qq);
                        }
                    }
                } else {
                    // Unbinding needs explicit confirmation; cancel only closes the dialog.
                    ChooseDialog chooseDialog = new ChooseDialog(context);
                    chooseDialog.setTitle("解绑QQ");
                    chooseDialog.setCancel("取消解绑");
                    chooseDialog.setConfirm("确定解绑");
                    chooseDialog.setMessage("是否确定解绑？");
                    chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                        @Override
                        public void onConfirm() {
                            // Shows the activity's progress dialog, then asks the presenter to
                            // unbind; the choice dialog closes right after the request is made.
                            BindLoveQQActivity.this.showDialog();
                            unbindQQPresenter.unbindQQ();
                            chooseDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            chooseDialog.dismiss();
                        }
                    });
                    chooseDialog.show();
                }
                break;
        }
    }
}
