/*
 * Builds and starts a request queue in three steps. newQueue falls back to a default stack,
 * newQueueWithStack wraps the stack in an HttpStackAdapter, and newQueueWithDelivery attaches a
 * cache in a reqQueue folder under the app cache directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class RequestQueueFactory2 {
    public static RequestQueue2 newQueue(Context context) {
        return newQueueWithStack(context, (HttpStack2) null);
    }

    public static RequestQueue2 newQueueWithStack(Context context,
                                                         HttpStack2 stack) {
        if (stack == null) {
            stack = new kd0();
        }

        RequestExecutor delivery = new HttpStackAdapter(stack);

        return newQueueWithDelivery(context, delivery);
    }

    public static RequestQueue2 newQueueWithDelivery(Context context, RequestExecutor delivery) {
        File cacheDir = new File(StorageUtils.getCacheDir(context), "reqQueue");

        RequestQueue2 queue = new RequestQueue2(new gd0(cacheDir), delivery);
        // The queue is started before it is returned. Each call makes a new queue over the same
        // cache folder.
        queue.start();

        return queue;
    }
}
