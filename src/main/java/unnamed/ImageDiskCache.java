/*
 * Builds a BaseDiskCache whose directory is worked out afresh on each provider call from the
 * context's cache dir. A null cache dir gives null, a null name gives the cache dir itself, and
 * otherwise a named subfolder is used. The one-argument constructor uses a fixed folder name and a
 * limit of 262144000, that is 250 × 1024 × 1024.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Disk cache placed in the application's internal cache directory.
 */
public final class ImageDiskCache extends BaseDiskCache {

    public ImageDiskCache(Context context) {
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public ImageDiskCache(final Context context, final String cacheName, final long maxSize) {
        super(new BaseDiskCache.CacheDirectoryProvider() {
            @Override
            public File getCacheDirectory() {
                File cacheDir = context.getCacheDir();
                if (cacheDir == null) {
                    return null;
                } else if (cacheName != null) {
                    return new File(cacheDir, cacheName);
                }
                return cacheDir;
            }
        }, maxSize);
    }
}
