/*
 * Writes error messages, debug messages and throwable stack frames to the Android log under one
 * tag. Each entry starts with the package and thread name and is wrapped in a trace section.
 */
package unnamed;

import android.support.v4.os.TraceCompat;
import android.util.Log;

public class LogUtil3 {

    /**
     * Logs a prefix-only line, then one entry per stack frame made of class, method and line
     * joined by backslashes; the throwable's message is not printed.
     */
    public static void logThrowable(Throwable ex) {
            TraceCompat.beginSection("PRINT_LOG");
            StackTraceElement[] stes = ex.getStackTrace();
            Log.e("chameleon", buildLogPrefix());
            for (int i = 0; i < stes.length; i++) {
                Log.e("chameleon", stes[i].getClassName() + "\\" + stes[i].getMethodName() + "\\"
                        + stes[i].getLineNumber());
            }
            TraceCompat.endSection();
    }

    public static void logError(String msg) {
        // Each beginSection must be matched by endSection on the same thread, so the log call sits
        // between them.
        TraceCompat.beginSection("PRINT_LOG");
        Log.e("chameleon", buildLogPrefix() + msg);
        TraceCompat.endSection();
    }

    public static void logDebug(String msg) {
        TraceCompat.beginSection("PRINT_LOG");
        Log.d("chameleon", buildLogPrefix() + msg);
        TraceCompat.endSection();
    }

    /**
     * Builds the prefix from the package name and thread name inside square brackets, joined by a
     * fixed separator character.
     */
    public static String buildLogPrefix() {
        StringBuilder builder = new StringBuilder();
        builder.append("[ ").append(PackageUtil.getPackageName()).append(" \uff1a ");
        builder.append(ThreadUtil.getThreadName()).append("] ");
        return builder.toString();
    }
}
