/*
 * Lets a signed-in user bind an inviter code once, then shows the bound code in place of the entry
 * field. initView picks which of the two states to show from the invitedId value kept in SPUtils
 * under "_User". Submitting calls bindInviterPresenter.bindInviter. On success,
 * loadBindInviterResult saves the code, redraws through initView and requests user info.
 * loadUserInfoResult then stores the refreshed scores and invite figures and posts an
 * AuthChangeEvent on the default EventBus.
 */
package com.dorvetix.fengs.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.bean.QzoneUserInfo;
import com.dorvetix.fengs.mvp.data.BindInviterData;
import com.dorvetix.fengs.mvp.data.RechargeResultData;
import com.dorvetix.fengs.mvp.presenter.BindInviterPresenter;
import com.dorvetix.fengs.mvp.presenter.UserInfoPresenter;
import com.dorvetix.fengs.mvp.presenter.impl.BindInviterPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.UserInfoPresenterImpl;
import com.dorvetix.fengs.mvp.view.BindInviterView;
import com.dorvetix.fengs.mvp.view.UserInfoView;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class InvitedActivity extends BaseActivity implements BindInviterView, UserInfoView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.ll_invited)
    LinearLayout llInvited;
    @BindView(R.id.edt_invited)
    EditText edtInvited;
    @BindView(R.id.tv_invited)
    TextView tvInvited;
    /**
     * Inviter code read back from SPUtils by initView.
     */
    String invitedId="";
    BindInviterPresenter bindInviterPresenter;
    /**
     * Code typed at the last submit. loadBindInviterResult saves this value, so it must still hold
     * the submitted code when the bind result arrives.
     */
    String id = "";
    /**
     * Only assigned inside invited(), which must run before loadBindInviterResult calls userinfo()
     * on it.
     */
    UserInfoPresenter userInfoPresenter;
    @BindView(R.id.title_rl)
    View mTitleRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        tvTitle.setText(getResources().getText(R.string.bind_invite));
        initView();
    }

    private void initView() {
        invitedId=(String) SPUtils.get(context, "_User", "invitedId","");
        // An empty value and "0" both count as no inviter. For "" or "0" the entry field and
        // submit button show; for "123" they hide and tvQq shows "123".
        if (!TextUtils.isEmpty(invitedId)&&!invitedId.equals("0")) {
            edtInvited.setVisibility(View.GONE);
            tvInvited.setVisibility(View.GONE);
            llInvited.setVisibility(View.VISIBLE);
            tvQq.setText(invitedId);
        } else {
            edtInvited.setVisibility(View.VISIBLE);
            tvInvited.setVisibility(View.VISIBLE);
            llInvited.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_invited})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invited:
                if (LogicUtils.isLoginDialog(InvitedActivity.this)) {
                    invited();
                }
                break;
        }
    }


    private void invited() {
        id = edtInvited.getText().toString();
        // An empty code shows a toast and returns without creating either presenter.
        if (id == null || TextUtils.isEmpty(id)) {
            toast("请输入邀请码");
            return;
        }
        bindInviterPresenter = new BindInviterPresenterImpl(this);
        bindInviterPresenter.bindInviter(id);
        userInfoPresenter = new UserInfoPresenterImpl(this);
    }

    @Override
    public void loadRechargeResultResult(RechargeResultData.RechargeResultResult result) {

    }

    @Override
    public void loadBindInviterResult(BindInviterData data) {
        SPUtils.put(context, "_User", "invitedId", id);
        // Re-reading the value just stored switches the screen to the bound state.
        initView();
        userInfoPresenter.userinfo();
    }

    @Override
    public void loadUserInfoResult(QzoneUserInfo qzoneUserInfo) {
        // Writes the three figures under "_User" first, so they are already saved when the
        // AuthChangeEvent goes out.
        SPUtils.put(context, "_User", "scores", qzoneUserInfo.getScores());
        SPUtils.put(context, "_User", "inviteCount", qzoneUserInfo.getInvite_count());
        SPUtils.put(context, "_User", "inviteScores", qzoneUserInfo.getInvite_scores());
        EventBus.getDefault().post(new AuthChangeEvent());
    }
}
