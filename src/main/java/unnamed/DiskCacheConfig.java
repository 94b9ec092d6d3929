package unnamed;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

import java.io.File;

public final class DiskCacheConfig extends DiskLruCacheFactory {
    /**
     * Initializes Glide's disk cache in the directory FileCacheUtils.getCacheDir() gives.
     *
     * @param maxSize   The max size for the cache.
     */
    public DiskCacheConfig(final Context context, final String diskCacheName, final long maxSize) {
        // The cache directory is always taken from FileCacheUtils.getCacheDir(), looked up again
        // on every getCacheDirectory() call.
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                return FileCacheUtils.getCacheDir();
            }
        }, maxSize);
    }
}
