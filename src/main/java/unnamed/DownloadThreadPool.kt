/*
 * Holds one ThreadPoolExecutor for downloads for the whole process. It has as many core threads as
 * there are available processors and a maximum of twice that. Waiting tasks sit in an unbounded
 * deque.
 */
package unnamed

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Thread pool for download task
 */
object DownloadThreadPool {
    private var corePoolSize = Runtime.getRuntime().availableProcessors()
    private var maxPoolSize = corePoolSize * 2
    private val keepAliveTime = 10L

    /**
     * This is declared after the size fields because property initializers run in declaration
     * order. Moved above them, the getters would still return 0 when the pool is built.
     */
    private val downloadExecutor = ThreadPoolExecutor(
            getCorePoolSize(),
            getMaxPoolSize(),
            keepAliveTime,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            object : ThreadFactory {

                private val counter = AtomicInteger()

                override fun newThread(r: Runnable): Thread {
                    // The counter starts at 0 and each new thread takes the next number, so thread
                    // names stay distinct.
                    return Thread(r, ":SingleDownloader YDThreadPool" + counter.andIncrement)
                }
            }
    )

    fun getCorePoolSize(): Int {
        return corePoolSize
    }

    fun getMaxPoolSize(): Int {
        return maxPoolSize
    }

    fun getDownloadExecutor(): ThreadPoolExecutor {
        return downloadExecutor
    }
}
