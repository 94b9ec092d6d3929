package unnamed

/**
 * Keeps the download requests, their tasks, callbacks and cache items by url.
 */
interface DownloadTaskStore {
    /**
     * Empty companion so extension functions can be declared on DownloadTaskStore.Companion.
     */
    companion object

    fun addTask(request: DownloadRequest): Boolean

    fun getCacheUrl(url: String, length: Long, downloadByTask: Boolean): String
    fun getAllTasks(): Map<String, CacheItem>
    /**
     * Defaults to every stored request.
     */
    fun getPendingData(): List<DownloadRequest> = getAllData()
    // These two default to each other; implementations override at least one of them.
    fun getPausedTasks(): List<CacheItem> = getCompletedTasks()
    fun getCompletedTasks(): List<CacheItem> = getPausedTasks()
    fun getActiveCount(): Int
    fun saveTask(info: DownloadRequest)
    fun hasTask(url: String): Boolean
    fun getTaskData(url: String?): DownloadRequest?
    fun findTaskData(url: String?): DownloadRequest?
    fun removeTask(request: DownloadRequest): Boolean
    fun getCallback(url: String?): MultiDownloadListener?
    fun putTaskCallback(url: String, callback: MultiDownloadListener?)
    fun remove(url: String)
    fun putTask(url: String, task: DownloadTask3)
    fun getRunnable(url: String): DownloadTask3?
    fun getTaskCount(): Int
    fun getAllData(): List<DownloadRequest>
    fun getTaskInfo(url: String): DownloadTask2?
    fun putDownloadInfo(url: String, info: DownloadTask2)
    fun dispatchTask(info: DownloadRequest)
    fun release()
    /**
     * Same map as getAllTasks unless overridden.
     */
    fun getTaskMap(): Map<String, CacheItem> = getAllTasks()
}
