package unnamed;

import java.util.List;

public class DeliveryTask implements Runnable {
    public final CacheLoadTask host;
    public final List           data;

    public DeliveryTask(CacheLoadTask host, List data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void run() {
        // Nothing is delivered without a callback. An empty or null list goes to onEmpty only
        // while the reserve is not done; otherwise onBooks receives the list as is, even when it
        // is null.
        if (host.callback != null) {
            if (!host.owner.isReserveDone()) {
                if (data == null || data.size() <= 0) {
                    host.callback.onEmpty();
                    return;
                }
            }
            host.callback.onBooks(data);
        }
    }
}
