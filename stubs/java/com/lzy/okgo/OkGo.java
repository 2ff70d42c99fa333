/*
 * Stands in for com.lzy.okgo.OkGo (OkGo 3), with only the members the app calls: get, post and
 * getInstance().cancelTag. Requests are carried by one shared OkHttp client (okhttp3 3.14.9).
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private OkHttpClient client;
    private Handler delivery;

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * The shared client, made on first use with default settings: it takes its proxy from
     * ProxySelector.getDefault() on each connection, so proxy properties set later still apply.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // OkHttp's default timeouts apply, not the longer ones OkGo's own client sets.
            client = new OkHttpClient();
        }
        return client;
    }

    /** Posts callbacks onto the main looper. */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    /** Cancels every queued or running request that was given this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
