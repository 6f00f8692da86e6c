/*
 * Shows a VIP purchase screen with three parts: a banner of five benefit entries built from string
 * resources, a list of plans fetched from the server, and a pay button that opens a dialog
 * offering Alipay or WeChat payment. Tapping a plan makes it the only entry marked hot, and
 * getSelectdVipPro later returns that entry as the product to order. Either payment path asks the
 * server for a unified order, stores its orderId, and hands the returned data to the payment SDK
 * on a new thread. Every onResume posts a message to mHandler, which queries the stored order; if
 * the server reports it paid, a confirmation dialog is shown and a BuyVipEvent is posted.
 */
package com.dorvetix.fengs.global.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.chicps.adapter.VipBuyNotesAdapter;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.global.adapter.VipDetailAdapter;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanPayAliUnifiedOrder;
import com.dorvetix.fengs.global.api.bean.BeanPayOrder;
import com.dorvetix.fengs.global.api.bean.BeanPayWxUnifiedOrder;
import com.dorvetix.fengs.global.api.bean.BeanVipDetail;
import com.dorvetix.fengs.global.api.bean.BeanVipPros;
import com.dorvetix.fengs.global.base.BaseActivity;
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

/*
 买VIP
 */
public class VipBuyNotesActivity extends BaseActivity {

    /**
     * Message code sent by onResume through sendPayedMsg2Hander; mHandler maps it to
     * callPayedDialog.
     */
    private static final int CALL_PAYED_DIALOG_FLAG = 2;
    @BindView(R.id.weather_recyclerview)
    RecyclerView cRecyclerView;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.zBanner)
    ZBanner zBanner;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.title_rl)
    View mTitleRl;

    /**
     * Defaults to 2 and is replaced by the server's total only when the plan list is non-empty; it
     * is passed to VipBuyNotesAdapter.
     */
    private int spanCount = 2;
    private VipBuyNotesAdapter mAdapter;
    /**
     * Starts empty, is replaced by the server list, and after a click becomes the adapter's data;
     * the entry whose isHot is true is the product that gets ordered.
     */
    private List<BeanVipPros.Bean> vipPros = new ArrayList<>();

    /**
     * Created and registered in onCreate and used by callWxpay to send the payment request.
     */
    private IWXAPI wxApi;

    /**
     * Set by either unified-order response; callPayedDialog returns early while it is empty. It
     * stays set after the check, so each later resume queries that order again.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_buy_notes);
        // Binding has to happen before setStatus and initView, because both read bound fields
        // (mTitleRl, tvVipTitle, zBanner).
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // Registers with the app id from resources before any WeChat payment request can be sent.
        wxApi.registerApp(getResources().getString(R.string.weixin_app_id));
        initView();
        // loadVipDetails fills the banner at once. loadVipPros is asynchronous, and the recycler
        // view is only set up from its callback.
        loadVipDetails();
        loadVipPros();
    }

    private void initView() {
        // The title depends on the package name suffix: a fixed title for "notes", otherwise the
        // app name followed by a suffix.
        if ("notes".equals(LogicUtils.getPackageEndName()))
            tvVipTitle.setText("罐头大会员");
        else
            tvVipTitle.setText(getString(R.string.app_name) + "会员");
        // The banner is 80% of the screen width and its height is 75% of that width; for example,
        // a 1080 px wide screen gives 864 x 648 after the int casts.
        int mWidth = (int) MathUtil.mul(XDensityUtils.getScreenWidth(), 0.80f);
        int mHeight = (int) MathUtil.mul(mWidth, 0.75f);
        ViewGroup.LayoutParams layoutParams = zBanner.getLayoutParams();
        layoutParams.height = mHeight;
        layoutParams.width = mWidth;
        zBanner.setLayoutParams(layoutParams);
    }

    /**
     * Builds five entries purely from string resources, with no network call.
     */
    private void loadVipDetails() {
        List<BeanVipDetail.Bean> list = new ArrayList<>();

        BeanVipDetail.Bean bean = new BeanVipDetail.Bean();
        bean.setBrief(getString(R.string.vip_rights_brief_1));
        bean.setDescription(getString(R.string.vip_rights_1));
        list.add(bean);

        BeanVipDetail.Bean bean2 = new BeanVipDetail.Bean();
        bean2.setBrief(getString(R.string.vip_rights_brief_2));
        bean2.setDescription(getString(R.string.vip_rights_2));
        list.add(bean2);

        BeanVipDetail.Bean bean3 = new BeanVipDetail.Bean();
        bean3.setBrief(getString(R.string.vip_rights_brief_3));
        bean3.setDescription(getString(R.string.vip_rights_3));
        list.add(bean3);

        BeanVipDetail.Bean bean4 = new BeanVipDetail.Bean();
        bean4.setBrief(getString(R.string.vip_rights_brief_4));
        bean4.setDescription(getString(R.string.vip_rights_4));
        list.add(bean4);

        BeanVipDetail.Bean bean5 = new BeanVipDetail.Bean();
        bean5.setBrief(getString(R.string.vip_rights_brief_5));
        bean5.setDescription(getString(R.string.vip_rights_5));
        list.add(bean5);

        zBanner.setAdapter(new VipDetailAdapter(getSupportFragmentManager(), list));
        // Auto-play starts only with more than two entries; with the five fixed entries it always
        // starts.
        if (list.size() > 2)
            zBanner.star(3000, 200);
    }

    private void loadVipPros() {
        ModelPay.getVipPro4Package(this, new ModelBase.OnRespV2Listener<BeanVipPros>() {
            @Override
            public void onResponse(BeanVipPros bean) {
                // A non-empty list replaces both vipPros and spanCount. An empty list keeps the
                // empty vipPros and the default spanCount of 2.
                if (bean.getData().getList().size() > 0) {
                    vipPros = bean.getData().getList();
                    spanCount = bean.getData().getTotal();
                }
                // Success and failure both build the recycler view, so mAdapter and its empty view
                // exist either way. initListener depends on mAdapter being set.
                initRecycleView();
            }

            @Override
            public void onFail() {
                initRecycleView();
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        cRecyclerView.setLayoutManager(layoutManager);
        cRecyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) cRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The adapter starts empty with an empty view attached, then receives vipPros; if vipPros
        // is empty, the empty view is shown.
        mAdapter = new VipBuyNotesAdapter(new ArrayList<>(), spanCount);
        mAdapter.setEmptyView(getEmptyView(cRecyclerView, getString(R.string.empty_tv)));
        cRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(vipPros);
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click is ignored unless LogicUtils.isLoginDialog returns true.
                if (!LogicUtils.isLoginDialog(context)) return;
                vipPros = adapter.getData();
                // Tapping the entry that is already selected does nothing.
                if (vipPros.get(position).isHot()) return;

                // Leaves exactly one entry hot; for example, clicking position 1 of three entries
                // gives false, true, false.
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
            case R.id.iv_close:
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_close), false);
                // Closes the activity with a 300 delay after starting the close icon animation.
                IntentUtils.delayCloseActivty(this, 300);
                break;
            case R.id.tv_pay:
                AnimUtil.handleAnimate(tvPay);
                // Disabled while the pay dialog is open; the dismiss listener enables it again,
                // and it is also re-enabled after each order response.
                tvPay.setEnabled(false);

                PayDialog payDialog = new PayDialog(this);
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

                    // The QQ option only dismisses the dialog and starts no payment.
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

    /**
     * Returns the first hot entry. It returns null when the list is null or empty, or when no
     * entry is hot, for example before any click if the server marked none.
     */
    private BeanVipPros.Bean getSelectdVipPro() {
        if (vipPros == null || vipPros.size() == 0) return null;

        for (int i = 0; i < vipPros.size(); i++) {
            if (vipPros.get(i).isHot()) return vipPros.get(i);
        }

        return null;
    }

    private void callAlipay() {
        BeanVipPros.Bean bean = getSelectdVipPro();
        // With nothing selected, no order is created, and the button is re-enabled.
        if (bean == null) {
            toast(getString(R.string.note_vip_unselected));
            tvPay.setEnabled(true);
            return;
        }

        // Request parameters come from RequestMap, with the selected plan's id added as productId.
        Map<String, String> params = RequestMap.getRequestMap(context);
        params.put("productId", String.valueOf(bean.getId()));

        ModelPay.aliUnifiedOrder(context, params, new ModelBase.OnRespV2Listener<BeanPayAliUnifiedOrder>() {
            @Override
            public void onResponse(BeanPayAliUnifiedOrder bean) {
                // A null or unsuccessful response shows the same toast string that is used for a
                // missing selection.
                if (bean == null || !bean.isSuccess()) {
                    Toast.makeText(context, getString(R.string.note_vip_unselected), Toast.LENGTH_SHORT).show();
                } else {
                    // The id is stored before payment starts so that the check on the next resume
                    // can query this order.
                    orderId = bean.getData().getOrderId();

                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(VipBuyNotesActivity.this);
                            // The return value of payV2 is not used; whether the order was paid is
                            // read later from the server by callPayedDialog.
                            alipay.payV2(bean.getData().getOrderInfo(), true);
                        }
                    };
                    //必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
                // Re-enabled as soon as the payment thread starts, whatever the outcome.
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
     * Posts through mHandler instead of calling directly, so callPayedDialog runs from the message
     * queue after onResume returns.
     */
    private void sendPayedMsg2Hander() {
        Message msg = new Message();
        msg.what = VipBuyNotesActivity.CALL_PAYED_DIALOG_FLAG;
        mHandler.sendMessage(msg);
    }

    private void callWxpay() {
        BeanVipPros.Bean bean = getSelectdVipPro();
        if (bean == null) {
            toast(getString(R.string.note_vip_unselected));
            tvPay.setEnabled(true);
            return;
        }

        Map<String, String> params = RequestMap.getRequestMap(context);
        params.put("productId", String.valueOf(bean.getId()));

        ModelPay.wxUnifiedOrder(context, params, new ModelBase.OnRespV2Listener<BeanPayWxUnifiedOrder>() {
            @Override
            public void onResponse(BeanPayWxUnifiedOrder bean) {
                if (bean == null || !bean.isSuccess()) {
                    Toast.makeText(context, getString(R.string.note_vip_unselected), Toast.LENGTH_SHORT).show();
                } else {
                    orderId = bean.getData().getOrderId();

                    // Every PayReq field, including the sign, is copied unchanged from the
                    // server's unified-order response.
                    PayReq request = new PayReq();
                    request.appId = bean.getData().getAppid();
                    request.partnerId = bean.getData().getPartnerid();
                    request.prepayId = bean.getData().getPrepayid();
                    request.nonceStr = bean.getData().getNoncestr();
                    request.timeStamp = bean.getData().getTimestamp();
                    request.packageValue = bean.getData().getVpackage();
                    request.sign = bean.getData().getSign();

                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The result of the WeChat request is not handled here; as with
                            // Alipay, the paid state comes from the order query on resume.
                            wxApi.sendReq(request);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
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

    private void callPayedDialog() {
        // Before any order has been created there is nothing to check.
        if (StringUtil.isEmpty(orderId)) return;
        Map<String, String> params = RequestMap.getRequestMap(context);
        params.put("orderId", orderId);

        ModelPay.getOrder(context, params, new ModelBase.OnRespV2Listener<BeanPayOrder>() {
            @Override
            public void onResponse(BeanPayOrder bean) {
                // Only an order the server reports as paid leads to the dialog. Unpaid orders and
                // request failures show nothing.
                if (bean != null && bean.getData() != null && bean.getData().isPayed()) {
                    ChooseDialog dialog = new ChooseDialog(context);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage(getString(R.string.note_vip_open));
                    dialog.setCancel("再看看");
                    dialog.setConfirm("好的");
                    dialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // Confirming finishes the activity, while cancelling only closes the
                            // dialog.
                            finish();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                    // Posted every time the check finds the order paid.
                    EventBus.getDefault().post(new BuyVipEvent());

                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and the return from a
        // payment app.
        sendPayedMsg2Hander();
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity. It only
     * acts on CALL_PAYED_DIALOG_FLAG.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALL_PAYED_DIALOG_FLAG:
                    callPayedDialog();
                    break;
                default:
                    break;
            }
        }
    };


}
