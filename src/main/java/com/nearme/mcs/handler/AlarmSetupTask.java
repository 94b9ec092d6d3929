/*
 * Background job that runs once the task queues have drained. When external storage is mounted, it
 * saves the current alarms, loads the events that have no alarm yet and schedules alarms for them.
 * Whatever the outcome, it then asks the manager to stop the service if nothing is queued or
 * running.
 */
package com.nearme.mcs.handler;

import com.nearme.mcs.alarm.PullAlarmScheduler;
import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.util.FileUtil;
import com.nearme.mcs.util.McsLog;

import java.util.List;

public final class AlarmSetupTask implements Runnable {
    public final TaskManager manager;

    /**
     * The byte argument is ignored; this overload only delegates.
     */
    public AlarmSetupTask(TaskManager taskManager, byte flag) {
        this(taskManager);
    }

    public AlarmSetupTask(TaskManager taskManager) {
        super();
        this.manager = taskManager;
    }

    @Override
    public final void run() {
        McsLog.noOpHookA();
        try {
            if (FileUtil.isSdcardMounted()) {
                PullAlarmScheduler.getInstance().saveAlarms();
                List needSetAlarmEntityList = McsDao.queryNotAlarmedEvents(TaskManager.getContext());
                new StringBuilder().append("needSetAlarmEntityList:").append(needSetAlarmEntityList);
                McsLog.noOpHookA();
                PullAlarmScheduler.getInstance().setAlarms(TaskManager.getContext(), needSetAlarmEntityList);
                McsLog.noOpHookA();
                return;
            }
            McsLog.logError(TaskManager.getTag(), "sd card is not mounted!do exit");
        } catch (Exception e) {
            McsLog.logErrorWithThrowable(TaskManager.getTag(), "finish execute do exit exp! ", e);
        } finally {
            // This runs after the early return too, so the idle check happens whether storage was
            // mounted, missing or the alarm work threw.
            TaskManager.stopIfIdle(this.manager);
        }
    }
}
