package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The reader's memory cache of decoded pictures (com.torbedor.iReader.cache.ImageLoader): an LRU
 * map from cache key to bitmap, limited to an eighth of the heap, counted in bytes.
 */
public class ImageCache {

    private final LruCache<String, Bitmap> mCache;

    public ImageCache() {
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        mCache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /** The bitmap kept under key, or null (also for a null key). */
    public Bitmap get(String key) {
        return key == null ? null : mCache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            mCache.put(key, bitmap);
        }
    }

    /** Drops every picture, e.g. when memory runs low. */
    public void clear() {
        mCache.evictAll();
    }
}
