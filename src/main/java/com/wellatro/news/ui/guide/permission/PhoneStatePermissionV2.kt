/*
 * Watches the host activity's lifecycle and asks once for READ_PHONE_STATE after the page has been
 * in the foreground for five seconds in total. onCreate creates a main-looper Handler. Each
 * onResume starts a timing window and posts a delayed attempt. Each onPause adds the elapsed
 * window to totalTime and cancels the pending post, so visible time adds up across several
 * resumes. A null handler stands for "finished or not needed"; after the request, a persisted flag
 * keeps later sessions from asking again.
 */
package com.wellatro.news.ui.guide.permission

import android.Manifest
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Handler
import android.os.Looper

import com.oppo.news.R
import com.wellatro.news.ui.HipuBaseAppCompatActivity

import unnamed.AppSettings
import unnamed.PermissionHelper
import unnamed.ResourceUtil
import unnamed.LogUtils3

class PhoneStatePermissionV2(context: HipuBaseAppCompatActivity) : LifecycleObserver {

    private var startTime: Long = 0L
    private var totalTime: Long = 0L
    private var handler: Handler? = null
    private val tag = "PhoneStatePermissionV2"
    private val minTime = 5000L
    private var paused = false
    private var activity = context
    private var title: String = ResourceUtil.getString(R.string.phone_status_permission_title)
    private var content: String = ResourceUtil.getString(R.string.phone_status_permission_content)

    /**
     * A null handler means this observer already asked or gave up, and the persisted flag blocks a
     * repeat in later sessions.
     */
    private fun shouldRequestPermission(): Boolean {
        return handler != null &&
                !PermissionHelper.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)
                && !AppSettings.getInstance().isPhoneStatePermissionRequested()
    }

    // Requests the permission once the page has been visible for at least minTime in total.
    private fun tryRequestPermission() {
        totalTime += System.currentTimeMillis() - startTime
        LogUtils3.debug(tag, "try = $totalTime")
        // Example: the page is visible for 3000 ms, paused, then visible for 2000 ms more, so
        // totalTime reaches 5000 and the request fires.
        if (totalTime >= minTime) {
            activity.requestPermissionWithSimpleTipV3(
                activity, 4006,
                title, content, Manifest.permission.READ_PHONE_STATE)
            handler?.removeCallbacksAndMessages(null)
            AppSettings.getInstance().markPhoneStatePermissionRequested()
            // With handler null, shouldRequestPermission returns false, so later resumes post
            // nothing.
            handler = null
        } else {
            LogUtils3.warn(tag, "try MIN_TIME - currentTotalTime = ${minTime - totalTime}")
            // The retry waits only for the remaining time, and maxOf keeps the delay from going
            // negative.
            handler?.postDelayed({
                tryRequestPermission()
            }, maxOf(minTime - totalTime, 0L))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        paused = false
        // Without this handler, shouldRequestPermission stays false and no attempt is ever posted.
        handler = Handler(Looper.getMainLooper())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        paused = true
        // The visible span is recorded before the pending attempt is cancelled. Example: after
        // 3200 ms visible, the next resume waits 1800 ms.
        totalTime += System.currentTimeMillis() - startTime
        handler?.removeCallbacksAndMessages(null)
        LogUtils3.debug(tag, "onPause=$totalTime")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        LogUtils3.warn(tag, "showRequestPermission=${shouldRequestPermission()}")
        if (shouldRequestPermission()) {
            startTime = System.currentTimeMillis()
            // After a pause, only what remains of minTime is waited.
            if (paused) {
                handler?.postDelayed({
                    tryRequestPermission()
                }, maxOf(minTime - totalTime, 0L))
            } else {
                startTime = System.currentTimeMillis()
                handler?.postDelayed({
                    tryRequestPermission()
                }, minTime)
            }
        } else {
            // Dropping the handler ends the flow, and onDestroy then has nothing to cancel.
            handler = null
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
    }
}
