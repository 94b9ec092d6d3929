/*
 * Pool of reusable T objects: obtain takes a queued object, or calls create when the queue is
 * empty. recycle puts an object back only while fewer than 20 are held and drops the rest.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

public abstract class ObjectPool<T extends OfferHandler> {
    private static final int DEFAULT_OBJECT_POOL_CACHE_SIZE = 20;
    public final Queue<T> pool = Util.createQueue(DEFAULT_OBJECT_POOL_CACHE_SIZE);

    public abstract T create();

    public void recycle(T t) {
        if (this.pool.size() < DEFAULT_OBJECT_POOL_CACHE_SIZE) {
            this.pool.offer(t);
        }
    }

    public T obtain() {
        T t = this.pool.poll();
        return t == null ? create() : t;
    }
}
