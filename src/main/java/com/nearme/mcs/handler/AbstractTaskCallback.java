/*
 * Base for per-task result handlers: each holds the application context and an exit callback, and
 * receives start, result and rejection notifications.
 */
package com.nearme.mcs.handler;

import android.content.Context;

public abstract class AbstractTaskCallback {
    public Context context;
    public TaskCallback callback;
    public static int count;

    public abstract void onStart();

    public abstract void onResult(Object obj, int i);

    public abstract void onRejected();

    public AbstractTaskCallback(Context context, TaskCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
