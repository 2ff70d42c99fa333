/*
 * Stands in for com.lzy.okgo.request.base.Request (OkGo 3): the chained request builder
 * (tag, params, cacheMode) and execute(callback), which hands the request on to OkHttp.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Adds a parameter; a null value is left out. A key given again replaces its value (the
     * library's default; isReplace is never given as false here).
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Kept for the chain; no cache is kept, every call goes to the network. */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The OkHttp request for this url and these params, without the tag. */
    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request = generateRequest().tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                deliver(callback, new Response<T>(null, -1, e), false);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    if (!response.isSuccessful()) {
                        deliver(callback, new Response<T>(null, code,
                                new IOException("HTTP " + code + " " + response.message())), false);
                        return;
                    }
                    T body = callback.convertResponse(response);
                    deliver(callback, new Response<T>(body, code, null), true);
                } catch (Throwable t) {
                    deliver(callback, new Response<T>(null, code, t), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
