/*
 * Records one crash away from the crashing thread. With a throwable, it logs the throwable and
 * stores it through McsUtils.recordRuntimeException. With a null throwable, it logs the caller's
 * package name and writes a RuntimeException-style entry with code 2 through insertOrUpdateExpLog.
 * The context comes from the owning handler's appContext.
 */
package com.nearme.mcs.util;

import android.util.Log;

/**
 * 在后台记录崩溃信息.
 */
public final class CrashReportTask implements Runnable {
    public final CrashHandler2 owner;
    public Thread thread;
    public Throwable throwable;

    public CrashReportTask(CrashHandler2 owner, Thread thread, Throwable throwable) {
        this.owner = owner;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        final String caller = McsUtils.getContextPackageName(CrashHandler2.getContext(owner));
        String exThreadStr = "";
        // A null thread leaves the thread description empty, so the log message ends right after
        // its fixed text.
        if (thread != null) {
            exThreadStr = McsUtils.getThreadInfo(thread);
        }
        if (null != throwable) {
            Log.e(CrashHandler2.getTag(), "mcs crash:" + exThreadStr, throwable);
            McsUtils.recordRuntimeException(CrashHandler2.getContext(owner), throwable);
        } else {
            Log.e(CrashHandler2.getTag(), "pkgName: " + caller + " crashed but throwable is null." + exThreadStr);
            String runtimeFullName = "\t" + "java.lang.RuntimeException";
            runtimeFullName += ":crashed but throwable is null.";
            String message = "crashed but throwable is null.";
            McsUtils.insertOrUpdateExpLog(CrashHandler2.getContext(owner), 2, runtimeFullName, message);
        }
    }
}
