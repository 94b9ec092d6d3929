package unnamed

/**
 * Keeps the download requests, their tasks, callbacks and cache items by url.
 */
interface DownloadTaskStore {
    /**
     * Empty companion so extension functions can be declared on DownloadTaskStore.Companion.
     */
    companion object

    fun addTask(request: ArticleRecord): Boolean

    fun getCacheUrl(url: String, length: Long, downloadByTask: Boolean): String
    fun getAllTasks(): MutableMap<String, CacheItem>
    /**
     * Defaults to every stored request.
     */
    fun getPendingData(): MutableList<ArticleRecord> = getAllData()
    // These two default to each other; implementations override at least one of them.
    fun getPausedTasks(): MutableList<CacheItem> = getCompletedTasks()
    fun getCompletedTasks(): MutableList<CacheItem> = getPausedTasks()
    fun getActiveCount(): Int
    fun saveTask(info: ArticleRecord)
    fun hasTask(url: String): Boolean
    fun getTaskData(url: String?): ArticleRecord?
    fun findTaskData(url: String?): ArticleRecord?
    fun removeTask(request: ArticleRecord): Boolean
    fun getCallback(url: String?): MultiDownloadListener?
    fun putTaskCallback(url: String, callback: MultiDownloadListener)
    fun remove(url: String)
    fun putTask(url: String, task: DownloadTask3)
    fun getRunnable(url: String): DownloadTask3?
    fun getTaskCount(): Int
    fun getAllData(): MutableList<ArticleRecord>
    fun getTaskInfo(url: String): DownloadTask2?
    fun putDownloadInfo(url: String, info: DownloadTask2)
    fun dispatchTask(info: ArticleRecord)
    fun release()
    /**
     * Same map as getAllTasks unless overridden.
     */
    fun getTaskMap(): MutableMap<String, CacheItem> = getAllTasks()
}

/**
 * A record whose path (kept in ArticleRecord.url, see DownloadRequestBuilder) is absolute names
 * its file directly instead of a file under the download cache directory.
 */
fun ArticleRecord.usesDirectPath(): Boolean = url?.let { java.io.File(it).isAbsolute } == true

/**
 * A record marked read (the builder's notify flag) is kept as a cache download (".YDCache"),
 * others as user downloads (".YDDownload"); MultiDownloadListener reads the same flag.
 */
val ArticleRecord.isCached: Boolean
    get() = isRead == true
