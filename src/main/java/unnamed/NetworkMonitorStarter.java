/*
 * Runs a start call chain once, guarded by an atomic flag, so calls made while the flag is set do
 * nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitorStarter {
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static synchronized void startNetworkMonitor() {
        if (initialized.compareAndSet(false, true)) {
            anet.channel.monitor.b.a()
                .d();
        }
    }
}
