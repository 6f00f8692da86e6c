/*
 * Renders the user-centre screen from the "_User" preference values and routes taps to settings,
 * logout, web pages, sharing, feedback, VIP purchase and the works screen. refreshView is the
 * single redraw path: onCreateView, onResume and the QQEvent and AuthChangeEvent handlers all call
 * it, so the login-dependent visibility lives in one place. ButterKnife fills the view fields in
 * onCreateView before the first refresh, and register() there is paired with unregister() in
 * onDestroy. Confirming logout clears the preferences and posts an AuthChangeEvent, which comes
 * back to refresh and redraws the screen.
 */
package com.dorvetix.fengs.global.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.event.QQEvent;
import com.dorvetix.fengs.global.activity.MyWorksActivity;
import com.dorvetix.fengs.global.activity.UFeedbackActivity;
import com.dorvetix.fengs.global.activity.USetupActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.mvp.presenter.impl.UnreadPresenterImpl;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.QBadgeView;

/**
 * The generated UcenterFaceplusFragment_ViewBinding assigns the bound fields directly, so they
 * must stay non-private.
 */
public class UcenterFaceplusFragment extends BasemoreFragment {


    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * These hold the values read on the latest refreshView. The avatar string is handed to Glide
     * as it is, so when no avatar is stored the empty default is what gets loaded.
     */
    private String avatar;
    private String nickName;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_nickname)
    View llNickname;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    private QBadgeView updateView;
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.mine_ll)
    View mMineLl;
    @BindView(R.id.mine_jifen)
    TextView mJifen;
    private String vipDeadline;
    private String uid;
    private String accessToken;
    private boolean isBack;
    private UnreadPresenterImpl unreadPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ucenter_faceplus, container, false);
        // Binding must come before refreshView, which writes to the bound views. In the other
        // order those fields would still be null.
        ButterKnife.bind(this, view);

        // The first draw happens here and runs again in onResume, so the screen is filled twice
        // when it first appears.
        refreshView();
        register();
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The badge is created here, anchored to the top end corner (Gravity.END | Gravity.TOP).
        updateView = new QBadgeView(getActivity());
        updateView.setBadgeGravity(Gravity.END | Gravity.TOP);
        // This is a shared static flag. Only the value 1 is acted on, and it moves to 2, so the
        // block runs once unless other code sets it back to 1.
        if (Const.IS_CHECK_MY_ONE == 1) {
            Const.IS_CHECK_MY_ONE = 2;
        }
    }



    @Override
    public void onResume() {
        super.onResume();

        // BuyVipEvent is posted only for a logged-in user, and it is posted before the redraw.
        if (LogicUtils.isLogin(getActivity())) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
        refreshView();
    }

    /**
     * This handler receives events only while this instance is registered with EventBus. The
     * event's content is ignored and the screen is simply redrawn from preferences.
     */
    @Subscribe
    public void bindOrUnbind(QQEvent e) {

        refreshView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register() call made in onCreateView.
        unregister();
    }

    private void refreshView() {

        // Each key falls back to "" when it is absent. After logout clears "_User", all five
        // fields therefore become empty strings.
        accessToken = (String) SPUtils.get(getContext(), "_User", "accessToken", "");
        vipDeadline = (String) SPUtils.get(getContext(), "_User", "vipDeadline", "");
        avatar = (String) SPUtils.get(getContext(), "_User", "avatar", "");
        nickName = (String) SPUtils.get(getContext(), "_User", "nickName", "");
        uid = (String) SPUtils.get(getContext(), "_User", "uid", "");
        // Logged out: the login entry is shown, the nickname row and logout entry are hidden, and
        // the bundled placeholder avatar is loaded.
        if (!LogicUtils.isLogin(getContext())) {
            tvLogin.setVisibility(View.VISIBLE);
            llNickname.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);

            Glide.with(getContext()).load(R.mipmap.ic_wode_fengs).into(civAvatar);
        } else {

            tvLogin.setVisibility(View.GONE);
            llNickname.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);

            // The VIP badge follows LogicUtils.isVip on every refresh, so it is hidden again as
            // soon as that returns false.
            if (LogicUtils.isVip(getContext())) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            Glide.with(getContext()).load(avatar).into(civAvatar);
            tvName.setText(nickName);
            // The label is the userid string resource followed directly by the raw uid, with no
            // separator. For example, a uid of "42" is appended right after the resource text.
            tvUserid.setText(getResources().getString(R.string.userid) + uid);
        }


        // A plain String event is posted at the end of every refresh, in both the logged-in and
        // logged-out cases. EventBus delivers it to subscribers that take a String.
        EventBus.getDefault().post("pushMsg");

    }

    /**
     * One handler serves every id listed here. A single switch on the clicked view's id picks the
     * action, and unmatched ids fall to default and do nothing.
     */
    @OnClick({R.id.rl_works, R.id.iv_setting, R.id.iv_close, R.id.ll_logout, R.id.rl_xieyi, R.id.rl_zhengce,
            R.id.rl_share,  R.id.rl_user_info, R.id.rl_feedback, R.id.rl_vip_ad,
            R.id.tv_login, R.id.ll_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The close icon is looked up through the hosting activity rather than taken from
                // the view argument. After animating it, the whole activity is finished.
                AnimUtil.animImageView((ImageView) getActivity().findViewById(R.id.iv_close), false);
                getActivity().finish();
                break;
            case R.id.iv_setting:
                AnimUtil.animImageView((ImageView) view, false);
                // The boolean from isLoginDialog is the gate: settings opens only when it returns
                // true.
                if (LogicUtils.isLoginDialog(mContext))
                    startActivity(new Intent(getContext(), USetupActivity.class));
                break;

            case R.id.ll_logout:
                // The dialog is final so the anonymous listener can dismiss this same instance.
                final ChooseDialog chooseDialog = new ChooseDialog(mContext);
                chooseDialog.setMessage("\u9000\u51fa\u5f53\u524d\u8d26\u53f7\u5417\uff1f");
                chooseDialog.setTitle("\u63d0\u793a");
                chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                    @Override
                    public void onCancel() {
                        chooseDialog.dismiss();

                    }

                    @Override
                    public void onConfirm() {
                        chooseDialog.dismiss();
                        // Clearing comes before posting so that refreshView, run by the
                        // AuthChangeEvent handler, reads only the empty defaults.
                        SPUtils.clear(mContext, "_User");

                        EventBus.getDefault().post(new AuthChangeEvent());

                    }
                });
                chooseDialog.setCancel("\u53d6\u6d88");
                chooseDialog.setConfirm("\u9000\u51fa");

                chooseDialog.show();
                break;

            case R.id.rl_xieyi:
                // The agreement and privacy pages open through the same helper and differ only in
                // the Const.Url constant passed.
                IntentUtils.toWebPay(mContext, "", Const.Url.H5_AGREEMENT);
                break;
            case R.id.rl_zhengce:
                IntentUtils.toWebPay(mContext, "", Const.Url.H5_PRIVACY);
                break;

            case R.id.rl_share:
                LogicUtils.shareApp(getActivity(), getContext());
                break;
           case R.id.rl_user_info:
                // The return value is ignored; the call is made only for what isLoginDialog itself
                // does.
                LogicUtils.isLoginDialog(getContext());
                break;
            case R.id.rl_feedback:
                // Any exception from startQQ falls back to the in-app feedback screen, and that
                // fallback is still gated by the login check.
                try {
                    IntentUtils.startQQ(getContext());
                } catch (Exception e) {
                    if (LogicUtils.isLoginDialog(getContext())) {
                        startActivity(new Intent(getContext(), UFeedbackActivity.class));
                    }
                }
                break;
            case R.id.rl_vip_ad:
                // Two gates apply in sequence. isCheckUpdate must return true before the login
                // check even runs, and vipBuy needs both to pass.
                if (LogicUtils.isCheckUpdate(getContext()))
                    if (LogicUtils.isLoginDialog(getActivity())) {
                        IntentUtils.vipBuy(getContext());

                    }
                break;

            case R.id.tv_login:
                LogicUtils.isLoginDialog(getContext());
                break;
            case R.id.ll_comment :
                if (LogicUtils.isLoginDialog(getContext())) {
                    startActivity(new Intent(getContext(), UFeedbackActivity.class));
                }
                break;
            // There is no login check here: the works screen opens for any user after the scale
            // animation.
            case R.id.rl_works:
                AnimUtil.lightScaleAnimator(view);
                startActivity(new Intent(getContext(), MyWorksActivity.class));
                break;
                default:
                    break;

        }
    }

    @Subscribe
    public void refresh(AuthChangeEvent event) {
        // isBack is set only in this handler, just before the screen is redrawn for the changed
        // login state.
        isBack = true;
        refreshView();
    }


}
