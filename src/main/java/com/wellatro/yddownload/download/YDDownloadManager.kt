/*
 * Coordinates article downloads through one shared instance. taskStore holds the task records, the
 * map of running tasks, a list of tasks restored from persisted records and a paused list that
 * serves as the waiting queue. fileCache starts, pauses and cancels transfers and maps a title to
 * its files. A request enters through addTask, which reuses a restored or queued task or builds a
 * new CacheItem from taskPool, persists the record and returns early if the file already exists.
 * It then reaches tryExecute, which either starts the download in executeTask or puts the task at
 * the head of the waiting queue, where executeWaitingTask picks it up later. Mutating methods hold
 * the instance monitor, and queue and map changes also take GLOBAL_LOCK.
 */
package com.wellatro.yddownload.download

import android.app.Application
import android.text.TextUtils
import java.io.File
import unnamed.AppContext
import unnamed.ArticleRecord
import unnamed.CacheItem
import unnamed.DownloadCache
import unnamed.DownloadCacheManager
import unnamed.DownloadConfig
import unnamed.DownloadDaoManager
import unnamed.DownloadTaskStore
import unnamed.DownloadThreadPool
import unnamed.FileUtils
import unnamed.LogUtils
import unnamed.MultiDownloadListener
import unnamed.ObjectPool3
import unnamed.TransferListener

class YDDownloadManager private constructor() {

    /**
     * 缓存任务列表数据
     *
     */
    private val taskStore: DownloadTaskStore
    /**
     * 任务任务链表，管理CacheItem的回收利用
     *
     */
    private val taskPool: ObjectPool3<CacheItem>
    /**
     * 用户管理缓存对象：CacheItem
     *
     */
    private val fileCache: DownloadCacheManager

    /**
     * Runs once, through lazyInstance. The store is built first because DownloadCacheManager takes
     * it, and restoreWaitingTasks needs both the pool and the store.
     */
    init {
        taskStore = DownloadCache(DownloadThreadPool.getCorePoolSize(), DownloadThreadPool.getMaxPoolSize())
        // 实例化CacheItem回收利用链表
        taskPool = TaskPool()
        // 实例化缓存管理
        fileCache = DownloadCacheManager(taskStore)
        // 恢复所有就绪任务
        restoreWaitingTasks()
    }

    /**
     * 将所有就绪任务全部插入到[DownloadTaskStore.completedTasks]中
     */
    @Synchronized
    fun restoreWaitingTasks() {
        // 缓存任务列表数据
        val entities = loadEntities()
        // Each call appends one pooled CacheItem per persisted record and does not clear the list
        // first. A null result from loadEntities adds nothing.
        if (entities != null) {
            for (bean in entities) {
                val newItem = taskPool.acquire()
                newItem.setInfo(bean)
                // 将任务插入队尾
                taskStore.getCompletedTasks().add(newItem)
            }
        }
    }

    /**
     * "点击下载"
     * @param bean
     * *            任务数据
     * @return 任务对象
     */
    fun addTask(bean: ArticleRecord?, source: TransferListener?): CacheItem? {
        if (bean == null) return null
        log("addTask; " + bean)
        // Only a title known to the store but not running goes to resumeTask. If neither the
        // restored list nor the queue holds it, resumeTask returns null and a fresh task is built
        // below.
        if (!taskStore.getTaskMap().containsKey(bean.title) && taskStore.hasTask(bean.title)) {
            val taskItem = resumeTask(bean.title, source)
            if (taskItem != null) return taskItem
        }
        val newTask = taskPool.acquire()
        newTask.setInfo(bean)
        if (source != null)
            newTask.setSource(source)
        try {
            // 保存数据到持久身上
            saveEntity(bean)
            // The record's saved flag chooses the file location, and a null flag counts as false.
            val file = fileCache.getFile(bean.title, (bean.saved == true))
            if (file.exists()) {
                // 已经下载过了
                source?.onFileReady(bean.title, file)
                // When the file already exists, the listener hears of it through onFileReady and
                // the task is returned without being started or queued.
                return newTask
            }
        } catch (ex: Exception) {
            // An exception while saving or locating the file goes to onMessage, and the task is
            // returned without being started.
            logError("addTask: " + bean.title, ex)
            source?.onMessage(bean.title, ex.message)
            return newTask
        }
        // 尝试执行任务
        tryExecute(newTask)

        return newTask
    }

    /**
     * 取消任务
     *
     * @param key
     * *            任务名
     * @param isSaved
     * *            是否是离线
     */
    @Synchronized
    fun cancelTask(key: String?, source: TransferListener?, isSaved: Boolean) {
        if (key == null) return
        // Only keys with a stored record are cancelled. Of the finished file, the download file
        // and the cache file, only the first one found is deleted before fileCache cancels the
        // transfer.
        val bean = taskStore.getTaskData(key)
        if (bean != null) {
            log("cancel: " + bean)
            val file = fileCache.getFile(key, isSaved)
            if (file.exists()) {
                FileUtils.INSTANCE.deleteFiles(file)
            } else {
                val downloadFile = fileCache.getDownloadFile(key, isSaved)
                if (downloadFile.exists()) {
                    FileUtils.INSTANCE.deleteFiles(downloadFile)
                } else {
                    if (fileCache.getCacheFile(key, isSaved).exists()) {
                        FileUtils.INSTANCE.deleteFiles(fileCache.getCacheFile(key, isSaved))
                    }
                }
            }
            fileCache.cancelDownload(key, source)
        }
    }

    /**
     * 暂停任务
     *
     * @param key
     * *            任务名
     */
    @Synchronized
    fun pauseTask(key: String?) {
        if (key == null) return
        fileCache.pauseDownload(key)
    }

    /**
     * 回收任务对象
     *
     * @param task
     * *             任务
     */
    @Synchronized
    fun recycleTask(task: CacheItem?) {
        if (task != null) {
            taskPool.release(task)
        }
    }

    /**
     * 尝试立即执行给定的任务，当执行失败时，需要保存就绪队列中
     *
     * @param task
     * *             任务
     */
    @Synchronized
    fun tryExecute(task: CacheItem?) {
        task?.let { log("tryExecute; $task") }
        // A null task fails executeTask and then addWaiting, so nothing happens.
        if (!executeTask(task)) {
            // Failed tasks go to the head of the waiting queue, and pollWaiting takes from the
            // head, so the latest failure is retried first. If A and then B cannot start, the
            // queue is [B, A] and executeWaitingTask tries B.
            addWaiting(task)
        }
    }

    /**
     * 立即执行一个任务
     * @param task 任务
     * @return true: 成功执行；false：执行失败
     */
    @Synchronized
    fun executeTask(task: CacheItem?): Boolean {
        // This lock is taken inside the instance monitor, in the same order as in resumeTask and
        // insertWaiting.
        synchronized(GLOBAL_LOCK) {
            task?.let {
                val md5 = it.info?.title
                if (md5 != null) {
                    // 1.已经有相同任务了
                    if (taskStore.getTaskMap().containsKey(md5)) {
                        val listener = taskStore.getCallback(md5)
                        listener?.addListener(task)
                        return true
                    }
                    // 2.可以立即执行任务
                    if (taskStore.getAllTasks().size < taskStore.getActiveCount()) {
                        log("executeTask; $task")
                        // put bean
                        LogUtils.info(TAG, "put bean")
                        // Registering the callback and putting the task in the map makes any later
                        // executeTask for this title take the listener branch above.
                        taskStore.putTaskCallback(md5, MultiDownloadListener(md5, it))
                        // 添加到正在下载列表
                        taskStore.getTaskMap()[md5] = it
                        fileCache.download(md5)
                        log("executeTask; Success")
                        return true
                    }
                }
            }
        }
        log("executeTask; Fail")
        return false
    }

    /**
     * "尝试自动恢复一个下载任务"，在[tryExecute]失败后步骤进行调用
     */
    @Synchronized
    fun executeWaitingTask() {
        // An empty queue yields null, which tryExecute ignores. A task that still cannot start
        // goes back to the head.
        log("executeWaitingTask")
        // 尝试立即执行给定的任务
        tryExecute(pollWaiting())
    }

    /**
     * 查找该文件是否下载过
     *
     * @param key
     * *            任务名
     * @return  该文件对象：File
     */
    fun findFile(key: String?): File? {
        val taskBean = taskStore.findTaskData(key)
        if (taskBean != null) {
            // Prefers the cache file when it exists. Otherwise it returns the download file path,
            // which may not exist yet.
            var file = fileCache.getCacheFile(taskBean.title.orEmpty(),(taskBean.saved == true))
            if (file.exists()) {
                return file
            }
            file = fileCache.getDownloadFile(taskBean.title.orEmpty(),(taskBean.saved == true))
            return file
        }
        return null
    }

    /**
     * 查找该文件是否下载过
     *
     * @param key
     * *            任务名
     * @return  该文件对象：File
     */
    fun findTaskFile(key: String?): File? {
        // Finds files the same way as findFile, but the record comes from getTaskData instead of
        // findTaskData.
        val taskBean = taskStore.getTaskData(key)
        if (taskBean != null) {
            var file = fileCache.getCacheFile(taskBean.title.orEmpty(),(taskBean.saved == true))
            if (file.exists()) {
                return file
            }
            file = fileCache.getDownloadFile(taskBean.title.orEmpty(),(taskBean.saved == true))
            return file
        }
        return null
    }

    /**
     * 判断该任务是否正在下载
     *
     * @param key
     * *            任务名
     */
    fun isDownloading(key: String?): Boolean {
        // True only while the title is in the running map, so queued and restored tasks count as
        // not downloading.
        return taskStore.getTaskMap()[key] != null
    }


    /**
     * 恢复任务功能
     *
     * @param key
     * *             任务名
     */
    @Synchronized
    fun resumeTask(key: String?, source: TransferListener?): CacheItem? {
        if (key == null) return null
        synchronized(GLOBAL_LOCK) {
            var task: CacheItem? = null
            // Restored items are searched before queued ones. The first match is removed from its
            // list and passed to tryExecute, so if it cannot start it lands at the head of the
            // waiting queue.
            for (bean in taskStore.getCompletedTasks()) {
                if (bean.info?.title == key) {
                    task = bean
                    break
                }
            }
            if (task != null) {
                log("resume: " + task)
                taskStore.getCompletedTasks().remove(task)
                task.setSource(source)
                tryExecute(task)
                return task
            }

            var pausedTask: CacheItem? = null
            for (bean in taskStore.getPausedTasks()) {
                if (bean.info?.title == key) {
                    pausedTask = bean
                    break
                }
            }

            if (pausedTask != null) {
                log("resume: " + pausedTask)
                taskStore.getPausedTasks().remove(pausedTask)
                pausedTask.setSource(source)
                tryExecute(pausedTask)
                return pausedTask
            }

            // Null when the key is in neither list; addTask then builds a new task.
            return null
        }
    }

    /**
     * 保证任务保存在持久层中
     * @param bean 任务
     */
    fun saveEntity(bean: ArticleRecord?) {
        if (bean == null) return
        // A record already in the store is left untouched. A new record with no category that is
        // not a favorite is filed under "download" before saving.
        if (taskStore.getTaskData(bean.title) == null) {
            if(bean.category == null && !bean.isFavorite){
                bean.category = "download"
            }
            taskStore.saveTask(bean)
        }
    }

    /**
     * 停止所有任务，清除所有缓存数据
     *
     */
    fun release() {
        LogUtils.info(TAG, "release")
        // Pauses each key of getAllTasks, flushes the cache manager and releases the store. The
        // singleton and its pool remain.
        for (key in taskStore.getAllTasks().keys) {
            fileCache.pauseDownload(key)
        }
        fileCache.flush()
        taskStore.release()
    }

    /**
     * 将文件从链接转成本地地址；
     * 返回Proxy转为的本地url
     *
     * @param url
     * *            文件原始链接地址
     * @return  Proxy转为的本地url
     */
    fun getFilePath(url: String?): String {
        // A null url yields an empty string instead of a proxy url.
        if (url == null) return ""
        return fileCache.getProxyUrl2(url)
    }

    fun isReady(): Boolean {
        return fileCache.clearCache()
    }

    /**
     * 尝试将等待队列中的第一个任务从等待队列中移除
     *
     * @return 如果等待队列中有任务，返回任务对象，否则返回null
     */
    fun pollWaiting(): CacheItem? {
        // Takes only GLOBAL_LOCK, not the instance monitor. It removes and returns the head of the
        // waiting queue.
        synchronized(GLOBAL_LOCK) {
            if (taskStore.getPausedTasks().isNotEmpty()){
                log("getWaiting")
                return taskStore.getPausedTasks().removeAt(0)
            }
            return null
        }
    }

    /**
     * 将一个任务插入等待队列顶部
     * @param task 等待任务
     * @return 是否插入成功
     */
    @Synchronized
    fun addWaiting(task: CacheItem?): Boolean {
        return insertWaiting(task, 0)
    }

    /**
     * 将一个任务插入等待队列指定位置
     *
     * @param task 任务
     * @param index 头插为 0，其它插队
     * @return 是否插入成功
     */
    @Synchronized
    fun insertWaiting(task: CacheItem?, index: Int): Boolean {
        try {
            synchronized(GLOBAL_LOCK) {
                // A negative getTaskCount turns away every insert.
                if (task == null || taskStore.getTaskCount() < 0) {
                    return false
                }
                // pausedTasks就相当于 task list
                var waitQueue = taskStore.getPausedTasks()
                // 置空
                var sameTask: CacheItem? = null
                var queueIndex = index
                // The index is clamped to 0..size: -2 becomes 0, and 7 with 3 queued becomes 3,
                // which appends.
                if (queueIndex < 0) {
                    queueIndex = 0
                } else if (queueIndex > taskStore.getPausedTasks().size) {
                    queueIndex = waitQueue.size
                }
                log("addWaiting; $task")
                // 便利pausedTask
                for (f in waitQueue) {
                    // "="即为equals
                    if (f == task) {
                        sameTask = f
                        break
                    }
                }
                if (sameTask != null) { // 如果有重复的，则将重复任务安插到指定位置
                    waitQueue.remove(sameTask)
                    // After removal the queue is one shorter. An index at or past the new size is
                    // lowered to the last position, or 0 when the queue is empty: with 3 queued and
                    // index 2, the size becomes 2 and the task goes to position 1.
                    waitQueue.add(if (queueIndex >= waitQueue.size) maxOf(waitQueue.size - 1, 0) else queueIndex, sameTask)
                } else {
                    // A new task is inserted, and the tail is dropped when the queue exceeds
                    // getTaskCount. With a limit of 3 and 3 queued, inserting at 0 removes the
                    // former last task. With a limit of 0, the task just inserted is removed
                    // again, yet true is returned.
                    waitQueue.add(queueIndex, task)
                    // 如果任务的长度超出设定的最大任务数量，则移除
                    if (waitQueue.size > taskStore.getTaskCount()) {
                        waitQueue.removeAt(waitQueue.size - 1)
                    }
                }
                return true
            }
        } catch (localException: Exception) {
            // Any exception from the queue operations is reported as false.
            return false
        }

    }

    /**
     * 根据"数据id"，获取本地对应任务对象
     *
     * @param key
     * *            数据id
     * @return 本地对应任务对象
     */
    fun getEntityFile(key: String?): File? {
        var task = taskStore.findTaskData(key)
        if (task != null) {
            // Unlike findFile, this returns the location from getFile rather than the cache or
            // download file.
            return fileCache.getFile(task.title.orEmpty(), (task.saved == true))
        }
        return null
    }

    fun loadEntities(): List<ArticleRecord>? {
        return DownloadDaoManager.loadAll()
    }

    /**
     * 获取任务对应的本地文件
     * @param key 任务名
     * @param isSaved 是否本地保存
     * @return 本地文件地址
     */
    fun getFile(key: String?, isSaved: Boolean): File {
        // A null key is looked up as an empty string.
        return fileCache.getFile(key.orEmpty(), isSaved)
    }

    fun getDownloadDir(): File {
        return fileCache.getCacheDir()
    }

    fun hasEnoughSpace(policyName: String?, size: Long?): Boolean {
        // A null or empty policy name, or a missing proxy config, gives false. A null size is
        // checked as 0 bytes.
        if (policyName == null) {
            return false
        }
        var length = 0L
        if (size != null) {
            length = size
        }
        var config: DownloadConfig? = fileCache.proxy
        return (!TextUtils.isEmpty(policyName)
                && config != null
                && config.hasEnoughSpace(policyName, length))
    }


    class TaskPool : ObjectPool3<CacheItem>() {
        /**
         * Leaves the item with no record and no listener.
         */
        override fun resetObject(item: CacheItem) {
            item.setInfo(null)
            item.setSource(null)
        }

        override fun createObject(): CacheItem {
            return CacheItem()
        }
    }

    fun logError(tag: String ?, e: Throwable) {
        LogUtils.errorWithThrowable(TAG, tag, e)
    }

    fun log(message: String?) {
        LogUtils.info(TAG, message)
    }

    companion object {

        /**
         * A string constant used as a second monitor for the task map and the waiting queue. It is
         * taken inside the instance monitor everywhere except when pollWaiting is called directly.
         */
        private const val GLOBAL_LOCK = "global_lock"

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { YDDownloadManager() }

        /**
         * The companion under the name many Java callers use (YDDownloadManager.companion).
         */
        @JvmField
        val companion: Companion = this

        val instance: YDDownloadManager
            get() {
                return lazyInstance.value
            }

        /**
         * Only hands the Application to AppContext; it does not create the instance.
         */
        fun setup(application: Application ?) {
            AppContext.setApplication(application)
        }

        private val TAG = YDDownloadManager::class.java.simpleName



    }
}
