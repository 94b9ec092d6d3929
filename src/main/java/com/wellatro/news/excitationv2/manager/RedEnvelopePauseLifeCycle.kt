/*
 * On each ON_PAUSE of the observed lifecycle, posts a status-2 event carrying the given context,
 * with isForceClearTotalTime false, to the default EventBus.
 */
package com.wellatro.news.excitationv2.manager

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import org.greenrobot.eventbus.EventBus
import unnamed.EventPayloadHolder
import unnamed.StatusInfo

class RedEnvelopePauseLifeCycle(
        private val context: Context?
) : LifecycleObserver {


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        val status = StatusInfo(2).apply {
            this.context = this@RedEnvelopePauseLifeCycle.context
            isForceClearTotalTime = false
        }
        EventBus.getDefault().post(EventPayloadHolder(status))
    }
}
