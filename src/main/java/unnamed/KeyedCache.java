/*
 * Size-limited cache keyed by a model plus width and height, using pooled CacheKey objects so
 * lookups reuse keys instead of allocating new ones. get borrows a key from POOL, looks up and
 * returns it to the pool at once. put hands its key to the cache, which keeps it until eviction,
 * when onItemEvicted recycles it. A stored key must therefore not be recycled while it is still in
 * the cache.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.util.Queue;

public class KeyedCache<A, B> {
    public final SizeLimitedCache<CacheKey<A>, B> cache;

    public KeyedCache(long sizeLimitedCapacity) {
        this.cache = new SizeLimitedCache<CacheKey<A>, B>(sizeLimitedCapacity) {
            @Override
            public void onItemEvicted(@NonNull CacheKey<A> key, @Nullable B value) {
                key.recycle();
            }
        };
    }

    @Nullable
    public B get(A model, int width, int height) {
        // The lookup key goes back to the pool right after the lookup, since the cache does not
        // keep it.
        CacheKey cacheKey = CacheKey.obtain(model, width, height);
        B result = cache.get(cacheKey);
        cacheKey.recycle();
        return result;
    }

    public void put(A model, int width, int height, B b) {
        CacheKey cacheKey = CacheKey.obtain(model, width, height);
        // The key is not recycled here because the cache now holds it until eviction.
        cache.put(cacheKey, b);
    }

    @VisibleForTesting
    public static final class CacheKey<A> {
        public static final Queue<CacheKey<?>> POOL = BitmapUtil2.createPool(0);

        public int height;
        public int width;
        public A model;

        public static <A> CacheKey<A> obtain(A model, int width, int height) {
            CacheKey<A> result;
            synchronized (POOL) {
                // The shared queue is accessed under its own lock; an empty pool yields null, and
                // then a new key is allocated.
                result = (CacheKey<A>) POOL.poll();
            }

            if (result == null) {
                result = new CacheKey<>();
            }

            result.init(model, width, height);
            return result;
        }

        public final void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof CacheKey) {
                CacheKey other = (CacheKey) o;
                return width == other.width && height == other.height && model.equals(other.model);
            }

            return false;
        }

        @Override
        public int hashCode() {
            // Combines height, width and the model hash with factor 31, over the same fields that
            // equals compares.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }

        public void recycle() {
            synchronized (POOL) {
                POOL.offer(this);
            }
        }
    }
}
