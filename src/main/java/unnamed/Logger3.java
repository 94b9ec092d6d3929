package unnamed;

/**
 * Logging sink taking a priority, a tag and a message.
 */
public interface Logger3 {

    void log(int priority, String tag, String msg);

    boolean isLoggable(int priority, String tag);
}
