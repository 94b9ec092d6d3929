/*
 * Passes one download's transfer callbacks on to the source of every registered CacheItem. It also
 * reports analytics events, named by the outcome and by whether the first item is cached. The
 * callbacks, addListener and removeListener are synchronized on the instance. findListener and
 * dirSuffix read the list without taking that lock.
 */
package unnamed

import java.io.File
import java.util.LinkedList

/**
 * tag is compared with the info title of each item added later; the item given to the constructor
 * is added without that check.
 */
class MultiDownloadListener(val tag: String, listener: CacheItem) : TransferListener {
    val listeners = LinkedList<CacheItem>()

    init {
        listeners.add(listener)
    }


    @Synchronized
    override fun onProgress(id: String?, finished: Long, total: Long, speed: Float) {
        for (listener in listeners) {
            listener.source?.onProgress(id, finished, total, speed)
        }
    }

    @Synchronized
    override fun onSpeedUpdate(id: String?, finished: Long, total: Long, speed: Float) {
        for (listener in listeners) {
            listener.source?.onSpeedUpdate(id, finished, total, speed)
        }
        // Every speed update also reports "start", for example as "start_download".
        reportEvent("start")
    }

    @Synchronized
    override fun onComplete(id: String?, finished: Long, total: Long, speed: Float) {
        for (listener in listeners) {
            listener.source?.onComplete(id, finished, total, speed)
        }
    }

    @Synchronized
    override fun onStart(id: String?) {
        for (listener in listeners) {
            listener.source?.onStart(id)
        }
    }

    /**
     * The event name is suffix plus dirSuffix; "pause" with an uncached first item gives
     * "pause_download". Nothing is sent while the provider has no context.
     */
    fun reportEvent(suffix: String) {
        if (AppGlobal.provider.context != null) {
            AnalyticsReporter.reportNamedEvent(AppGlobal.provider.context, "download_kit", suffix + dirSuffix)
        }
    }

    @Synchronized
    override fun onStop(id: String?) {
        for (listener in listeners) {
            listener.source?.onStop(id)
        }
        reportEvent("pause")
    }

    @Synchronized
    override fun onFileReady(id: String?, file: File?) {
        for (listener in listeners) {
            listener.source?.onFileReady(id, file)
        }
        reportEvent("success")
    }


    @Synchronized
    fun removeListener(taskLog: ArticleRecord) {
        // Removes only the first item whose info equals taskLog. Breaking right after remove stops
        // the loop from going on over the changed list.
        for (listener in listeners) {
            if (taskLog == listener.info) {
                listeners.remove(listener)
                break
            }
        }
    }

    @Synchronized
    override fun onMessage(id: String, message: String?) {
        for (listener in listeners) {
            listener.source?.onMessage(id, message)
        }
        reportEvent("failed")

        if (AppGlobal.provider.context != null) {
            var text = message
            // Failure text is cut to 50 characters, so a 120-character message is reported as its
            // first 50.
            if (text != null && text.length > 50) {
                text = text.substring(0, 50)
            }
            AnalyticsReporter.reportNamedEvent(AppGlobal.provider.context, "download_kit_failed", text)
        }
    }

    fun isCached(listener: CacheItem): Boolean {
        return listener.info?.isRead == true
    }

    @Synchronized
    fun addListener(listener: CacheItem) {
        if (tag == listener.info?.title) {
            listeners.add(listener)
        }
    }

    /**
     * Only the first item decides: "_cache" when its info is marked read, and "_download" when it
     * is not or when the list is empty.
     */
    val dirSuffix: String
        get() = if (!listeners.isEmpty() && isCached(listeners[0])) "_cache" else "_download"

    fun findListener(taskLog: ArticleRecord): CacheItem? {
        for (listener in listeners) {
            if (taskLog == listener.info) {
                return listener
            }
        }
        return null
    }
}
