package com.nearme.mcs.report;

import android.content.Context;
import android.os.Bundle;

import com.nearme.mcs.handler.AbstractTaskCallback;

/**
 * One unit of work queued by TaskManager and run by TaskRunnable: when {@link #isAvailable} it
 * computes its result off the main thread ({@link #getResult}, usually a server call) and hands it
 * to its callback ({@link #handleResult}), which then reports the task's exit.
 */
public abstract class BaseTask2 {
    public Context context;
    /** Request code of the alarm or call that queued the task. */
    public int reqCode;
    /** Extra data of the task (op type and request code of a message dispatch), may be null. */
    public Bundle data;

    public void init(Context context, int reqCode) {
        init(context, reqCode, null);
    }

    public void init(Context context, int reqCode, Bundle data) {
        this.context = context;
        this.reqCode = reqCode;
        this.data = data;
    }

    public abstract boolean isAvailable();

    public abstract Object getResult();

    public abstract void handleResult(Object result, int sequence, AbstractTaskCallback callback);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[reqCode=" + reqCode + "]";
    }
}
