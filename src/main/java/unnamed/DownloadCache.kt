/*
 * Keeps download records in memory, mirrored in DownloadDaoManager, together with per-title maps
 * of task objects, info objects and listeners, and three collections of cache items (a title-keyed
 * map, a paused list and a completed list). Record lookups all go through getAllData, which fills
 * the in-memory list from the DAO when the list is empty. getCacheUrl ties things together: it
 * finds or creates and saves a record for a URL, then derives a local file path from the record's
 * fields, or from a hash of the URL when the record gives none. Every synchronized block locks the
 * shared string constant, so all instances serialize against each other.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import java.net.URL
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList

/**
 * 缓存的下载文件信息列表
 * 下载的文件的暂存参数列表
 * 缓存 所有链接地址及 缓存地址 URL->CACHE_URL,
 *
 * Description: 下载文件路径的缓存
 */
class DownloadCache(maxSize: Int, initialCount: Int) : DownloadTaskStore {
    /**
     * Returned by getPausedTasks; remove and removeTask search it by the title of each item's
     * info.
     */
    private val tasks: MutableList<CacheItem>
    private val taskMap: MutableMap<String, CacheItem>
    /**
     * Returned by getCompletedTasks; addTask moves items here out of taskMap.
     */
    private val removedTasks: MutableList<CacheItem>
    private val maxSize: Int
    private val maxCount: Int

    /**
     * In-memory copy of the DAO's records, filled on first access by getAllData and extended by
     * saveTask.
     */
    private val entities: MutableList<ArticleRecord>
    private val metaMap: MutableMap<String, DownloadTask3>
    private val labelMap: MutableMap<String, DownloadTask2>
    private val listenerMap: MutableMap<String, MultiDownloadListener>

    init {
        this.tasks = Collections.synchronizedList(LinkedList<CacheItem>())
        // A non-positive maxSize falls back to 3, e.g. 0 becomes 3; the result also sizes the
        // maps.
        this.maxSize = if (maxSize <= 0) DOWNLOAD_MAX_COUNT else maxSize
        // Only negative counts become 10; zero is kept.
        this.maxCount = if (initialCount < 0) 10 else initialCount
        this.taskMap = Collections.synchronizedMap(HashMap<String, CacheItem>(this.maxSize))
        this.removedTasks = Collections.synchronizedList(LinkedList<CacheItem>())
        this.entities = Collections.synchronizedList(ArrayList<ArticleRecord>())
        this.metaMap = Collections.synchronizedMap(HashMap<String, DownloadTask3>(this.maxSize))
        this.labelMap = Collections.synchronizedMap(HashMap<String, DownloadTask2>(this.maxSize))
        this.listenerMap = Collections.synchronizedMap(HashMap<String, MultiDownloadListener>(this.maxSize))
    }

    override fun getAllTasks(): MutableMap<String, CacheItem> {
        return taskMap
    }

    override fun getCompletedTasks(): MutableList<CacheItem> {
        return removedTasks
    }

    override fun getPausedTasks(): MutableList<CacheItem> {
        return tasks
    }

    /**
     * An empty URL returns false without loading records; otherwise the URL is compared with each
     * record's title.
     */
    override fun hasTask(url: String): Boolean {
        synchronized(lock) {
            if (TextUtils.isEmpty(url))
                return false

            for (record in getAllData()) {
                if (url == record.title) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Matches on the author field; the first match wins, and a null label matches a record whose
     * author is null.
     */
    override fun findTaskData(label: String?): ArticleRecord? {
        synchronized(lock) {
            for (record in getAllData()) {
                if (label == record.author) {
                    return record
                }
            }
            return null
        }
    }

    /**
     * Loads from the DAO whenever the list is empty, so an empty store is queried again on every
     * call. A load failure is swallowed and leaves the list as it was. The live list is returned,
     * so callers that modify it change the cache.
     */
    override fun getAllData(): MutableList<ArticleRecord> {
        synchronized(lock) {
            try {
                if (entities.isEmpty()) {
                    val temp = DownloadDaoManager.loadAll()
                    if (temp != null) {
                        entities.addAll(temp)
                    }
                }
            } catch (e: Exception) {
            }

            return entities
        }
    }

    override fun getActiveCount(): Int {
        return maxSize
    }

    /**
     * Does nothing when no listener is registered under the record's title.
     */
    override fun dispatchTask(record: ArticleRecord) {
        synchronized(lock) {
            val listener = listenerMap[record.title]
            listener?.removeListener(record)
        }
    }

    override fun putTaskCallback(title: String, callback: MultiDownloadListener) {
        synchronized(lock) {
            listenerMap.put(title, callback)
        }
    }

    override fun putTask(title: String, task: DownloadTask3) {
        synchronized(lock) {
            metaMap.put(title, task)
        }
    }

    override fun putDownloadInfo(title: String, info: DownloadTask2) {
        synchronized(lock) {
            labelMap.put(title, info)
        }
    }

    /**
     * There is no duplicate check: saving the same title twice gives two entries, and getTaskData
     * returns the first.
     */
    override fun saveTask(task: ArticleRecord) {
        synchronized(lock) {
            entities.add(task)
            DownloadDaoManager.save(task)
        }
    }

    override fun getTaskCount(): Int {
        return maxCount
    }

    override fun getRunnable(title: String): DownloadTask3? {
        synchronized(lock) {
            return metaMap[title]
        }
    }

    override fun getCallback(title: String?): MultiDownloadListener? {
        synchronized(lock) {
            return listenerMap[title]
        }
    }

    override fun getTaskInfo(title: String): DownloadTask2? {
        synchronized(lock) {
            return labelMap[title]
        }
    }

    override fun getTaskData(title: String?): ArticleRecord? {
        synchronized(lock) {
            for (record in getAllData()) {
                if (title == record.title) {
                    return record
                }
            }
            return null
        }
    }

    override fun release() {
        synchronized(lock) {
            taskMap.clear()
            tasks.clear()
            removedTasks.clear()
            metaMap.clear()
            labelMap.clear()
            listenerMap.clear()
        }
    }

    /**
     * The article is persisted before the checks, so it is saved even when false is returned. It
     * returns false for a null title or a title missing from taskMap; otherwise it moves the item
     * to the completed list and drops every per-title entry.
     */
    override fun addTask(article: ArticleRecord): Boolean {
        synchronized(lock) {
            DownloadDaoManager.save(article)
            val title = article.title
            if (title == null) {
                return false
            }

            if (!getAllTasks().containsKey(title)) {
                return false
            }

            val item = getAllTasks()[title]
            if (item != null) removedTasks.add(item)

            taskMap.remove(title)
            if (listenerMap.containsKey(title)) {
                listenerMap.remove(title)
            }
            removeLabel(title!!)
            removeMeta(title)

            return true
        }
    }

    /**
     * The article is persisted first, and false is returned unless its title is in taskMap.
     */
    override fun removeTask(article: ArticleRecord): Boolean {
        synchronized(lock) {
            DownloadDaoManager.save(article)

            val title = article.title
            if (title == null) {
                return false
            }

            if (!getAllTasks().containsKey(title)) {
                return false
            }

            if (listenerMap.containsKey(title)) {
                listenerMap.remove(title)
            }

            removeMeta(title)
            removeLabel(title)

            // Removing inside the loop is followed at once by a return, so iteration stops before
            // the iterator can throw ConcurrentModificationException.
            if (!getAllTasks().containsKey(title)) {
                for (item in getPausedTasks()) {
                    val data = item.info
                    val task = data?.title
                    if (title == task) {
                        getPausedTasks().remove(item)
                        return true
                    }
                }

                for (item in getCompletedTasks()) {
                    val data = item.info
                    if (title == data?.title) {
                        getCompletedTasks().remove(item)
                        return true
                    }
                }
                return true
            }

            getAllTasks().remove(title)
            return true
        }
    }

    /**
     * The record is deleted from memory and the DAO only when one exists; the listener, task and
     * info entries are always dropped.
     */
    override fun remove(title: String) {
        synchronized(lock) {
            val entity = getTaskData(title)
            if (entity != null) {
                entities.remove(entity)
                DownloadDaoManager.remove(title)
            }
            if (listenerMap.containsKey(title)) {
                listenerMap.remove(title)
            }

            removeMeta(title)
            removeLabel(title)
            if (getAllTasks().containsKey(title)) {
                getAllTasks().remove(title)
            } else {
                // Only reached when the title is not in taskMap; removes the first matching paused
                // item, or else the first matching completed item.
                for (item in getPausedTasks()) {
                    val data = item.info
                    val task = data?.title
                    if (title == task) {
                        getPausedTasks().remove(item)
                        return
                    }
                }

                for (item in getCompletedTasks()) {
                    val data = item.info
                    if (title == data?.title) {
                        getCompletedTasks().remove(item)
                        return
                    }
                }
            }
        }
    }

    private fun removeMeta(title: String) {
        synchronized(lock) {
            if (metaMap.containsKey(title)) {
                metaMap.remove(title)
            }
        }
    }

    private fun removeLabel(title: String) {
        synchronized(lock) {
            if (labelMap.containsKey(title)) {
                labelMap.remove(title)
            }
        }
    }

    /**
     * An unknown URL gets a new record, built with path "download" and notify on, which is saved
     * so later calls reuse it.
     */
    override fun getCacheUrl(url: String, delay: Long, background: Boolean): String {
        synchronized(lock) {
            var entity: ArticleRecord? = getTaskData(url)
            if (entity == null) {
                val builder = DownloadRequestBuilder()
                builder.setPath("download")
                builder.setNotify(true)
                builder.setUrl(url)
                builder.setBackground(background)
                builder.setDelay(delay)
                entity = builder.build()
                saveTask(entity!!)
            }
            // The record-derived path is preferred; when the record's category is empty, the
            // URL-hash path is used instead.
            var absolutePath = buildLocalPath(entity)
            if (absolutePath == null) {
                absolutePath = buildValidatedPath(url, entity!!.updateTime ?: 0L)
            }
            return absolutePath
        }
    }

    private fun buildLocalPath(record: ArticleRecord?): String? {
        if (record == null || TextUtils.isEmpty(record.category)) {
            return null
        }

        val url = record.title
        var path: String
        if (record.url == null) {
            path = record.category!!.replace("//".toRegex(), "/")
        } else if (record.category == null) {
            path = record.url!!.replace("//".toRegex(), "/")
        } else {
            path = "${record.url}/${record.category}".replace("//".toRegex(), "/")
        }
        val extension = getFileExtension(url)
        val absolutePath = record.usesDirectPath()
        if (absolutePath) {
            return path
        }

        val versionCode = record.updateTime ?: 0L
        if (versionCode > 0) {
            path += "_$versionCode"
        }

        if (!TextUtils.isEmpty(extension)) {
            path = path + "." + extension
        }
        return path
    }

    private fun buildValidatedPath(url: String, version: Long): String
    {
        val web = Uri.parse(url)
        var versionCode = ""
        if (version > 0) {
            versionCode = "_$version"
        }

        val raw: String
        if (!web.isOpaque && web.queryParameterNames.contains("YDValidTimeLocalUse")) {
            versionCode = "_" + web.getQueryParameter("YDValidTimeLocalUse")!!
            raw = Uri.Builder().scheme(web.scheme).authority(web.authority).path(web.path).toString()
        } else {
            raw = url
        }

        val extension = getFileExtension(raw)
        var prefix = getTaskData(url)?.url
        var local = HashUtil.hash(raw) + versionCode
        if (TextUtils.isEmpty(prefix)) {
            if (!TextUtils.isEmpty(extension)) {
                local += ".$extension"
            }
        } else {
            if (TextUtils.isEmpty(extension)) {
                local = "$prefix/$local"
            } else {
                local = "$prefix/$local.$extension"
            }
        }

        return local
    }

    /**
     * Returns "" for a malformed URL, or when the last dot is not in the final path segment, e.g.
     * "/a.b/c".
     */
    private fun getFileExtension(url: String): String {
        try {
            val urlObj = URL(url)
            val path = urlObj.path
            val dot = path.lastIndexOf('.')
            val slash = path.lastIndexOf('/')
            return if (dot != -1 && dot > slash) {  //final substring maybe not have any extension
                // Only extensions of at most four characters are kept: "/x.mp4" (length 6, dot 2,
                // 8 > 6) gives "mp4", while "/x.abcde" (length 8) gives "".
                if (dot + 2 + 4 > path.length) {
                    path.substring(dot + 1)
                } else {
                    ""
                }
            } else ""
        } catch (e: Exception) {
        }

        return ""
    }

    companion object {
        private const val DOWNLOAD_MAX_COUNT = 3

        // Interned string literal, so every instance synchronizes on the same lock.
        private const val lock = "global_lock"
    }
}
