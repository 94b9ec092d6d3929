/*
 * No-op status listener: both constructors ignore their arguments, and both callbacks do nothing.
 */
package unnamed;

public class StatusSink {
    public StatusSink() {
    }

    public StatusSink(String message, boolean status) {
    }

    public void onStatusChanged(boolean newStatus) {
    }

    public void onMessage(String string) {
    }
}
