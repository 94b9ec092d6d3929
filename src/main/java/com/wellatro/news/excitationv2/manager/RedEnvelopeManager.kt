/*
 * A single shared instance hands Counter entries to a ProgressListener2 and keeps a snapshot of
 * that listener's progress, which becomes the maxValue of every entry it creates. attach stores
 * the listener and context, adds a type-1 entry at once, then schedules a type-3 entry on the main
 * looper unless a video is playing. fetchTask loads task-read data and builds a type-2 entry.
 * deliverPending and the isActive flag settle the race between that response and the moment the
 * entry is wanted: whichever comes second delivers it.
 */
package com.wellatro.news.excitationv2.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.wellatro.network.QueryMap
import com.wellatro.news.excitationv2.response.TaskReadResponse
import com.wellatro.video.VideoManager
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityTaskService
import unnamed.ApiClient
import unnamed.Counter
import unnamed.EventPayloadHolder
import unnamed.LogUtils3
import unnamed.ProgressListener2
import unnamed.RxTransformers
import unnamed.StatusInfo
import java.lang.ref.WeakReference

class RedEnvelopeManager private constructor() {

    companion object {
        /**
         * Created lazily under a lock on first access, so every caller shares one listener,
         * progress snapshot and pending entry.
         */
        val instance: RedEnvelopeManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RedEnvelopeManager() }

        // Delay in milliseconds before the timed red entry is shown
        private const val SECOND_TIME = 15100
    }

    /**
     * True from the start of fetchTask until deliverPending runs; a fetched entry is stored while
     * it is true and delivered directly once it is false.
     */
    var isActive = true
        private set

    var isPaused = false
        private set

    var listener: ProgressListener2? = null
        private set

    private var context: Context? = null

    /**
     * Type-2 entry waiting for deliverPending; null when nothing is pending.
     */
    private var redEntry: Counter? = null

    var progress = 0
        private set

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * maxValue is fixed when the entry is built: with progress 40 the entry keeps maxValue 40 even
     * if progress later changes.
     */
    fun createRedEntry(type: Int): Counter {
        return Counter(type).apply {
            maxValue = progress
            LogUtils3.warn("devlog8", "getRedEntry progress=$progress")
        }
    }

    fun saveProgressOnStop(context: Context, progressListener: ProgressListener2) {
        // Reads the listener passed in, not the attached one, so this works even if attach was
        // never called.
        progress = progressListener.progress
        LogUtils3.warnWithTrace("devlog8", "onStopTime progress=$progress", true)
    }

    fun postStopEvent(context: Context) {
        // With no attached listener the snapshot falls back to 0.
        progress = listener?.progress ?: 0
        val status = StatusInfo(1).apply {
            this.context = context
        }
        EventBus.getDefault().post(EventPayloadHolder(status))
    }

    fun scheduleRedEnvelope() {
        // Clearing first leaves at most one delayed entry pending however often this is called.
        cancelScheduled()
        val videoManager: VideoManager = VideoManager.getInstance()
        if (videoManager.isPlaying) {
            return
        }
        // The listener is read when the runnable fires, so a listener swapped in by a later attach
        // gets the type-3 entry.
        handler.postDelayed(object : Runnable {
            override fun run() {
                listener?.addListener(createRedEntry(3))
            }
        }, SECOND_TIME.toLong())
    }

    fun attach(newContext: Context?, listener: ProgressListener2) {
        val localContext = context
        // Only a non-null context that differs from the stored one cancels, and it cancels the
        // listener passed in, before the type-1 entry is added to it.
        if (newContext != null && newContext != localContext) {
            listener.cancel()
        }
        this.listener = listener
        this.context = newContext
        listener.addListener(createRedEntry(1))
        scheduleRedEnvelope()
    }

    fun attachListener(context: Context?, progress: Int, progressListener2: ProgressListener2) {
        // The weak reference keeps the pending request from holding the listener; if it is
        // collected first, the fetched entry is dropped.
        fetchTask(WeakReference(progressListener2))
    }

    fun cancelScheduled() {
        // A null token removes every callback and message on this handler, which here means the
        // delayed type-3 entry.
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("CheckResult")
    fun fetchTask(reference: WeakReference<ProgressListener2>) {
        val map = QueryMap()
        // Set before the request so a response arriving before deliverPending is stored rather
        // than delivered.
        isActive = true
        ApiClient.getService(ActivityTaskService::class.java)
                .getTaskRead(map)
                .compose(RxTransformers.applyTransformer(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<TaskReadResponse> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: TaskReadResponse) {
                        // Only code 0 yields an entry; other codes and errors produce nothing.
                        if (t.code == 0) {
                            val scoreAdd: Int? = t.result?.score_list?.score_add
                            LogUtils3.warn("devlog", "getTask=${t.result?.score_list?.score_add}")
                            val entry = createRedEntry(2).apply {
                                // A missing score gives count 0, and a missing is_gift leaves the
                                // entry disabled.
                                count = scoreAdd ?: 0
                                isEnabled = t.result?.score_list?.is_gift ?: false
                            }
                            // isActive is false only if deliverPending already ran, so the entry
                            // goes straight to the listener and nothing stays stored.
                            if (!isActive) {
                                val target = reference.get()
                                target?.addListener(entry)
                                setRedEntry(null)
                            } else {
                                setRedEntry(entry)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                })
    }

    fun setRedEntry(entry: Counter?) {
        this.redEntry = entry
    }

    fun deliverPending(reference: WeakReference<ProgressListener2>) {
        // Clears isActive so a response still in flight is delivered directly; the stored entry is
        // cleared in every case, so it is delivered at most once.
        isActive = false
        val entry = redEntry
        if (entry != null) {
            val target = reference.get()
            target?.addListener(entry)
        }
        this@RedEnvelopeManager.setRedEntry(null)
    }

    fun setPaused(paused: Boolean) {
        isPaused = paused
        // Pausing or resuming also refreshes the progress snapshot, which is 0 when no listener is
        // attached.
        progress = listener?.progress ?: 0
    }
}
