/*
 * Offers static logging methods at five levels. Each has an empty body, so every call discards its
 * message. The static block creates two maps that are not kept.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class LogFacade2 {

    static {
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    public LogFacade2() {
    }

    public static void logVerbose(String content) {
    }

    public static void logDebug(String content) {
    }

    public static void logInfo(String content) {
    }

    public static void logWarn(String content) {
    }

    public static void logError(String content) {
    }

}
