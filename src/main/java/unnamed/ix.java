package unnamed;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Stands for Volley's RequestQueue under its shrunk name: RequestManager starts it with b() and
 * queues requests with a(request); RequestQueueFactory builds it on a disk cache and a network.
 */
public class ix extends RequestQueue {

    public ix(Cache cache, Network network) {
        super(cache, network);
    }

    /** start() */
    public void b() {
        start();
    }

    /** add(request) */
    public <T> Request<T> a(Request<T> request) {
        return add(request);
    }
}
