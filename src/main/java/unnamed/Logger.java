package unnamed;

/**
 * The level-gated logcat facade under the name that the older screens log through. LogUtil2
 * does the work.
 */
public class Logger extends LogUtil2 {

    protected Logger() {
    }

    public static void v(String tag, String msg) {
        verbose(tag, msg);
    }

    /** Exceptions go to the app's exception log (Logger4). */
    public static void logException(Throwable throwable) {
        Logger4.logException(throwable);
    }

    public static boolean isDebugEnabled() {
        return Logger4.isDebugEnabled();
    }
}
