/*
 * Holds an HttpRequest and implements both CallbackListener hooks as empty methods, so request and
 * response notifications passed to it have no effect.
 */
package com.torbedor.net;

import okhttp3.Request;
import okhttp3.Response;

import unnamed.CallbackListener;

/**
 * 回调适配器
 */
public class CallbackAdapter implements CallbackListener {

    public final HttpRequest task;

    public CallbackAdapter(HttpRequest task) {
        this.task = task;
    }

    @Override
    public void onRequest(Request request) {
    }

    @Override
    public void onResponse(Response response) {
    }
}
