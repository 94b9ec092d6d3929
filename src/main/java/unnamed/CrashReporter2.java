/*
 * Keeps a process-wide reporter in the static instance; report forwards an error to it with type 1
 * plus the tag and message, and does nothing while instance is unset.
 */
package unnamed;

public class CrashReporter2 {
    public static CrashReporter2 instance;
    public boolean enabled = true;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static void report(Throwable error, String tag, String message) {
        // Reads the static field once into a local, so the null check and the call use the same
        // object.
        CrashReporter2 reporter = instance;
        if(reporter != null) {
            reporter.reportException(error, 1, tag, message);
        }

    }

    public void init() {
        throw null;
    }

    public void reportException(Throwable error, int type, String tag, String message) {
        throw null;
    }

    public void recordEvent(ReportEvent2 event, String tag, String message) {
        throw null;
    }

    public void setEventEnabled(ReportEvent2 event, boolean status) {
        throw null;
    }
}
