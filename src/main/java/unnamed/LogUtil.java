package unnamed;

/**
 * The level-gated logcat facade (LogUtil2) under the name that the article screens log through.
 */
public class LogUtil extends LogUtil2 {

    protected LogUtil() {
    }

    /** Debug-level message followed by the stack trace of the throwable. */
    public static void log(String tag, String msg, Throwable tr) {
        debug(tag, msg + '\n' + android.util.Log.getStackTraceString(tr));
    }
}
