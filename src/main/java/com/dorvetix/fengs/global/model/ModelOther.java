package com.dorvetix.fengs.global.model;

import android.content.Context;

import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.bean.BeanBase;

import java.util.Map;

/**
 * Requests that belong to no other model.
 */
public class ModelOther {

    /** params: fk_content, fk_qq. */
    public static void appFeedback(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanBase> listener) {
        ModelBase.post(context, Apis.API_OTHER_FEEDBACK, ModelBase.params(context, params), BeanBase.class, listener);
    }
}
