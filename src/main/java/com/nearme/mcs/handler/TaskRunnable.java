/*
 * Runnable executed on the async pool for one submitted task. An available task fetches its result
 * and handles it with its sequence number and callback, while an unavailable task is rejected and
 * reported as exited.
 */
package com.nearme.mcs.handler;

import com.nearme.mcs.report.BaseTask2;
import com.nearme.mcs.util.McsLog;

public class TaskRunnable implements Runnable {
    public static final String TAG = TaskRunnable.class.getSimpleName();
    public AbstractTaskCallback callback;
    public BaseTask2 task;
    public int sequence = 0;

    public TaskRunnable(BaseTask2 task, AbstractTaskCallback callback) {
        this.task = null;
        this.callback = null;
        this.task = task;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        McsLog.noOpHookA();
        if (this.task != null) {
            if (this.task.isAvailable()) {
                McsLog.noOpHookA();
                Object obj = this.task.getResult();
                // The callback goes to handleResult, and this path does not call onTaskExit
                // itself.
                this.task.handleResult(obj, this.sequence, this.callback);
                return;
            }
            McsLog.noOpHookA();
            this.callback.onRejected();
            // With a null exit callback the notification is skipped, so nothing here removes the
            // task from the active stack or starts the next one.
            if (this.callback.callback != null) {
                this.callback.callback.onTaskExit(this.task);
                return;
            }
            return;
        }
        McsLog.noOpHookA();
    }
}
