/*
 * Holds a path resolver, secondary store, cleaner, index store and size limit, and turns resolved
 * paths into File objects for main and backup copies.
 */
package unnamed;

import java.io.File;

public class CacheFiles {
    public final FileNameGenerator pathResolver;
    public final CacheStrategy2 secondaryStore;
    public final HeaderProvider2 cleaner;
    public final StringKeyedMap mIndexStore;
    public final long maxSize;

    public CacheFiles(FileNameGenerator pathResolver, CacheStrategy2 secondaryStore, HeaderProvider2 cleaner, StringKeyedMap indexStore, long maxSize) {
        this.pathResolver = pathResolver;
        this.secondaryStore = secondaryStore;
        this.mIndexStore = indexStore;
        this.cleaner = cleaner;
        this.maxSize = maxSize;
    }

    /**
     * Builds a File object only; nothing is created or checked on disk, and pref is passed to the
     * resolver as is.
     */
    public File getFile(String path, Boolean pref) {
        return new File(pathResolver.getPath(path, pref));
    }

    public File getBackupFile(String path, Boolean pref) {
        return new File(pathResolver.getBackupPath(path, pref));
    }
}
