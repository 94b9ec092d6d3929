/*
 * Schedules the next statistics alarm when started and picks its delay from the current
 * connectivity state. Results and rejections are only logged.
 */
package com.nearme.mcs.dispatch;

import android.content.Context;

import com.nearme.mcs.alarm.PullAlarmScheduler;
import com.nearme.mcs.handler.AbstractTaskCallback;
import com.nearme.mcs.handler.TaskCallback;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;

/**
 * 网络重连定时检测策略
 */
public class NetworkRetryTask extends AbstractTaskCallback {

    public static final String TAG = "g";

    public NetworkRetryTask(Context context, TaskCallback callback) {
        super(context, callback);
    }

    @Override
    public final void onStart() {
        McsLog.noOpHookA();
        // The delay is computed when onStart runs, so connectivity is checked once per start.
        PullAlarmScheduler.getInstance().scheduleStatistics(context, computeRetryDelay());
    }

    /**
     * Disconnected gives 3600000 ms (60 × 60 × 1000, one hour); connected gives 1800000 ms (half
     * an hour), so an online device is rescheduled twice as often.
     */
    private long computeRetryDelay() {
        long delay;
        // 无网络时一小时后重试，有网络时半小时后重试
        if (!McsUtils.isConnected(context)) {
            McsLog.noOpHookA();
            delay = 3600000L;
        } else {
            delay = 1800000L;
        }
        final String retryTime = "retryTime:" + McsUtils.formatTime(McsUtils.currentTimeMillis() + delay);
        McsLog.noOpHookA();
        return delay;
    }

    @Override
    public final void onResult(Object resultObj, int statusCode) {
        // Nothing is stored or rescheduled here; scheduling happens only in onStart.
        McsLog.noOpHookA();
    }

    @Override
    public final void onRejected() {
        McsLog.noOpHookA();
    }
}
