package com.torbedor.iReader.idea;

import com.torbedor.net.HttpRequest;

/**
 * Hears a {@link HttpJsonChannel}. process runs on the HTTP thread right after the body was
 * parsed (it may store or change the result, and its return value is what onSuccess gets); the
 * other methods run on the main thread.
 */
public interface IdeaCallback<T> {

    IdeaResult<T> process(IdeaResult<T> result);

    void onSuccess(IdeaResult<T> result);

    /** The server answered with a code other than 0, the body was not JSON (-9999), or the request failed. */
    void onError(int code, String msg);

    /** Events other than the response and the failure, passed on unchanged. */
    void onHttpEvent(HttpRequest request, int eventType, Object param);
}
