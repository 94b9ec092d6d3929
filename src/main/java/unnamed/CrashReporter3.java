/*
 * Crash listener that accepts every throwable and turns it into a report: it builds CrashData from
 * the crash time, context, thread and throwable, appends a log line with the current thread's
 * name, lets CrashContextManager assemble the data, then hands it to CrashReporter.
 */
package unnamed;

import android.content.Context;

import com.bytedance.tea.crash.c;

public class CrashReporter3 implements CrashListener {
    public Context context;

    public CrashReporter3(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandle(Throwable throwable) {
        return true;
    }

    @Override
    public void onCrash(long currentTimeMillis, Thread thread, Throwable throwable) {
        CrashData d = CrashData.create(currentTimeMillis, context, thread, throwable);
        c crashType = c.JAVA;
        FileIoUtils.appendLog(context, crashType.a(), Thread.currentThread().getName());
        d = CrashContextManager.getInstance().assembleCrash(crashType, d);
        CrashReporter.getInstance().buildReport(d.getData());
    }
}
