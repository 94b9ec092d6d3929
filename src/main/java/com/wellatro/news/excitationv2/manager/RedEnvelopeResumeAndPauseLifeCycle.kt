/*
 * Bridges a lifecycle to the red-envelope flow. On pause it posts a status-2 event and cancels the
 * manager's delayed type-3 entry. On resume it posts a status-1 event for the same context 100 ms
 * later. The handler exists only between ON_CREATE and ON_DESTROY.
 */
package com.wellatro.news.excitationv2.manager

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.greenrobot.eventbus.EventBus
import unnamed.EventPayloadHolder
import unnamed.LogUtils3
import unnamed.StatusInfo
import unnamed.ThreadUtil

class RedEnvelopeResumeAndPauseLifeCycle(val context: Context?) : LifecycleObserver {
    private var handler: Handler? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        handler = Handler(Looper.getMainLooper())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val status = StatusInfo(2).apply {
            this.context = this@RedEnvelopeResumeAndPauseLifeCycle.context
            isForceClearTotalTime = false
        }
        EventBus.getDefault().post(EventPayloadHolder(status))
        // Without this, the type-3 entry could still fire while the screen is paused.
        RedEnvelopeManager.instance.cancelScheduled()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        LogUtils3.warn("devlog2", "onresume$context")
        // The 100 ms post goes through ThreadUtil rather than this class's handler, so onDestroy
        // does not remove it.
        ThreadUtil.postDelayed(object : Runnable {
            override fun run() {
                val status = StatusInfo(1).apply {
                    this.context = this@RedEnvelopeResumeAndPauseLifeCycle.context
                    isForceClearTotalTime = false
                }
                EventBus.getDefault().post(EventPayloadHolder(status))
            }
        }, 100L)
    }
}
