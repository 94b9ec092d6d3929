/*
 * Logging contract with debug, info, warn and error levels, each taking a tag and a message.
 */
package unnamed;

public interface AppLogger {
    void debug(String tag, String msg);
    void info(String tag, String msg);
    void warn(String tag, String msg);
    void error(String tag, String msg);
}
