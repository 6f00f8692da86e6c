/*
 * Stand-in for OkGo 2.x com.lzy.okgo.request.PostRequest: a POST with a JSON body, sent
 * asynchronously through OkGo's OkHttpClient; the callback runs on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private Object tag;
    private String json = "{}";

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** The map goes out as one JSON object, e.g. {"id":"3","page":"1"}. */
    public PostRequest upJson(Map<String, String> params) {
        this.json = new Gson().toJson(params);
        return this;
    }

    /**
     * Unlike OkGo 2.x, which also calls the callback's onBefore and onAfter, this stub sends the
     * request at once and calls only onSuccess or onError.
     */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json));
        if (tag != null) {
            builder.tag(tag);
        }
        final Call call;
        try {
            call = OkGo.getOkHttpClient().newCall(builder.build());
        } catch (final RuntimeException e) {
            // A malformed URL is reported like any other failure.
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(c, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call c, final Response response) {
                final String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (final IOException e) {
                    onFailure(c, e);
                    return;
                } finally {
                    response.close();
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSuccessful()) {
                            callback.onSuccess(body, c, response);
                        } else {
                            callback.onError(c, response, new IOException("HTTP " + response.code()));
                        }
                    }
                });
            }
        });
    }
}
