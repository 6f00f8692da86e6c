package com.dorvetix.fengs.global.model;

import android.content.Context;

import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.bean.BeanPayAliUnifiedOrder;
import com.dorvetix.fengs.global.api.bean.BeanPayOrder;
import com.dorvetix.fengs.global.api.bean.BeanPayWxUnifiedOrder;
import com.dorvetix.fengs.global.api.bean.BeanVipPros;

import java.util.Map;

/**
 * VIP plans and orders. Whether an order is paid is only ever learnt from the server (getOrder).
 */
public class ModelPay {

    /** The VIP plans of this app (package in the base parameters). */
    public static void getVipPro4Package(Context context, ModelBase.OnRespV2Listener<BeanVipPros> listener) {
        ModelBase.post(context, Apis.API_PAY_VIPPRO4PACKAGE, ModelBase.params(context, null), BeanVipPros.class, listener);
    }

    /** params: productId. Creates an order and its Alipay order string. */
    public static void aliUnifiedOrder(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanPayAliUnifiedOrder> listener) {
        ModelBase.post(context, Apis.API_PAY_ALIUNIFIEDORDER, ModelBase.params(context, params), BeanPayAliUnifiedOrder.class, listener);
    }

    /** params: productId. Creates an order and its WeChat pay request. */
    public static void wxUnifiedOrder(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanPayWxUnifiedOrder> listener) {
        ModelBase.post(context, Apis.API_PAY_WXUNIFIEDORDER, ModelBase.params(context, params), BeanPayWxUnifiedOrder.class, listener);
    }

    /** params: orderId. */
    public static void getOrder(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanPayOrder> listener) {
        ModelBase.post(context, Apis.API_PAY_GETORDER, ModelBase.params(context, params), BeanPayOrder.class, listener);
    }
}
