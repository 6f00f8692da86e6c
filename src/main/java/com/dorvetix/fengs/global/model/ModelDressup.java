package com.dorvetix.fengs.global.model;

import android.content.Context;

import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.bean.BeanBase;
import com.dorvetix.fengs.global.api.bean.BeanCateDressups;
import com.dorvetix.fengs.global.api.bean.BeanCategorys;
import com.dorvetix.fengs.global.api.bean.BeanDressup;
import com.dorvetix.fengs.global.api.bean.BeanDressups;

import java.util.Map;

/**
 * Dressup requests: categories and pages of items of a type (Const.QQPLAY_TYPE_*), one item in
 * full, the user's used ("liked") items.
 */
public class ModelDressup {

    /** params: type. */
    public static void getCategorys(Context context, Map<String, String> params, ModelBase.OnRespListener<BeanCategorys> listener) {
        ModelBase.post(context, Apis.API_DU_GETCATEGORYS, ModelBase.params(context, params), BeanCategorys.class, listener);
    }

    /** params: type, cateid, ishot, ratio, page, count (each optional but type). */
    public static void getDressups(Context context, Map<String, String> params, ModelBase.OnRespListener<BeanDressups> listener) {
        ModelBase.post(context, Apis.API_DU_GETDRESSUPS, ModelBase.params(context, params), BeanDressups.class, listener);
    }

    public static void getDressups(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanDressups> listener) {
        ModelBase.post(context, Apis.API_DU_GETDRESSUPS, ModelBase.params(context, params), BeanDressups.class, listener);
    }

    /** params: type, page (area_max, cateid ... optional): the items the user used, newest first. */
    public static void getMylikes(Context context, Map<String, String> params, ModelBase.OnRespListener<BeanDressups> listener) {
        ModelBase.post(context, Apis.API_DU_GETMYLIKES, ModelBase.params(context, params), BeanDressups.class, listener);
    }

    public static void getMylikes(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanDressups> listener) {
        ModelBase.post(context, Apis.API_DU_GETMYLIKES, ModelBase.params(context, params), BeanDressups.class, listener);
    }

    /** params: id. */
    public static void getDressup(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanDressup> listener) {
        ModelBase.post(context, Apis.API_DU_GETDRESSUP, ModelBase.params(context, params), BeanDressup.class, listener);
    }

    /** params: type, perCateCount, page, count (ishot optional): categories with their first items. */
    public static void getCatesDressups(Context context, Map<String, String> params, ModelBase.OnRespV2Listener<BeanCateDressups> listener) {
        ModelBase.post(context, Apis.API_DU_GETCATESDRESSUPS, ModelBase.params(context, params), BeanCateDressups.class, listener);
    }

    /** params: id, optype (GlobalConfig.SocialOpType). */
    public static void addLiked(Context context, Map<String, String> params, ModelBase.OnRespListener<BeanBase> listener) {
        ModelBase.post(context, Apis.API_DU_ADDLIKED, ModelBase.params(context, params), BeanBase.class, listener);
    }
}
