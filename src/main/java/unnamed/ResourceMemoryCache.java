/*
 * Holds Glide resources in a size-bounded cache keyed by CacheKey, where each entry's size is its
 * Resource.getSize(), and tells a registered listener about each non-null resource that is
 * removed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.bumptech.glide.load.engine.Resource;

public class ResourceMemoryCache extends BoundedCache<CacheKey, Resource<?>>
        implements ResourceCache {
    public ResourceRemovedListener listener;

    public ResourceMemoryCache(long size) {
        super(size);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void trimMemory(int level) {
        // 40: background, 20: UI hidden, 15: running critical
        if (level >= 40) {
            clearMemory();
        } else if (level >= 20 || level == 15) {
            // Levels 20 through 39, and exactly 15, halve the cache: a max size of 64 MB trims to
            // 32 MB. Lower levels other than 15 leave the cache as it is.
            trimToSize(getMaxSize() / 2L);
        }
    }

    @Override
    public void onEntryRemoved(@NonNull CacheKey key, @Nullable Resource<?> oldValue) {
        if (listener != null && oldValue != null) listener.onResourceRemoved(oldValue);
    }

    @Override
    @Nullable
    public Resource get(@NonNull CacheKey key) {
        return (Resource) super.getEntry(key);
    }


    @Override
    public void addListener(@NonNull ResourceRemovedListener listener) {
        // Only one listener is kept; a second call replaces the first.
        this.listener = listener;
    }

    @Override
    public int getItemSize(@Nullable Resource<?> resource) {
        if (resource == null) return super.getItemSize(null);
        return resource.getSize();
    }
}
