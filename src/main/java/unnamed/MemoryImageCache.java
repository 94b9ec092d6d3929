/*
 * Process-wide LRU cache of AnimationComposition objects keyed by string and shared through
 * INSTANCE. A null key is ignored on put and returns null on get.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.LruCache;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MemoryImageCache {
    public static final MemoryImageCache INSTANCE = new MemoryImageCache();

    public final LruCache<String, AnimationComposition> cache;

    @VisibleForTesting
    public MemoryImageCache() {
        // LruCache's default sizeOf counts each entry as 1, so 10 * 1024 * 1024 limits the number
        // of entries, not bytes.
        cache = new LruCache<>(10 * 1024 * 1024);
    }

    public static MemoryImageCache getInstance() {
        return INSTANCE;
    }

    @Nullable
    public AnimationComposition get(@Nullable String key) {
        if (key == null) {
            return null;
        }

        return cache.get(key);
    }

    public void put(@Nullable String key, AnimationComposition value) {
        if (key == null) {
            return;
        }

        cache.put(key, value);
    }
}
