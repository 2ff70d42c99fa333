/*
 * Stands in for com.lzy.okgo.callback.AbsCallback (OkGo 3): the callback hooks the app overrides.
 * Request.execute calls onStart on the caller's thread, converts the answer on OkHttp's thread and
 * then posts onSuccess or onError, followed by onFinish, onto the main looper.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    /** No cache is kept, so this is never called; it is here for the overrides. */
    public void onCacheSuccess(Response<T> response) {
    }

    /** Called for an IOException, a failed conversion, or an HTTP answer outside 2xx. */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed, code " + response.code(), response.getException());
    }

    public void onFinish() {
    }

    /** Download progress, posted onto the main looper. */
    public void downloadProgress(Progress progress) {
    }

    /** Turns the raw OkHttp answer into the body; runs on OkHttp's thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
