/*
 * Cache eviction: trim queues work on one background thread. That work touches the given file,
 * then walks the store's file list, deleting entries while the cache is over maxCount or maxSize
 * and dispatching each removed record to the DownloadTaskStore. Entries with a future expiry time
 * are skipped, whatever the limits.
 */
package unnamed

import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class LimitedFileCache(private val maxSize: Long, private val maxCount: Int, private val store: DownloadTaskStore) : CacheStrategy2 {
    /**
     * A single thread runs trims one after another, so two evictions never overlap.
     */
    private val executor = Executors.newSingleThreadExecutor()

    companion object {
        fun trimCacheOf(strategy: LimitedFileCache, file: File) {
            strategy.trimCache(file);
        }
    }


    init {
        if (maxCount <= 0) {
            throw IllegalArgumentException("Max count must be positive number!")
        }
        if (maxSize <= 0) {
            throw IllegalArgumentException("Max size must be positive number!")
        }
    }


    override fun trim(file: File) {
        executor.submit(DeleteFileTask(file));
    }

    fun trimCache(file: File) {
        CacheFileHelper.instance.touch(file);
        evictOverflow(CacheFileHelper.instance.listFiles(store))
    }

    fun isWithinLimits(currentSize: Long, currentCount: Int, expiryMs: Long): Boolean {

        // Entries that are still valid are always kept
        if ((expiryMs != 0L && System.currentTimeMillis() < expiryMs)) {
            return true;
        }
        // Example: with maxCount 10 and 12 files, this returns false even when the total size is
        // under maxSize.
        return !(maxCount < 0 || maxCount < currentCount || maxSize < 0 || maxSize < currentSize);
    }

    fun totalSize(list: List<Pair<File, ArticleRecord>>): Long {
        var total = 0L;
        for (item in list) {
            total += item.first.length()
        }
        return total;
    }

    /**
     * Walks the list in the order listFiles gives and deletes entries until both totals fit. It
     * stops at the first file that cannot be deleted and leaves the rest.
     */
    fun evictOverflow(list: List<Pair<File, ArticleRecord>>) {
        var size = totalSize(list);
        var count = list.size;

        for (item in list) {
            // A null expiry is treated as 0, meaning no expiry.
            val expired = item.second.expireTime ?: 0L;
            if (isWithinLimits(size, count, expired)) {
                continue;
            }

            val length = item.first.length();
            if (item.first.delete()) {
                store.dispatchTask(item.second)
                count--;
                size -= length
            } else {
                break
            }
        }
    }


    /**
     * Wraps the eviction so it can run on the executor; it has no result, so it returns null.
     */
    inner class DeleteFileTask(val file: File) : Callable<Void> {
        override fun call(): Void? {
            trimCacheOf(this@LimitedFileCache, file);
            return null;
        }

    }


}
