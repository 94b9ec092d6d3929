/*
 * Tracks one download URL through messages posted to a main-thread Handler, and each message's
 * what code becomes state. START and RESUME load byte counts from the message bundle, PROGRESS
 * adds to them, and each reports through the listener taken from downloadDao. ERROR and PAUSE
 * store the record back through addTask, and FINISH resolves the file and calls removeTask. When
 * those store calls return true, the client is released; for PAUSE and FINISH the manager also
 * recycles the task and runs the next waiting one. pause and cancel read state to decide between
 * the controller and a direct CANCEL message.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.wellatro.yddownload.download.YDDownloadManager
import java.io.File

class DownloadTask2(
	private val url: String,
	private val downloadDao: DownloadTaskStore,
	private val clientManager: DownloadCacheManager,
	private val logEnabled: Boolean,
) {
	private var currentLength: Long = 0L
	private var totalLength: Long = 0L
	/**
	 * The callback and the record are looked up once, at construction.
	 */
	private val listener: MultiDownloadListener? = downloadDao.getCallback(url)
	val downloadInfo: ArticleRecord? = downloadDao.getTaskData(url)
	private val downloadManager: YDDownloadManager = YDDownloadManager.instance
	var controller: DownloadTask3? = null

	@Volatile
	var state: Int = 0
		private set

	val handler = object : Handler(Looper.getMainLooper()) {
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			state = msg.what
			// The client is looked up for each message. A failure only logs and leaves client
			// null, so the release calls are skipped.
			val client = try {
				clientManager.proxy?.getClients(url)
			} catch (e: Exception) {
				LogUtils3.e(TAG, "get Clients error", e)
				null
			}

			when (state) {
				START -> {
					log("START: $url")
					msg.data?.let { data ->
						totalLength = data.getInt("totalLength").toLong()
						currentLength = data.getInt("currentLength").toLong()
					}
					downloadInfo!!.expireTime = System.currentTimeMillis()
					DownloadDaoManager.save(downloadInfo)
					listener?.onSpeedUpdate(
						url,
						currentLength,
						totalLength,
						FileUtils.INSTANCE.getPercent(currentLength, totalLength)
					)
				}

				PROGRESS -> {
					// arg1 carries the bytes added since the last message, so currentLength is a
					// running total. After a START with 0, messages of 4096 and then 2048 give
					// 6144.
					currentLength += msg.arg1
					listener?.onComplete(
						url,
						currentLength,
						totalLength,
						FileUtils.INSTANCE.getPercent(currentLength, totalLength)
					)
				}

				ERROR -> {
					LogUtils3.e(TAG, "ERROR $url")
					listener?.onMessage(url, msg.obj as String)
					if (downloadDao.addTask(downloadInfo!!)) {
						client?.release()
					}
				}

				FINISH -> {
					log("FINISH${url}")
					// When arg1 is 1, the manager's recorded task file is preferred if it exists
					// on disk; otherwise getFile is used.
					val startTaskRequest1: File? = if (msg.arg1 == 1) {
						val findTaskFile = downloadManager.findTaskFile(url)
						if (findTaskFile != null && findTaskFile.exists()) findTaskFile else downloadManager.getFile(
							url,
							logEnabled
						)
					} else {
						downloadManager.getFile(url, logEnabled)
					}
					val file = startTaskRequest1
					if (file != null && file.exists()) {
						listener?.onFileReady(url, file)
					} else {
						listener?.onMessage(url, "file not exist")
					}
					// Release, recycling and queue advance happen only when removeTask reports
					// true.
					if (downloadDao.removeTask(downloadInfo!!)) {
						client?.release()
						downloadManager.recycleTask(listener?.findListener(downloadInfo))
						downloadManager.executeWaitingTask()
					}
					log("download finish url: $url")
				}

				PAUSE -> {
					log("PAUSE$url")
					listener?.onStop(url)
					if (downloadDao.addTask(downloadInfo!!)) {
						client?.release()
						downloadManager.recycleTask(listener?.findListener(downloadInfo))
						downloadManager.executeWaitingTask()
					}
					log("download pause url: $url")
				}

				RESUME -> {
					log("RESUME: $url")
					msg.data?.let { data ->
						totalLength = data.getInt("totalLength").toLong()
						currentLength = data.getInt("currentLength").toLong()
					}
					listener?.onProgress(
						url,
						currentLength,
						totalLength,
						FileUtils.INSTANCE.getPercent(currentLength, totalLength)
					)
				}

				CANCEL -> {
					log("CANCEL$url")
					// The counter is reset so that a restart begins from zero.
					currentLength = 0L
					listener?.onStart(url)
					client?.release()
					downloadDao.remove(url)
				}

				RELEASE -> {
					log("RELEASE$url")
					// RELEASE only flushes the cache manager, though state still becomes RELEASE.
					clientManager.flush()
				}
			}
		}
	}

	fun pause() {
		// A pause is forwarded only while progressing; in any other state it does nothing.
		if (state == PROGRESS) {
			controller?.pause()
		}
	}

	fun cancel() {
		// During transfer, cancel goes through the controller. Otherwise CANCEL is posted so the
		// handler runs the cleanup on the main thread.
		if (state == PROGRESS) {
			controller?.cancel()
		} else {
			handler.sendEmptyMessage(CANCEL)
		}
	}

	private fun log(msg: String) {
		LogUtils3.d(TAG, msg)
	}

	companion object {
		private val TAG = DownloadTask2::class.java.simpleName

		/**
		 * These message codes double as the values of state.
		 */
		private const val START = 1
		private const val PROGRESS = 2
		private const val PAUSE = 3
		private const val RESUME = 4
		private const val CANCEL = 5
		private const val FINISH = 7
		private const val ERROR = 8
		private const val RELEASE = 9
	}
}
