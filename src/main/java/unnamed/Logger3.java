package unnamed;

/**
 * Logging sink taking a priority, a tag and a message.
 */
public interface Logger3 {

    void log(int priority, String tag, String msg);

    boolean isLoggable(int priority, String tag);

    /** Info line through Logger4 (the short name some callers use). */
    static void i(String tag, String msg) {
        Logger4.info(tag, msg);
    }

    /** Debug line under the tag (the form most callers use). */
    static void log(String tag, String msg) {
        Logger4.debug(tag, msg);
    }

    static void d(String tag, String msg) {
        Logger4.debug(tag, msg);
    }

    static void error(String tag, String msg) {
        Logger4.error(tag, msg);
    }
}
