/*
 * Handles the outcome of a holiday request. onStart books a pull-strategy alarm one day ahead.
 * onResult converts the returned list into HolidayEntity objects, stores each one through McsDao,
 * books a holiday alarm for each entity and then reschedules the pull strategy. A static lock
 * makes onResult run for one instance at a time. onRejected only reschedules the pull strategy.
 */
package com.nearme.mcs.dispatch;

import android.content.Context;

import com.nearme.mcs.alarm.PullAlarmScheduler;
import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.entity.HolidayEntity;
import com.nearme.mcs.handler.AbstractTaskCallback;
import com.nearme.mcs.handler.TaskCallback;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 处理节假日请求结果：转换、入库并设置节假日定时
 */
public class HolidaySyncTask extends AbstractTaskCallback {
    public static final String TAG = "f";

    /**
     * The lock is static, so every instance shares it and concurrent results are stored and
     * scheduled one after another.
     */
    public static final ReentrantLock LOCK = new ReentrantLock();

    public HolidaySyncTask(Context context, TaskCallback callback) {
        super(context, callback);
    }

    /**
     * 定时重新执行操作
     */
    private void scheduleDailyRetry() {
        McsLog.noOpHookA();
        // 一天后重试
        final String retryTime = "retryTime:" + McsUtils.formatTime(McsUtils.currentTimeMillis() + 86400000L);
        McsLog.noOpHookA();
        // The delay is 86400000 ms, which is 24 × 60 × 60 × 1000 ms or one day, the same value
        // retryInterval returns.
        PullAlarmScheduler.getInstance().schedulePullStrategy(context, 86400000L);
    }

    /**
     * Returns the one-day delay in milliseconds that scheduleDailyRetry passes to the scheduler;
     * this method schedules nothing itself.
     */
    public static long retryInterval() {
        final String retryTime = "retryTime:" + McsUtils.formatTime(McsUtils.currentTimeMillis() + 86400000L);
        McsLog.noOpHookA();
        return 86400000L;
    }

    @Override
    public final void onStart() {
        McsLog.noOpHookA();
        scheduleDailyRetry();
    }

    /**
     * 设置重试监听
     *
     * @param listener
     */
    private void setListener(TaskCallback listener) {
        // Replaces the callback that the constructor handed to AbstractTaskCallback.
        this.callback = listener;
    }

    @Override
    public final void onResult(Object resultObj, int statusCode) {
        try {
            LOCK.lock();
            McsLog.noOpHookA();
            McsLog.noOpHookA();
            // This is an unchecked cast: a result that is not a List throws ClassCastException,
            // and the finally block still releases the lock. A null result skips storage but still
            // reaches the rescheduling call below.
            List<Object> holidayEntityList = (List<Object>) resultObj;
            if (holidayEntityList != null) {
                List<HolidayEntity> holidayEntities = McsUtils.convertHolidays(context, holidayEntityList);
                // A null or empty conversion result skips both storage steps. The insert must run
                // before cacheHolidays, because cacheHolidays empties the list after booking
                // alarms; in the reverse order nothing would be stored.
                if (holidayEntities != null && holidayEntities.size() > 0) {
                    //insert
                    insertHolidays(holidayEntities);
                    //save
                    cacheHolidays(holidayEntities);
                }
            }
            //set alarm
            PullAlarmScheduler.getInstance().schedulePullStrategy(context, Long.MIN_VALUE);
        } finally {
            LOCK.unlock();
            McsLog.noOpHookA();
        }
    }

    /**
     * Books one holiday alarm for each non-null entity and then clears the caller's list, so the
     * list is empty once onResult returns.
     */
    private void cacheHolidays(List<HolidayEntity> holidayEntities) {
        if (holidayEntities != null && holidayEntities.size() > 0) {
            McsLog.noOpHookA();
            for (HolidayEntity tempEntity : holidayEntities) {
                if (tempEntity != null) {
                    final HolidayEntity entity = tempEntity;
                    McsLog.noOpHookA();
                    PullAlarmScheduler.getInstance().scheduleHoliday(context, entity);
                }
            }
            if (holidayEntities != null && holidayEntities.size() > 0) {
                McsLog.noOpHookA();
                holidayEntities.clear();
            }
        }
    }

    @Override
    public final void onRejected() {
        McsLog.noOpHookA();
        // Makes the same Long.MIN_VALUE schedulePullStrategy call as onResult, so a rejected
        // request ends the same way as a completed one.
        PullAlarmScheduler.getInstance().schedulePullStrategy(context, Long.MIN_VALUE);
    }

    private void insertHolidays(List<HolidayEntity> holidayEntities) {
        if (holidayEntities != null && holidayEntities.size() > 0) {
            for (HolidayEntity holidayEntity : holidayEntities) {
                // The insert result only chooses which log call runs; a failed insert does not
                // stop the loop and is not retried.
                if (McsDao.insertHoliday(context, holidayEntity)) {
                    McsLog.noOpHookA();
                } else {
                    McsLog.noOpHookA();
                }
            }
        }
    }

}
