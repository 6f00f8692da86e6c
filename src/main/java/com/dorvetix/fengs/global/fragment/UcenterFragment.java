/*
 * Renders the user-centre screen from the "_User" preference values and turns taps into actions.
 * These cover store links for three apps, settings, logout, web pages, sharing, feedback, VIP
 * purchase and login prompts. refreshView is the single redraw path, called from onCreateView,
 * onResume and the QQEvent and AuthChangeEvent handlers. onActivityCreated, which runs after the
 * views are bound, decides which collect and divider views are visible from
 * LogicUtils.getPackageEndName. Confirming logout clears the preferences and posts an
 * AuthChangeEvent that comes back to refresh.
 */
package com.dorvetix.fengs.global.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dorvetix.fengs.global.activity.UFeedbackActivity;
import com.dorvetix.fengs.global.activity.USetupActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ButterKnife's generated binding assigns the bound fields directly, so they cannot be private.
 */
public class UcenterFragment extends BasemoreFragment {


    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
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
    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.ll_mine)
    View llMine;
    @BindView(R.id.iv_app1)
    ImageView iv_app1;
    @BindView(R.id.iv_app2)
    ImageView iv_app2;
    @BindView(R.id.iv_app3)
    ImageView iv_app3;
    @BindView(R.id.v_line_collect)
    View vLineCollect;
    @BindView(R.id.v_line_kuolie)
    View vLineKuolie;
    @BindView(R.id.ll_kuolie)
    RelativeLayout llKuolie;
    @BindView(R.id.ll_collect)
    RelativeLayout llCollect;
    private String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ucenter, container, false);
        // Binding comes first because setStatus, setMineStatus and refreshView all take or write
        // bound views.
        ButterKnife.bind(this, view);

        // Both base-class helpers receive the title bar, and setMineStatus also receives the mine
        // container, once per created view.
        setStatus(mTitleRl);
        setMineStatus(llMine, mTitleRl);

        refreshView();
        register();
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the value 1 triggers the update check, after which the flag becomes 2.
        // UcenterFaceplusFragment moves the same static flag from 1 to 2 without checking, so
        // whichever screen reaches it first consumes it.
        if (Const.IS_CHECK_MY_ONE == 1) {
            LogicUtils.isCheckUpdate(getContext());
            Const.IS_CHECK_MY_ONE = 2;
        }
        // This runs after onCreateView has bound llCollect and the two divider lines it toggles.
        initView();
    }

    // Shows the collect entry and its divider lines depending on the app flavour
    private void initView() {
        // For example, the end name "zaotu" makes the collect row and its line visible but leaves
        // vLineKuolie as the layout set it. Any name outside the four listed hides only the
        // collect row.
        if ("sskuolie".equals(LogicUtils.getPackageEndName()) || "qmeihua".equals(LogicUtils.getPackageEndName())) {
            llCollect.setVisibility(View.VISIBLE);
            vLineCollect.setVisibility(View.VISIBLE);
            vLineKuolie.setVisibility(View.VISIBLE);
        } else if ("ppword".equals(LogicUtils.getPackageEndName()) || "zaotu".equals(LogicUtils.getPackageEndName())) {
            llCollect.setVisibility(View.VISIBLE);
            vLineCollect.setVisibility(View.VISIBLE);
        } else {
            llCollect.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // BuyVipEvent is posted only when logged in, and before the redraw below.
        if (LogicUtils.isLogin(getActivity())) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
        refreshView();
    }

    /**
     * The event's content is ignored and the screen is redrawn from preferences. This handler is
     * reached only while the instance is registered with EventBus.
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
        // This pairs with the register() call in onCreateView.
        unregister();
    }

    private void refreshView() {


        // Absent keys read as "", so once logout clears "_User" these three fields are empty
        // strings.
        avatar = (String) SPUtils.get(getContext(), "_User", "avatar", "");
        nickName = (String) SPUtils.get(getContext(), "_User", "nickName", "");
        uid = (String) SPUtils.get(getContext(), "_User", "uid", "");
        // Logged out: the login entry is shown, the nickname row and logout are hidden, and the
        // bundled placeholder avatar is loaded.
        if (!LogicUtils.isLogin(getContext())) {
            tvLogin.setVisibility(View.VISIBLE);
            llNickname.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);

            Glide.with(getContext()).load(R.mipmap.ic_wode_fengs).into(civAvatar);

        } else {

            tvLogin.setVisibility(View.GONE);
            llNickname.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);

            // The VIP badge is shown or hidden again on every refresh according to
            // LogicUtils.isVip.
            if (LogicUtils.isVip(getContext())) {

                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
            Glide.with(getContext()).load(avatar).into(civAvatar);
            tvName.setText(nickName);
            // The label is the userid string resource followed directly by the raw uid. For
            // example, uid "42" is appended with no separator.
            tvUserid.setText(getResources().getString(R.string.userid) + uid);
        }

        // A String event is posted after every refresh, whether logged in or not. It reaches
        // subscribers that take a String.
        EventBus.getDefault().post("pushMsg");

    }

    @OnClick({R.id.ll_collect, R.id.ll_kuolie,R.id.rl_app1, R.id.rl_app2, R.id.rl_app3,R.id.iv_setting, R.id.ll_logout, R.id.rl_xieyi, R.id.rl_zhengce,
            R.id.rl_share,  R.id.rl_user_info, R.id.rl_feedback, R.id.rl_vip_ad,
            R.id.tv_login, R.id.ll_comment})
    public void onClick(View view) {
        // One switch on the clicked view's id chooses the action. Ids that are not matched fall to
        // default and do nothing.
        switch (view.getId()) {


            case R.id.rl_app1:
                // The icon is animated, not the tapped row, and then the store page for a fixed
                // package id opens.
                AnimUtil.lightScaleAnimator(iv_app1);
                try {
                    Uri uri = Uri.parse("market://details?id=com.example.notes");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    // The new-task flag starts the store screen in its own task. If no app handles
                    // the market: scheme, startActivity throws and the empty catch makes the tap
                    // do nothing further.
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (Exception e) {

                }
                break;
            case R.id.rl_app2:
                AnimUtil.lightScaleAnimator(iv_app2);
                try {
                    Uri uri = Uri.parse("market://details?id=com.example.habits");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (Exception e) {

                }
                break;
            case R.id.rl_app3:
                AnimUtil.lightScaleAnimator(iv_app3);
                try {
                    Uri uri = Uri.parse("market://details?id=com.example.memos");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (Exception e) {

                }
                break;
            case R.id.iv_setting:
                AnimUtil.animImageView((ImageView) view, false);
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
                        // Clearing comes before posting, so the refresh triggered by
                        // AuthChangeEvent reads only the empty defaults.
                        SPUtils.clear(mContext, "_User");

                        EventBus.getDefault().post(new AuthChangeEvent());

                    }
                });
                chooseDialog.setCancel("\u53d6\u6d88");
                chooseDialog.setConfirm("\u786e\u5b9a");

                chooseDialog.show();
                break;

            case R.id.rl_xieyi:
                // The agreement and privacy pages share one helper and differ only in the
                // Const.Url constant.
                IntentUtils.toWebPay(mContext, "", Const.Url.H5_AGREEMENT);
                break;
            case R.id.rl_zhengce:
                IntentUtils.toWebPay(mContext, "", Const.Url.H5_PRIVACY);
                break;

            case R.id.rl_share:
                LogicUtils.shareApp(getActivity(), getContext());
                break;
           case R.id.rl_user_info:
                // The return value is ignored; only what isLoginDialog itself does matters here.
                LogicUtils.isLoginDialog(getContext());
                break;
            case R.id.rl_feedback:
                try {
                    // When startQQ throws, the in-app feedback screen opens. Unlike the Faceplus
                    // screen, this fallback has no login check.
                    IntentUtils.startQQ(getContext());
                } catch (Exception e) {
                    startActivity(new Intent(getContext(), UFeedbackActivity.class));
                }
                break;
            case R.id.rl_vip_ad:
                // VIP purchase opens directly, with no login or update check first.
                IntentUtils.vipBuy(getActivity());
                break;

            case R.id.tv_login:
                LogicUtils.isLoginDialog(getContext());
                break;
            case R.id.ll_comment :
                // The feedback screen opens for any user, logged in or not.
                startActivity(new Intent(getContext(), UFeedbackActivity.class));
                break;
            case R.id.ll_collect:
                // Only the login prompt runs here, and its result is ignored.
                LogicUtils.isLoginDialog(mContext);
                break;
            case R.id.ll_kuolie:
            if (LogicUtils.isLoginDialog(mContext)) {
                "sskuolie".equals(LogicUtils.getPackageEndName());
                "qmeihua".equals(LogicUtils.getPackageEndName());
            }
                break;
                default:
                    break;

        }
    }

    @Subscribe
    public void refresh(AuthChangeEvent event) {
        // This redraws after a login-state change, including the one posted by this fragment's own
        // logout dialog.
        refreshView();
    }


}
