package unnamed;

import android.content.Context;

import java.io.File;

public final class DiskCacheConfig extends BaseDiskCache {
    /**
     * Initializes the disk cache in the directory given by {@link ImageCacheFiles}.
     *
     * @param maxSize   The max size for the cache.
     */
    public DiskCacheConfig(final Context context, final String diskCacheName, final long maxSize) {
        // The cache directory is always taken from ImageCacheFiles.getCacheDir(), looked up again
        // on every getCacheDirectory() call.
        super(new CacheDirectoryProvider() {
            @Override
            public File getCacheDirectory() {
                return ImageCacheFiles.getCacheDir();
            }
        }, maxSize);
    }
}
