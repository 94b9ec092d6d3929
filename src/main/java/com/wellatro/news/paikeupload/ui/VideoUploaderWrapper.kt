/*
 * Limits concurrent uploads through one shared instance. enqueue puts up to maxConcurrent items in
 * runningQueue and prepares them, and the rest wait in readyQueue. Preparation uploads at once
 * when imageUrl is set; otherwise it first runs a UrlDownloadTask on the local path and stores its
 * string result as the checksum. The callbacks post progress and results to the listener, and
 * finishRequest frees the slot and promotes waiting items in order.
 */
package com.wellatro.news.paikeupload.ui

import android.text.TextUtils
import java.util.ArrayDeque
import unnamed.PaiKePageCallback
import unnamed.PaikeUploadUtil
import unnamed.ProgressiveTask
import unnamed.TaskQueueManager
import unnamed.ThreadUtil
import unnamed.UploadFileInfo
import unnamed.UrlDownloadTask

val uploaderWrapper: VideoUploaderWrapper by lazy {
    VideoUploaderWrapper.instance
}

class VideoUploaderWrapper {
    companion object {
        val instance: VideoUploaderWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoUploaderWrapper()
        }
    }

    var listener: PaiKePageCallback? = null
    private val runningQueue by lazy {
        ArrayDeque<UploadFileInfo>()
    }
    private val readyQueue by lazy {
        ArrayDeque<UploadFileInfo>()
    }
    internal var maxConcurrent = 6
    /**
     * Read when each upload is handed to TaskQueueManager, not when the item is enqueued.
     */
    var token: String = ""
    /**
     * Fills a free slot immediately; for example, with six items running, a seventh waits in
     * readyQueue until finishRequest removes one.
     */
    @Synchronized
    fun enqueue(item: UploadFileInfo) {
        if (runningQueue.size >= maxConcurrent) {
            readyQueue.add(item)
        } else {
            runningQueue.add(item)
            prepareRequest(item)
        }
    }

    /**
     * Sets status 2 on both fields when neither URL is set, on imageStatus when only imageUrl is
     * empty, and otherwise on videoStatus.
     */
    private fun prepareRequest(item: UploadFileInfo) {
        if (TextUtils.isEmpty(item.videoUrl) && TextUtils.isEmpty(item.imageUrl)) {
            item.videoStatus = 2
            item.imageStatus = 2
        } else if (TextUtils.isEmpty(item.imageUrl)) {
            item.imageStatus = 2
        } else {
            item.videoStatus = 2
        }
        if (!TextUtils.isEmpty(item.imageUrl)) {
            startUpload(item)
        } else {
            // With no image URL, the upload waits for this task's string result, which becomes
            // item.checksum. A failure or an empty result sets both statuses to 1, reports the
            // item and releases its slot.
            var checksumDownloadTask = UrlDownloadTask(item.localPath)
            checksumDownloadTask.addListener(object : ProgressiveTask.NoOpTaskListener() {
                override fun onFailure(p0: ProgressiveTask<*, *>) {
                    item.videoStatus = 1
                    item.imageStatus = 1
                    listener?.updateResult(item)
                    finishRequest(item)
                }

                override fun onSuccess(p0: ProgressiveTask<*, *>) {
                    var checksum = p0.result as String
                    if (!TextUtils.isEmpty(checksum)) {
                        item.checksum = checksum
                        startUpload(item)
                    } else {
                        item.videoStatus = 1
                        item.imageStatus = 1
                        listener?.updateResult(item)
                        finishRequest(item)
                    }
                }

            })
            checksumDownloadTask!!.resume()
        }
    }

    fun startUpload(item: UploadFileInfo) {
        TaskQueueManager.getInstance().addTask(
                token, item, UploadCallback(item)
        )
    }

    /**
     * Keeps the enqueued item, so the slot can still be released when the task result is null.
     */
    inner class UploadCallback(val item: UploadFileInfo) : ProgressiveTask.NoOpTaskListener() {

        override fun onFailure(p0: ProgressiveTask<*, *>) {
            ThreadUtil.post(Runnable {
                var item = p0.result as UploadFileInfo?
                if (item != null) {
                    listener?.updateResult(item)
                } else {
                    listener?.updateResult(this.item)
                }
                // Frees the slot whether or not the task carries a result; it releases this.item,
                // not the posted result.
                finishRequest(this.item)
            })
        }

        override fun onProgress(p0: ProgressiveTask<*, *>, p1: Int, p2: Int) {
            ThreadUtil.post(Runnable {
                var item = p0.result as UploadFileInfo?
                if (item != null && !p0.isFailed()) {
                    // report only steps above the threshold, or reaching 100 once
                    var delta = p1 - item.progress
                    // Example: progress 40 and p1 100 give delta 60, and the second clause is also
                    // true, so 100 is stored and reported; after that the 100 clause cannot fire
                    // again for this item.
                    if (delta > PaikeUploadUtil.randomDelayShort() || (p1 == 100 && item.progress != 100)) {
                        item.progress = p1
                        listener?.updateProgress(item)
                    }
                }
            })
        }

        /**
         * Unlike onFailure, the slot is freed at once on the calling thread while the report is
         * posted. Only results with both URLs set are reported.
         */
        override fun onSuccess(p0: ProgressiveTask<*, *>) {
            ThreadUtil.post(Runnable {
                var item = p0.result as UploadFileInfo?
                if (item != null && !TextUtils.isEmpty(item.videoUrl) && !TextUtils.isEmpty(item.imageUrl)) {
                    listener?.updateResult(item)
                }
            })
            finishRequest(item)
        }
    }

    /**
     * Also called for items that are not running; waiting items are still promoted in order into
     * any free slots.
     */
    @Synchronized
    fun finishRequest(item: UploadFileInfo) {
        runningQueue.remove(item)
        if (readyQueue.isEmpty()) return
        val iterator = readyQueue.iterator()
        while (iterator.hasNext() && runningQueue.size < maxConcurrent) {
            val oldItem = iterator.next()
            iterator.remove()
            runningQueue.add(oldItem)
            prepareRequest(oldItem)
        }
    }

    /**
     * Cancelling a running item does not call finishRequest, so no waiting item is promoted here.
     */
    @Synchronized
    fun cancel(item: UploadFileInfo) {
        if (readyQueue.contains(item)) {
            readyQueue.remove(item)
        }
        if (runningQueue.contains(item)) {
            runningQueue.remove(item)
            item.uploadCallback?.cancel()
        }
    }

    /**
     * Drops the waiting items first, then cancels and removes each running one.
     */
    @Synchronized
    fun cancelAll() {
        readyQueue.clear()
        if (runningQueue.isEmpty()) return
        val iterator = runningQueue.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            item.uploadCallback?.cancel()
            iterator.remove()
        }
    }
}
