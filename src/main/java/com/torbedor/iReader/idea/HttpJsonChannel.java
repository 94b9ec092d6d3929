/*
 * Base class for network requests whose responses arrive as a JSON envelope and are delivered to
 * an IdeaCallback on the main looper. The constructor installs a JsonChannelListener, which parses
 * each response and calls reportError to turn the body into typed data. The listener then runs
 * that data through the callback's process step and posts the outcome. The static helpers give the
 * listener and the delivery tasks access to this class's private members, and nothing is delivered
 * while no callback is set.
 */
package com.torbedor.iReader.idea;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torbedor.net.HttpRequest;
import com.torbedor.net.NetRequest;

import org.json.JSONException;

public abstract class HttpJsonChannel<T> extends NetRequest {
    public static final String TAG = "HttpJsonChannel";
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public IdeaCallback<T> callback;

    public HttpJsonChannel() {
        super();
        // The listener needs this channel to reach its callback, its parser and its dispatch
        // methods.
        super.setListener(new JsonChannelListener(this));
    }

    public static IdeaResult applyFilter(HttpJsonChannel channel, IdeaResult result) {
        return channel.filter(result);
    }

    public static void postResultTo(HttpJsonChannel channel, IdeaResult result) {
        channel.postResult(result);
    }

    public static IdeaCallback getCallback(HttpJsonChannel channel) {
        return channel.callback;
    }

    public static void notifyError(HttpJsonChannel channel, int code, String msg) {
        channel.dispatchError(code, msg);
    }

    public static void notifyEvent(HttpJsonChannel channel, HttpRequest req, int eventType, Object params) {
        channel.dispatchEvent(req, eventType, params);
    }

    private void postResult(IdeaResult<T> ideaResult) {
        if (callback == null) return;
        mainHandler.post(new DeliverResultTask(this, ideaResult));
    }

    public void setCallback(IdeaCallback<T> ideaCallback) {
        callback = ideaCallback;
    }

    public abstract T reportError(String body) throws JSONException;

    @Override
    public void get3(String url) {
        // A null or empty URL is ignored silently, so no request starts and no callback fires.
        if (!TextUtils.isEmpty(url)) {
            super.get3(url);
        }
    }

    @Override
    public void post(String url, byte[] extraData) {
        if (!TextUtils.isEmpty(url)) {
            super.post(url, extraData);
        }
    }

    /**
     * process runs on whichever thread called the listener, before anything is posted; with no
     * callback set, the result becomes null.
     */
    private IdeaResult<T> filter(IdeaResult<T> ideaResult) {
        return (callback != null) ? callback.process(ideaResult) : null;
    }

    private void dispatchError(int code, String msg) {
        if (callback == null) return;
        mainHandler.post(new ErrorDeliverTask(this, code, msg));
    }

    private void dispatchEvent(HttpRequest req, int eventType, Object params) {
        if (callback == null) return;
        mainHandler.post(new HttpEventDeliverTask(this, req, eventType, params));
    }
}
