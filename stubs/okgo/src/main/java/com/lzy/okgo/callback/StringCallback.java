/*
 * Stand-in for OkGo 2.x com.lzy.okgo.callback.StringCallback: receives the response body as a
 * String. Both methods are called on the main thread.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    /** The request got a 2xx answer; s is the whole body. */
    public abstract void onSuccess(String s, Call call, Response response);

    /** The request failed (no connection, timeout, non-2xx answer); response may be null. */
    public void onError(Call call, Response response, Exception e) {
    }
}
