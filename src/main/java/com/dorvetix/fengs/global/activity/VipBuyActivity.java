/*
 * Shows a grid of VIP products loaded from the server, lets the user mark exactly one of them by
 * tapping, and pays for it through Alipay or WeChat chosen in a PayDialog. Either payment route
 * first creates an order on the server for the selected product id, stores the returned orderId,
 * and then hands the order data to the payment SDK on a new thread. Every onResume sends a message
 * to mHandler, which runs callPayedDialog. That method asks the server about the stored order and,
 * when it is paid, shows a confirmation dialog and posts BuyVipEvent on EventBus. The pay button
 * is disabled while a payment choice is pending and re-enabled on cancel, on dismissal and after
 * each order response or failure.
 */
package com.dorvetix.fengs.global.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.dorvetix.fengs.chicps.adapter.VipProAdapter;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanPayAliUnifiedOrder;
import com.dorvetix.fengs.global.api.bean.BeanPayOrder;
import com.dorvetix.fengs.global.api.bean.BeanPayWxUnifiedOrder;
import com.dorvetix.fengs.global.api.bean.BeanVipPros;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelPay;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;
import com.dorvetix.fengs.widget.dialog.PayDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipBuyActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.ll_viptop)
    LinearLayout llViptop;
    @BindView(R.id.weather_recyclerview)
    RecyclerView cRecyclerView;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private VipProAdapter mAdapter;
    /*ui*/
    private int spanCount = 2;
    /*data*/
    private List<BeanVipPros.Bean> vipPros = new ArrayList<>();
    private IWXAPI wxApi;
    /**
     * Set only by a successful unified-order response and read by callPayedDialog; while empty, no
     * order lookup is made.
     */
    private String orderId;
    /**
     * Message code that mHandler maps to callPayedDialog.
     */
    private static final int CALL_PAYED_DIALOG_FLAG = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_buy);
        ButterKnife.bind(this);

        setStatus(mTitleRl);
        initLayout();

        // 微信支付
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // The app id must be registered before callWxpay sends a PayReq through wxApi.
        wxApi.registerApp(getResources().getString(R.string.weixin_app_id));

        // The grid is built only in the response callbacks, so the list stays unconfigured until
        // the request finishes one way or the other.
        loadVipPros();
    }

    private void initLayout() {
        ViewGroup.LayoutParams ll_viptop_pamas = llViptop.getLayoutParams();
        // The top block takes a share of the screen height: 45% when the package end name is
        // "chicps", else 38%; for a 2000 px screen that gives 900 px or 760 px.
        ll_viptop_pamas.height = (int) (XDensityUtils.getScreenHeight() *
                ("chicps".equals(LogicUtils.getPackageEndName()) ? 0.45f : 0.38f));
        llViptop.setLayoutParams(ll_viptop_pamas);
    }

    private void loadVipPros() {
        ModelPay.getVipPro4Package(this, new ModelBase.OnRespV2Listener<BeanVipPros>() {
            @Override
            public void onResponse(BeanVipPros bean) {
                // An empty list keeps the default empty list and 2 columns; otherwise the server's
                // total becomes the column count, so a total of 3 gives three columns.
                if (bean.getData().getList().size() > 0) {
                    vipPros = bean.getData().getList();
                    spanCount = bean.getData().getTotal();
                }
                initRecycleView();
            }

            @Override
            public void onFail() {
                // The grid is still built on failure so the empty view can show.
                initRecycleView();
            }
        });
    }

    private void initRecycleView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, getResources()
                .getDimensionPixelSize(R.dimen.padding_middle_15), true);
        cRecyclerView.setLayoutManager(mLayoutManager);
        cRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        cRecyclerView.setHasFixedSize(true);
        // The cast assumes the default item animator; turning off change animations means the
        // rebinding after each selection change skips the change cross-fade.
        DefaultItemAnimator animator = (DefaultItemAnimator) cRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // The adapter starts empty so the empty view is attached before setNewData supplies the
        // real list.
        mAdapter = new VipProAdapter(new ArrayList<>(), spanCount);
        mAdapter.setEmptyView(getEmptyView(cRecyclerView, getString(R.string.empty_tv)));
        cRecyclerView.setAdapter(mAdapter);
        //添加数据
        mAdapter.setNewData(vipPros);

        // The click listener needs mAdapter, so it can only be attached once the adapter exists.
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is blocked unless LogicUtils.isLoginDialog returns true.
                if (!LogicUtils.isLoginDialog(context)) {
                    return;
                }

                // Taking the adapter's own list means the flags edited here are the ones shown and
                // the ones getSelectdVipPro later reads.
                vipPros = adapter.getData();
                // Tapping the already selected product changes nothing.
                if (vipPros.get(position).isHot()) {
                    return;
                }

                // Keeps a single selection: tapping position 1 of three items leaves the flags
                // false, true, false.
                for (int i = 0; i < vipPros.size(); i++) {
                    vipPros.get(i).setHot(i == position);
                }
                mAdapter.setNewData(vipPros);
            }
        });

    }

    @OnClick({R.id.iv_close, R.id.tv_pay})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                AnimUtil.animImageView(findViewById(R.id.iv_close), false);
                finish();
                break;
            case R.id.tv_pay:
                AnimUtil.handleAnimate(tvPay);
                // Paying also requires the login check to pass; otherwise the button stays
                // enabled.
                if (!LogicUtils.isLoginDialog(context)) {
                    return;
                }

                // 禁用, 直到支付对话框关闭
                tvPay.setEnabled(false);
                PayDialog payDialog = new PayDialog(VipBuyActivity.this);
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
                        // The QQ option starts no payment; it only restores the button and closes
                        // the dialog.
                        tvPay.setEnabled(true);
                        payDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        tvPay.setEnabled(true);
                        payDialog.dismiss();
                    }
                });

                // Re-enables the button for any dismissal, including ones that reach none of the
                // choice callbacks above.
                payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //关闭页面重新启用
                        tvPay.setEnabled(true);
                    }
                });

                payDialog.show();

                break;
        }
    }

    /**
     * Returns the first product with its hot flag set, or null when the list is null, empty or has
     * nothing flagged; both payment routes stop with a toast on null.
     */
    private BeanVipPros.Bean getSelectdVipPro() {
        if (vipPros == null || vipPros.size() == 0)
            return null;

        for (int i = 0; i < vipPros.size(); i++) {
            if (vipPros.get(i).isHot()) {
                return vipPros.get(i);
            }
        }
        return null;
    }

    private void callAlipay() {
        BeanVipPros.Bean selectdVipPro = getSelectdVipPro();
        if (selectdVipPro == null) {
            toast(getString(R.string.note_vip_unselected));
            tvPay.setEnabled(true);
            return;
        }

        // The order request is the common request map plus the selected product's id as a string.
        Map<String, String> map = RequestMap.getRequestMap(context);
        map.put("productId", String.valueOf(selectdVipPro.getId()));

        ModelPay.aliUnifiedOrder(context, map, new ModelBase.OnRespV2Listener<BeanPayAliUnifiedOrder>() {
            @Override
            public void onResponse(final BeanPayAliUnifiedOrder bean) {
                if (bean != null && bean.isSuccess()) {
                    // Storing the order id before paying lets the next onResume look up this
                    // order's status.
                    orderId = bean.getData().getOrderId();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(VipBuyActivity.this);
                            // payV2 runs the Alipay flow on the calling thread, hence the separate
                            // thread; its result is not read here, because payment status comes
                            // from the server lookup in callPayedDialog.
                            alipay.payV2(bean.getData().getOrderInfo(), true);
                        }
                    };
                    // 子线程调用支付宝支付接口
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(context, getString(R.string.note_vip_unselected), Toast.LENGTH_SHORT).show();
                }
                // The button is re-enabled whether or not the order was created.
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
     * Posting through mHandler runs callPayedDialog later from the main thread's message queue
     * rather than inside onResume itself.
     */
    private void sendPayedMsg2Hander() {
        Message msg = new Message();
        msg.what = CALL_PAYED_DIALOG_FLAG;
        mHandler.sendMessage(msg);
    }

    private void callWxpay() {
        BeanVipPros.Bean selectdVipPro = getSelectdVipPro();
        if (selectdVipPro == null) {
            toast(getString(R.string.note_vip_unselected));
            tvPay.setEnabled(true);
            return;
        }

        Map<String, String> map = RequestMap.getRequestMap(context);
        map.put("productId", String.valueOf(selectdVipPro.getId()));

        ModelPay.wxUnifiedOrder(context, map, new ModelBase.OnRespV2Listener<BeanPayWxUnifiedOrder>() {
            @Override
            public void onResponse(final BeanPayWxUnifiedOrder bean) {
                if (bean != null && bean.isSuccess()) {
                    orderId = bean.getData().getOrderId();
                    // Every PayReq field, the signature included, is copied from the server's
                    // unified-order data rather than computed on the client.
                    final PayReq req = new PayReq();
                    req.appId = bean.getData().getAppid();
                    req.partnerId = bean.getData().getPartnerid();
                    req.prepayId = bean.getData().getPrepayid();
                    req.nonceStr = bean.getData().getNoncestr();
                    req.timeStamp = bean.getData().getTimestamp();
                    req.packageValue = bean.getData().getVpackage();
                    req.sign = bean.getData().getSign();
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {

                            // sendReq uses the app id registered in onCreate.
                            wxApi.sendReq(req);
                        }
                    };
                    // 子线程发起微信支付请求
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(context, getString(R.string.note_vip_unselected), Toast.LENGTH_SHORT).show();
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
        // Before any order has been created, for example on the first resume, there is nothing to
        // check.
        if (StringUtil.isEmpty(orderId)) {
            return;
        }

        Map<String, String> map = RequestMap.getRequestMap(context);
        map.put("orderId", orderId);

        ModelPay.getOrder(context, map, new ModelBase.OnRespV2Listener<BeanPayOrder>() {
            @Override
            public void onResponse(final BeanPayOrder bean) {
                // Only an order reported as paid leads anywhere; unpaid orders, missing data and
                // failures all end silently.
                if (bean != null && bean.getData() != null && bean.getData().isPayed()) {
                    final ChooseDialog chooseDialog = new ChooseDialog(VipBuyActivity.this.context);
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
                            // Confirm closes this page; cancel closes only the dialog and leaves
                            // the page open.
                            finish();
                            chooseDialog.dismiss();
                        }
                    });
                    chooseDialog.show();

                    // The event is posted as soon as the paid state is seen, whatever the user
                    // picks in the dialog; orderId is kept, so each later resume queries the same
                    // order again and repeats this.
                    EventBus.getDefault().post(new BuyVipEvent());
                }
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * thread's looper.
     */
    private final Handler mHandler = new Handler(){
        @Override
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

        // Each resume, including the return from a payment app, starts an order-status check.
        sendPayedMsg2Hander();
    }
}
