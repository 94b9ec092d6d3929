package unnamed;

/**
 * Logging entry points; every method is a no-op.
 */
public class Logger2 {
    /**
     * Every call here returns immediately, so nothing is recorded or rethrown.
     */
    public static void logError(String tag, String message){
    }

    public static void logException(String tag, Throwable e) {
    }

    public static void logThrowable(Throwable throwable) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }
}
