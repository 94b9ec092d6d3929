package unnamed;

import java.io.File;

/**
 * Size policy of the download cache (LimitedFileCache): told about every file that has just been
 * completed, it marks the file as recently used and evicts older files while the cache is over
 * its limits. CacheFiles keeps it as its secondary store and FileCacheSource calls it.
 */
public interface CacheStrategy2 {

    void trim(File file);
}
