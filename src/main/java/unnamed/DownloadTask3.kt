/*
 * Downloads one record on a worker thread, reading the response in 4096-byte chunks into a
 * FileCacheSource. It reports to the handler through message codes: 1 start, 4 resumed progress, 2
 * bytes per chunk, 3 paused, 5 cancelled, 7 finished, 8 error. pause and cancel set volatile flags
 * from other threads, and run checks them only after a chunk has been written. Every exit,
 * including the early returns, passes through the finally block, which closes the stream, the
 * response and the cache.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Message
import java.io.InputStream
import okhttp3.Response

/**
 * Downloads a single request and reports progress, pause, cancel, errors and completion to the handler.
 */

class DownloadTask3(
    private val data: ArticleRecord,
    private val handler: Handler,
    private val downloadConfig: DownloadConfig?
) : Runnable {


    @Volatile
    private var cancelled: Boolean = false
    /**
     * The byte limit comes from data.timestamp. When it is null the limit is Long.MAX_VALUE, so
     * there is no limit.
     */
    private val maxLength: Long = data.timestamp ?: Long.MAX_VALUE

    @Volatile
    private var paused: Boolean = false

    companion object {
        private val TAG = DownloadTask3::class.java.simpleName
    }

    override fun run() {
        var length: Long
        var available: Long
        var inputStream: InputStream? = null
        var response: Response? = null
        var cacheSource: CacheSource? = null
        try {
            // When resumable, the download continues from the bytes the cache already holds.
            // Otherwise the cache is dropped and the download starts at offset 0.
            val reuseSocket = downloadConfig?.isResumable() ?: false
            val firstTime = !reuseSocket
            val url = data.title
            if (url == null) {
                sendError("url is empty!")
                return
            }
            var proxy = data.author
            // A missing or non-http author, or a url the config reports as cached, ends with
            // finished (arg1 0) and no request.
            if ((proxy == null || (downloadConfig != null && downloadConfig.isCached(url))) || !proxy.startsWith(
                    "http"
                )
            ) {
                sendFinished(false)
                return
            }
            var storeEnabled = data.saved == true
            val store = downloadConfig?.getStore()
            // The cache is skipped only for a resumable, saved record. Every other case needs a
            // store, or an error is reported.
            cacheSource = if (!firstTime && storeEnabled) null else {
                if (store == null) {
                    sendError("download config is not set")
                    return
                }
                FileCacheSource(
                    store.getFile(url, false),
                    store.getBackupFile(url, false),
                    store.secondaryStore
                )
            }
            Logger4.info(
                TAG,
                "start downloading: $url\n proxy: $proxy\tmaxSize: $maxLength"
            )
            var totalLength: Long = 0
            var backupFile = store?.getBackupFile(url, storeEnabled)
            // This decides whether the first message is 4, carrying the bytes already cached, or
            // 1, starting from 0.
            val resuming = backupFile?.exists() == true && backupFile.length() > 0
            if (reuseSocket) {
                length = cacheSource?.available() ?: 0
                available = length
            } else {
                cacheSource?.drop()
                length = 0
                available = length
            }
            // The proxy address is only used when resuming a proxied request.
            if (!reuseSocket || !storeEnabled) {
                proxy = url
            }
            // length is the count of bytes already cached, passed along with the address that is
            // used.
            val response2 = HttpDownloader.openRangeResponse(proxy, length)
            response = response2
            val bArr = ByteArray(4096)
            if (response2.isSuccessful) {
                val contentLength = response2.body()?.contentLength() ?: -1L
                if (resuming) {
                    sendDownloadProgress(available, contentLength)
                } else {
                    sendStartProgress(0L, contentLength)
                }
                inputStream = response2.body()!!.byteStream()
                while (true) {
                    val length2 = inputStream.read(bArr)
                    if (length2 == -1) {
                        break
                    }
                    sendWritten(length2)
                    cacheSource?.write(bArr, length2)
                    // After each chunk, a cancel posts 5 and stops. A pause posts 3 and stops.
                    // Otherwise the loop continues while the running total stays within maxLength.
                    // With maxLength 10000, three 4096-byte chunks bring the total to 12288 and
                    // the loop stops, after that third chunk has already been cached.
                    when {
                        cancelled -> {
                            handler.sendEmptyMessage(5)
                            Unit
                        }

                        else -> {
                            totalLength += length2.toLong()
                            when {
                                paused -> {
                                    Logger4.info(TAG, "download pause url: $url")
                                    sendPaused()
                                }

                                totalLength <= maxLength -> continue
                            }
                        }
                    }
                    break
                }
                // Notification is enabled only when the cache equals the starting bytes plus the
                // body length. An unknown length of -1 rarely matches.
                cacheSource?.setNotifyEnabled(cacheSource.available() == available + contentLength)
                // Only a pause that neither passed the limit nor completed the cache skips this
                // step. A cancel therefore posts 5 and then 7, with arg1 1 only when the limit was
                // passed.
                if (!paused || totalLength > maxLength || cacheSource?.isCompleted() == true) {
                    sendFinished(totalLength > maxLength)
                }
            } else {
                sendError(response2.toString())
            }
        } catch (e: java.lang.Exception) {
            Logger4.logException(e)
            sendError(e.toString())
        } finally {
            FileUtils.INSTANCE.closeQuietly(inputStream)
            if (response?.body() != null) {
                FileUtils.INSTANCE.closeQuietly(response)
            }
            cacheSource?.close()
        }
    }

    /**
     * Both lengths are narrowed with toInt, so values above Int.MAX_VALUE wrap, and an unknown
     * total arrives as -1.
     */
    fun sendDownloadProgress(available: Long, totalLength: Long) {
        val message = handler.obtainMessage(4)
        val bundle = Bundle()
        bundle.putInt("totalLength", totalLength.toInt())
        bundle.putInt("currentLength", available.toInt())
        message.data = bundle
        handler.sendMessage(message)
    }

    fun sendStartProgress(downloadIndex: Long, total: Long) {
        val message = Message.obtain()
        message.what = 1
        val bundle = Bundle()
        bundle.putInt("totalLength", total.toInt())
        bundle.putInt("currentLength", downloadIndex.toInt())
        message.data = bundle
        handler.sendMessage(message)
    }

    /**
     * Only sets the flag, so the pause takes effect after the chunk currently being read.
     */
    fun pause() {
        logAction("pause")
        this.paused = true
    }

    fun cancel() {
        logAction("cancel")
        this.cancelled = true
    }

    /**
     * arg1 holds the byte count of one chunk, at most 4096.
     */
    fun sendWritten(i: Int) {
        val message = Message.obtain()
        message.what = 2
        message.arg1 = i
        handler.sendMessage(message)
    }

    fun sendError(str: String) {
        val obtain = Message.obtain()
        obtain.what = 8
        obtain.obj = str
        handler.sendMessage(obtain)
    }

    /**
     * arg1 is 1 when the download stopped because it passed maxLength, and 0 otherwise.
     */
    fun sendFinished(z: Boolean) {
        val message = Message.obtain(handler, 7)
        message.arg1 = if (z) 1 else 0
        handler.sendMessage(message)
    }

    fun sendPaused() {
        handler.sendMessage(Message.obtain(handler, 3))
    }

    fun logAction(str: String) {
    }

}
