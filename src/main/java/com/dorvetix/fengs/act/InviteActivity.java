/*
 * Shows the invite screen: a ranking list of sharers, the signed-in user's invite count and invite
 * score, and a button that shares an invite link. onCreate binds the views and starts two
 * independent requests. Their results come back through two callbacks: loadShareRanksResult builds
 * the list adapter, and loadUserInfoResult fills the two text views. The two callbacks touch
 * different views, so they may arrive in either order.
 */
package com.dorvetix.fengs.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.InviteCelebrityAdapter;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.bean.QzoneUserInfo;
import com.dorvetix.fengs.mvp.bean.ShareRanks;
import com.dorvetix.fengs.mvp.data.RechargeResultData;
import com.dorvetix.fengs.mvp.data.ShareRanksData;
import com.dorvetix.fengs.mvp.presenter.ShareRanksPresenter;
import com.dorvetix.fengs.mvp.presenter.UserInfoPresenter;
import com.dorvetix.fengs.mvp.presenter.impl.ShareRanksPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.UserInfoPresenterImpl;
import com.dorvetix.fengs.mvp.view.ShareRanksView;
import com.dorvetix.fengs.mvp.view.UserInfoView;
import com.dorvetix.fengs.util.LogicUtils;

import java.util.List;

public class InviteActivity extends BaseActivity implements ShareRanksView, UserInfoView {

    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.lv_invite)
    ListView lvInvite;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_invite_integral)
    TextView tvInviteIntegral;
    /**
     * Rows from the last ranks result; the adapter below is built over this same list.
     */
    List<ShareRanks> shareRankses;
    InviteCelebrityAdapter inviteCelebrityAdapter;
    ShareRanksPresenter shareRanksPresenter;
    UserInfoPresenter userInfoPresenter;
    @BindView(R.id.title_rl)
    View mTitleRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Must follow setContentView, since ButterKnife looks up every @BindView id in the layout
        // just set. setStatus and the title text below need those fields already filled.
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        tvTitle.setText(getResources().getText(R.string.invite));
        // Each presenter is given this activity as its view and reports back through the matching
        // load callback.
        shareRanksPresenter = new ShareRanksPresenterImpl(this);
        shareRanksPresenter.shareRanks();
        userInfoPresenter = new UserInfoPresenterImpl(this);
        userInfoPresenter.userinfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invite:
                // The share only runs when LogicUtils.isLoginDialog returns true for this
                // activity.
                if (LogicUtils.isLoginDialog(InviteActivity.this)) {
                    LogicUtils.invite(context, this, Const.SHAER_URL, context.getString(R.string.share_summary));
                }
                break;
        }
    }

    @Override
    public void loadRechargeResultResult(RechargeResultData.RechargeResultResult result) {

    }

    @Override
    public void loadShareRanksResult(ShareRanksData shareRanksData) {
        // A fresh adapter replaces any previous one each time a ranks result arrives, so a
        // repeated result redraws the whole list.
        shareRankses = shareRanksData.getResult();
        inviteCelebrityAdapter = new InviteCelebrityAdapter(context, shareRankses);
        lvInvite.setAdapter(inviteCelebrityAdapter);
    }

    @Override
    public void loadUserInfoResult(QzoneUserInfo qzoneUserInfo) {
        tvInviteNum.setText(qzoneUserInfo.getInvite_count());
        tvInviteIntegral.setText(qzoneUserInfo.getInvite_scores());
    }
}
