/*
 * Single-method callback that receives one int and two strings per log call.
 */
package unnamed;

public interface LogSink {
    void log(int i, String str, String str2);
}
