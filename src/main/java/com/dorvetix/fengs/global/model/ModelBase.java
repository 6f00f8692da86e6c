package com.dorvetix.fengs.global.model;

import android.content.Context;
import android.util.Log;

import com.dorvetix.fengs.global.api.Apis;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanBase;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shared request helper of the Model* classes and the listener types they report to. A request is
 * the params map posted as JSON to an Apis path; the reply is read with Gson into the bean class.
 * Listeners run on the main thread.
 */
public class ModelBase {

    private static final String TAG = "ModelBase";

    /** Gets the parsed reply, whatever its state; a failed request is not reported. */
    public interface OnRespListener<T> {
        void onResponse(T t);
    }

    /** Gets the parsed reply, whatever its state, or onFail() when no reply could be read. */
    public interface OnRespV2Listener<T extends BeanBase> {
        void onResponse(T t);

        void onFail();
    }

    /** Posts params to api and hands the reply to listener. */
    static <T> void post(Object tag, String api, Map<String, String> params, final Class<T> cls,
                         final OnRespListener<T> listener) {
        request(tag, api, params, cls, new Result<T>() {
            @Override
            public void ok(T bean) {
                if (listener != null) listener.onResponse(bean);
            }

            @Override
            public void fail(Exception e) {
                Log.w(TAG, "request failed: " + e);
            }
        });
    }

    /** Posts params to api and hands the reply, or the failure, to listener. */
    static <T extends BeanBase> void post(Object tag, String api, Map<String, String> params,
                                          final Class<T> cls, final OnRespV2Listener<T> listener) {
        request(tag, api, params, cls, new Result<T>() {
            @Override
            public void ok(T bean) {
                if (listener != null) listener.onResponse(bean);
            }

            @Override
            public void fail(Exception e) {
                Log.w(TAG, "request failed: " + e);
                if (listener != null) listener.onFail();
            }
        });
    }

    /**
     * The base parameters (RequestMap) with the caller's own on top; params may be null.
     */
    static Map<String, String> params(Context context, Map<String, String> params) {
        Map<String, String> all = RequestMap.getRequestMap(context);
        if (params != null) all.putAll(params);
        return all;
    }

    private interface Result<T> {
        void ok(T bean);

        void fail(Exception e);
    }

    private static <T> void request(Object tag, String api, Map<String, String> params,
                                    final Class<T> cls, final Result<T> result) {
        OkGo.post(Apis.getUrl(api))
                .tag(tag)
                .upJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        T bean;
                        try {
                            bean = new Gson().fromJson(s, cls);
                        } catch (RuntimeException e) {
                            result.fail(e);
                            return;
                        }
                        if (bean == null) {
                            result.fail(new IllegalStateException("empty reply"));
                            return;
                        }
                        result.ok(bean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        result.fail(e);
                    }
                });
    }
}
