/*
 * Shows a VIP purchase screen with three parts: a banner of five benefit pages, a grid of packages
 * loaded from the server, and a pay button that opens a dialog for choosing the payment method.
 * The selected package is the one whose hot flag is set. The grid click handler moves that flag,
 * and callAlipay or callWxpay read it to request a unified order with that package's id. A
 * successful order stores orderId, and the Alipay task or WeChat request then runs on a new
 * thread. Each onResume posts a handler message that asks the server whether orderId is paid. If
 * it is, the screen shows a confirmation dialog and posts BuyVipEvent.
 */
package com.dorvetix.fengs.global.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.chicps.adapter.VipProPlusAdapter;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.global.adapter.VipDetailAdapter;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanPayAliUnifiedOrder;
import com.dorvetix.fengs.global.api.bean.BeanPayOrder;
import com.dorvetix.fengs.global.api.bean.BeanPayWxUnifiedOrder;
import com.dorvetix.fengs.global.api.bean.BeanVipDetail;
import com.dorvetix.fengs.global.api.bean.BeanVipPros;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelPay;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.IntentUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.compresshelper.MathUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;
import com.dorvetix.fengs.widget.dialog.PayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhuang.zbannerlibrary.ZBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipBuyPlusActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.weather_recyclerview)
    RecyclerView cRecyclerView;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.zBanner)
    ZBanner zBanner;

    private VipProPlusAdapter mAdapter;
    /**
     * Column count for the package grid. It stays 2 unless the package response has a non-empty
     * list, in which case it is replaced by the response's total.
     */
    private int spanCount = 2;//每行显示列数
    /**
     * Package list shared by the adapter, the click handler and getSelectdVipPro. After any grid
     * click it refers to the adapter's own data list.
     */
    private List<BeanVipPros.Bean> vipPros = new ArrayList<>();
    /**
     * Set only when a unified order request succeeds. Until then it stays null, so callPayedDialog
     * returns before making any request.
     */
    private String orderId;
    private IWXAPI wxApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_buy_plus);
        // Binding must come right after setContentView, because setStatus and initView use the
        // bound views.
        ButterKnife.bind(this);
        setStatus(mTitleRl);

        // The WeChat API is registered with the app id from resources here, before callWxpay can
        // send a request through it.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(getResources().getString(R.string.weixin_app_id));

        initView();
        loadVipDetails();
        // The grid and mAdapter are only created inside this request's callbacks, so mAdapter is
        // null until a response or failure arrives.
        loadVipPros();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initView() {
        if ("notes".equals(LogicUtils.getPackageEndName())) {
            tvVipTitle.setText("罐头大会员");
        } else {
            tvVipTitle.setText(getString(R.string.app_name) + "会员");
        }
        // The banner is 80% of the screen width, and its height is 75% of that width; for example,
        // a 1080 px screen gives 864 x 648.
        int widthNew = (int) MathUtil.mul(XDensityUtils.getScreenWidth(), 0.8f);
        int heightNew = (int) MathUtil.mul(widthNew, 0.75f);
        ViewGroup.LayoutParams params = zBanner.getLayoutParams();
        params.height = heightNew;
        params.width = widthNew;
        zBanner.setLayoutParams(params);
    }

    /**
     * 会员详情初始化
     */
    private void loadVipDetails() {
        List<BeanVipDetail.Bean> vipDetails = new ArrayList<>();
        BeanVipDetail.Bean detail1 = new BeanVipDetail.Bean();
        detail1.setBrief(getString(R.string.vip_rights_brief_1));
        detail1.setDescription(getString(R.string.vip_rights_1));
        vipDetails.add(detail1);

        BeanVipDetail.Bean detail2 = new BeanVipDetail.Bean();
        detail2.setBrief(getString(R.string.vip_rights_brief_2));
        detail2.setDescription(getString(R.string.vip_rights_2));
        vipDetails.add(detail2);

        BeanVipDetail.Bean detail3 = new BeanVipDetail.Bean();
        detail3.setBrief(getString(R.string.vip_rights_brief_3));
        detail3.setDescription(getString(R.string.vip_rights_3));
        vipDetails.add(detail3);

        BeanVipDetail.Bean detail4 = new BeanVipDetail.Bean();
        detail4.setBrief(getString(R.string.vip_rights_brief_4));
        detail4.setDescription(getString(R.string.vip_rights_4));
        vipDetails.add(detail4);

        BeanVipDetail.Bean detail5 = new BeanVipDetail.Bean();
        detail5.setBrief(getString(R.string.vip_rights_brief_5));
        detail5.setDescription(getString(R.string.vip_rights_5));
        vipDetails.add(detail5);

        zBanner.setAdapter(new VipDetailAdapter(getSupportFragmentManager(), vipDetails));
        // Auto-scroll starts only with more than two pages; the five pages added above always pass
        // this check.
        if (vipDetails.size() > 2) {
            zBanner.star(3000, 200);
        }
    }

    /**
     * 会员的套餐设置
     */
    private void loadVipPros() {
        ModelPay.getVipPro4Package(this, new ModelBase.OnRespV2Listener<BeanVipPros>() {
            @Override
            public void onResponse(BeanVipPros rsp) {
                // An empty list keeps the defaults, so the grid shows its empty view with two
                // columns.
                if (rsp.getData().getList().size() > 0) {
                    vipPros = rsp.getData().getList();
                    spanCount = rsp.getData().getTotal();
                }
                // The grid is built on both success and failure, so the screen always gets a list,
                // possibly with only the empty view.
                initRecycleView();
            }

            @Override
            public void onFail() {
                initRecycleView();
            }
        });
    }

    /**
     * @title 初始化数据
     */
    private void initRecycleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration spacingDecoration = new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(R.dimen.padding_middle_15), true);
        cRecyclerView.setLayoutManager(layoutManager);
        cRecyclerView.addItemDecoration(spacingDecoration);
        cRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) cRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with an empty list so the empty view is attached before setNewData
        // swaps in vipPros.
        mAdapter = new VipProPlusAdapter(new ArrayList<>(), spanCount);
        mAdapter.setEmptyView(getEmptyView(cRecyclerView, getString(R.string.empty_tv)));
        cRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(vipPros);
        initListener();
    }

    /**
     * @title 初始化监听事件
     */
    private void initListener() {
        //列表点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a package requires login; when isLoginDialog returns false, the
                // selection is left unchanged.
                if (!LogicUtils.isLoginDialog(context)) {
                    return;
                }
                vipPros = adapter.getData();
                // Tapping the package that is already selected does nothing, which avoids a
                // redundant refresh.
                if (vipPros.get(position).isHot()) {
                    return;
                }
                // Exactly one item ends up hot. For example, tapping position 1 of three items
                // sets the flags to false, true, false.
                for (int i = 0; i < vipPros.size(); i++) {
                    vipPros.get(i).setHot(i == position);
                }
                mAdapter.setNewData(vipPros);
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                AnimUtil.animImageView(findViewById(R.id.iv_close), false);
                IntentUtils.delayCloseActivty(this, 300);
                break;
            case R.id.tv_pay://支付
                AnimUtil.handleAnimate(tvPay);
                // The button is disabled while the dialog is open so a second tap cannot open
                // another one; every dialog outcome enables it again.
                tvPay.setEnabled(false);

                final PayDialog payDialog = new PayDialog(this);
                payDialog.setChoosePayListener(new PayDialog.OnChoosePayListener() {
                    @Override
                    public void onAliPay() {
                        payDialog.dismiss();
                        callAlipay();
                    }

                    @Override
                    public void onWxPay() {
                        payDialog.dismiss();
                        callWxpay();
                    }

                    @Override
                    public void onQqPay() {
                        tvPay.setEnabled(true);
                        payDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        tvPay.setEnabled(true);
                        payDialog.dismiss();
                    }
                });
                // Runs on every dismissal, including the dismiss calls in the callbacks above, so
                // the button is enabled again whichever way the dialog closes.
                payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        tvPay.setEnabled(true);
                    }
                });
                payDialog.show();
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first launch and returns from a payment app. The
        // handler skips the query while orderId is empty.
        sendPayedMsg2Hander();
    }


    /**
     * 得到选择的套餐
     */
    private BeanVipPros.Bean getSelectdVipPro() {
        // Returns null when there are no packages or none is hot. Callers then show a toast and
        // enable the pay button again.
        if (vipPros == null || vipPros.size() == 0) {
            return null;
        }
        for (int i = 0; i < vipPros.size(); i++) {
            if (vipPros.get(i).isHot()) {
                return vipPros.get(i);
            }
        }
        return null;
    }

    /**
     * 支付宝支付
     */
    private void callAlipay() {

        BeanVipPros.Bean beanVipPro = getSelectdVipPro();
        if (beanVipPro == null) {
            toast(getString(R.string.note_vip_unselected));
            tvPay.setEnabled(true);
            return;
        }

        Map<String, String> params = RequestMap.getRequestMap(context);
        // The common request parameters from RequestMap are sent together with the selected
        // package's id.
        params.put("productId", String.valueOf(beanVipPro.getId()));
        ModelPay.aliUnifiedOrder(context, params, new ModelBase.OnRespV2Listener<BeanPayAliUnifiedOrder>() {
            @Override
            public void onResponse(final BeanPayAliUnifiedOrder bean) {
                if (bean == null || !bean.isSuccess()) {
                    Toast.makeText(context, getString(R.string.note_vip_unselected), Toast.LENGTH_SHORT).show();
                } else {
                    // Stored before payment starts so the check on the next resume can query this
                    // order.
                    orderId = bean.getData().getOrderId();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // payV2 runs on its own thread rather than the main thread. Its return
                            // value is ignored; payment status comes only from getOrder in
                            // callPayedDialog.
                            PayTask payTask = new PayTask(VipBuyPlusActivity.this);
                            payTask.payV2(bean.getData().getOrderInfo(), true);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                // Enabled again in both branches once the server has answered.
                tvPay.setEnabled(true);
            }

            @Override
            public void onFail() {
                tvPay.setEnabled(true);
                Toast.makeText(context, getString(R.string.note_vip_unselected), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 发送查询支付结果的消息
     */
    private void sendPayedMsg2Hander() {
        // Posted instead of called directly, so the status query runs after onResume returns, on
        // the handler's thread.
        Message msg = new Message();
        msg.what = CALL_PAYED_DIALOG_FLAG;
        mHandler.sendMessage(msg);
    }

    /**
     * 微信支付
     */
    private void callWxpay() {
        BeanVipPros.Bean beanVipPro = getSelectdVipPro();
        if (beanVipPro == null) {
            toast(getString(R.string.note_vip_unselected));
            tvPay.setEnabled(true);
            return;
        }
        Map<String, String> params = RequestMap.getRequestMap(context);
        params.put("productId", String.valueOf(beanVipPro.getId()));

        ModelPay.wxUnifiedOrder(context, params, new ModelBase.OnRespV2Listener<BeanPayWxUnifiedOrder>() {
            @Override
            public void onResponse(BeanPayWxUnifiedOrder bean) {
                if (bean == null || !bean.isSuccess()) {
                    Toast.makeText(context, getString(R.string.note_vip_unselected), Toast.LENGTH_SHORT).show();
                } else {
                    // Kept for the order status check on the next resume.
                    orderId = bean.getData().getOrderId();
                    //封装请求参数
                    PayReq req = new PayReq();
                    req.appId = bean.getData().getAppid();
                    req.partnerId = bean.getData().getPartnerid();
                    req.prepayId = bean.getData().getPrepayid();
                    req.nonceStr = bean.getData().getNoncestr();
                    req.timeStamp = bean.getData().getTimestamp();
                    req.packageValue = bean.getData().getVpackage();
                    req.sign = bean.getData().getSign();
                    //发送调起微信的请求
                    Runnable wxRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Sent on a separate thread. The payment outcome is not read from this
                            // call but checked through getOrder when the activity resumes.
                            wxApi.sendReq(req);
                        }
                    };
                    Thread wxThread = new Thread(wxRunnable);
                    wxThread.start();
                }
                tvPay.setEnabled(true);
            }

            @Override
            public void onFail() {
                tvPay.setEnabled(true);
                Toast.makeText(context, getString(R.string.note_vip_unselected), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The only message code that mHandler handles; it triggers the order status query.
     */
    private static final int CALL_PAYED_DIALOG_FLAG = 2;
    /**
     * 支付成功的弹窗
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case CALL_PAYED_DIALOG_FLAG:
                    callPayedDialog();
                    break;
            }

        }
    };

    private void callPayedDialog() {
        if (StringUtil.isEmpty(orderId)) {
            return;
        }
        Map<String, String> params = RequestMap.getRequestMap(context);
        params.put("orderId", orderId);
        ModelPay.getOrder(context, params, new ModelBase.OnRespV2Listener<BeanPayOrder>() {
            @Override
            public void onResponse(BeanPayOrder objBean) {
                // An order that is present but unpaid stops here. A paid order, or a null
                // response, goes on to show the dialog.
                if (objBean != null && !objBean.getData().isPayed()) {
                    return;
                }
                final ChooseDialog chooseDialog = new ChooseDialog(context);
                chooseDialog.setTitle("温馨提示");
                chooseDialog.setMessage(getString(R.string.note_vip_open));
                chooseDialog.setCancel("再看看");
                chooseDialog.setConfirm("好的");
                chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                    @Override
                    public void onCancel() {
                        chooseDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // Confirm closes the purchase screen; cancel only dismisses the dialog and
                        // leaves the screen open.
                        finish();
                        chooseDialog.dismiss();
                    }
                });
                chooseDialog.show();
                // Posted as soon as the dialog appears, whatever the user then chooses.
                EventBus.getDefault().post(new BuyVipEvent());
            }

            @Override
            public void onFail() {
            }
        });
    }
}
