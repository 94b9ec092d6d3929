/*
 * Installs one shared handler as the process-wide default for uncaught exceptions and remembers
 * whichever default handler was set before it. On each uncaught exception it queues a
 * CrashReportTask through PriorityAsyncTask, which reads appContext back through getContext, and
 * then passes the same thread and throwable to the earlier handler, if there is one. init must run
 * before a crash so that appContext is set.
 */
package com.nearme.mcs.util;

import android.content.Context;

import com.nearme.common.task.PriorityAsyncTask;

/**
 * 统一上报App崩溃基础数据
 */
public final class CrashHandler2 implements Thread.UncaughtExceptionHandler {

    public static final String TAG = CrashHandler2.class.getSimpleName();
    public static final byte[] LOCK = new byte[0];
    public static CrashHandler2 instance = null;
    public Context appContext;
    private Thread.UncaughtExceptionHandler previousHandler;

    public static CrashHandler2 getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new CrashHandler2();
                }
            }
        }

        return instance;
    }

    /**
     * Init.
     */
    public final void init(final Context context) {
        McsLog.init();
        appContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping this when the current default is already this object stops a repeated init from
        // saving itself as its own predecessor, which would make uncaughtException call itself
        // without end.
        if (current != this) {
            previousHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Report crash errors.
     * @param thread Current thread.
     * @param throwable Error exceptiion.
     */
    private void reportCrash(Thread thread, Throwable throwable) {
        PriorityAsyncTask.execute(new CrashReportTask(this, thread, throwable));
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable throwable) {
        reportCrash(thread, throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    public static Context getContext(CrashHandler2 crashHandler) {
        return crashHandler.appContext;
    }

    public static String getTag() {
        return TAG;
    }
}
