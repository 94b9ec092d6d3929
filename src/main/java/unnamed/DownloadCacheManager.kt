/*
 * Manages a download cache in the app's cache directory and one local proxy shared by every
 * instance through the companion object. The constructor fixes the cache directory, a path
 * resolver and a size-limited cache strategy sized from free disk space, and initProxy builds the
 * shared DownloadConfig from the resolver and the strategy. startDownload reads task data from the
 * DownloadTaskStore, registers a DownloadTask2 and a DownloadTask3 there, and runs the
 * DownloadTask3 on the download executor. pauseDownload and cancelDownload later look those
 * entries up by the same URL, and the file helpers derive sibling paths from the resolver's path
 * for a URL.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.StatFs
import android.text.TextUtils
import java.io.File

class DownloadCacheManager(private val taskStore: DownloadTaskStore) {
    private val cacheDir: File
    private val cacheStrategy: CacheStrategy2
    private val fileNamer: CachePathResolver

    /**
     * Builds the shared proxy with the application context on first read; if building fails it
     * stays null, so later reads try again.
     */
    val proxy: DownloadConfig?
        get() {
            if (proxyServer == null) {
                return initProxy(AppContext.getApplication())
            }
            return proxyServer
        }

    init {
        // Both the resolver and calculateMemorySize read cacheDir, so it must be assigned first.
        cacheDir = FileUtils.INSTANCE.getCacheDirectory(AppContext.getApplication()!!)
        fileNamer = CachePathResolver(taskStore, cacheDir)
        val memorySize = calculateMemorySize()
        cacheStrategy = LimitedFileCache(memorySize, 50, taskStore)
    }

    /**
     * Caps the cache at 30% of the bytes currently free on the volume holding cacheDir, e.g.
     * 10,000,000,000 free bytes give 3,000,000,000; an exception or a zero result falls back to
     * DEFAULT_CACHE_SIZE.
     */
    private fun calculateMemorySize(): Long {
        var statFs: StatFs? = null
        var memorySize: Long
        try {
            statFs = StatFs(cacheDir.absolutePath)
            // The Long-returning StatFs getters exist from API 18; older versions widen the Int
            // getters to Long before multiplying so the product cannot overflow Int.
            if (Build.VERSION.SDK_INT >= 18) {
                memorySize = statFs.availableBlocksLong * statFs.blockSizeLong
            } else {
                memorySize = statFs.availableBlocks.toLong() * statFs.blockSize.toLong()
            }
            memorySize = (memorySize * 0.3).toLong()
        } catch (e: Exception) {
            Logger4.logException(e)
            memorySize = 0L
        }
        // fall back to 1 GB when the free space is unknown
        return if (memorySize <= 0L) {
            DEFAULT_CACHE_SIZE
        } else {
            memorySize
        }
    }

    /**
     * Double-checked locking on the DownloadConfig class keeps one proxyServer across all
     * instances; a null context or a failed build is logged and yields null.
     */
    fun initProxy(context: Context?): DownloadConfig? {
        if (proxyServer == null) {
            synchronized(DownloadConfig::class.java) {
                if (proxyServer == null)
                    try {
                        val builder = DownloadConfig.Builder(context!!)
                        builder.setCacheStrategy(cacheStrategy)
                        builder.setFileNamer(fileNamer)
                        proxyServer = builder.build()
                    } catch (e: Exception) {
                        Logger4.logException(e)
                    }
            }
        }
        return proxyServer
    }

    fun getCacheDir(): File {
        return cacheDir
    }

    /**
     * Returns an empty string for an empty URL or when no proxy could be built, otherwise the
     * proxy's local URL for it.
     */
    fun getProxyUrl2(url: String): String {
        return if (TextUtils.isEmpty(url) || proxy == null) {
            ""
        } else proxy!!.getProxyUrl(url)
    }

    @Synchronized
    fun pauseDownload(url: String) {
        // Does nothing when the store has no task for this URL.
        val downloadTask = taskStore.getTaskInfo(url) ?: return
        downloadTask.pause()
    }

    /**
     * getDownloadFile, getFile and getCacheFile share the resolver path for the URL: a resolved
     * path /c/abc gives /c/abc.YDDownload here, /c/abc from getFile and /c/abc.YDCache from
     * getCacheFile.
     */
    fun getDownloadFile(url: String, isProxy: Boolean): File {
        val path = fileNamer.getPath(url, isProxy)
        return File(path + ".YDDownload")
    }

    @Synchronized
    fun flush() {
    }

    fun getFile(url: String, isProxy: Boolean): File {
        val path = fileNamer.getPath(url, isProxy)
        return File(path)
    }

    fun getCacheFile(url: String, isProxy: Boolean): File {
        val path = fileNamer.getPath(url, isProxy)
        return File(path + ".YDCache")
    }

    /**
     * Returns this for chaining; a null or empty URL is ignored.
     */
    fun download(url: String?): DownloadCacheManager {
        if (TextUtils.isEmpty(url)) {
            return this
        }
        startDownload(url!!)
        return this
    }

    /**
     * Reports true only if every entry was deleted; the non-short-circuit and keeps deleting after
     * a failure.
     */
    fun clearCache(): Boolean {
        var result = true
        for (file in cacheDir.listFiles()!!) {
            result = result and FileUtils.INSTANCE.deleteRecursively(file)
        }
        return result
    }

    /**
     * Does nothing without a proxy, or without task data for the URL.
     */
    fun startDownload(url: String) {
        if (proxy == null) {
            return
        }
        synchronized(DownloadCacheManager::class.java) {
            val taskData = taskStore.getTaskData(url) ?: return
            // A null saved flag counts as not saved.
            val info = DownloadTask2(url, taskStore, this, taskData.saved == true)
            // The DownloadTask2 is registered before the runnable is queued, so cancelDownload can
            // already find it while the work is waiting.
            taskStore.putDownloadInfo(url, info)
            val handler = info.handler
            val controller = DownloadTask3(taskData, handler, proxy)
            taskStore.putTask(url, controller)
            info.controller = controller
            // The proxy URL for the task's title is written into its author field and logged
            // before execution.
            taskData.author = this.proxy!!.getProxyUrl(taskData.title)
            Logger4.info(TAG, "execute: url = ${taskData.title};\npath = ${taskData.url};\nname = ${taskData.category};\nproxyUrl = ${taskData.author}")
            DownloadThreadPool.getDownloadExecutor().execute(controller)
        }
    }

    /**
     * Chooses one of three paths: with no registered task it clears the store entry; a task in
     * state 0 is taken off the executor queue, its stored callback gets onStart and its entry is
     * removed; any other state is left to the task's own cancel.
     */
    @Synchronized
    fun cancelDownload(url: String, listener: TransferListener?) {
        val info = taskStore.getTaskInfo(url)
        if (info == null) {
            // remove the task and notify the listener
            taskStore.remove(url)
            Logger4.info(TAG, "Download handler is null when cancel")
            if (listener != null) {
                listener.onStart(url)
            }
        } else {
            Logger4.info(TAG, "Download handler found when cancel")
            if (info.state == 0) {
                Logger4.info(TAG, "Download is added but not start when cancel")
                // Taking the queued runnable off the executor keeps it from starting after its
                // entry is gone.
                DownloadThreadPool.getDownloadExecutor().remove(taskStore.getRunnable(url))
                val oldListener = taskStore.getCallback(url)
                if (oldListener != null) {
                    oldListener.onStart(url)
                }
                taskStore.remove(url)
            } else {
                info.cancel()
            }
        }
    }

    companion object {
        private val TAG = DownloadCacheManager::class.java.simpleName
        private const val DEFAULT_CACHE_SIZE = 1073741824L
        /**
         * Volatile, so the unsynchronized first check in initProxy sees a fully built proxy from
         * another thread.
         */
        @Volatile
        private var proxyServer: DownloadConfig? = null
    }
}
