package com.nearme.mcs.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.nearme.mcs.alarm.PullAlarmScheduler;
import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.handler.TaskManager;
import com.nearme.mcs.util.CrashHandler2;
import com.nearme.mcs.util.McsConstants;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;

/**
 * The MCS service (process ":mcs"). Alarms start it with an op type and a request code:
 * 0 pull strategy, 1 pull messages, 2 and 6 report statistics, 3 dispatch a message, 4 holiday,
 * 5 weekly database clean-up; without an op type it starts over (strategy, messages, pending
 * dispatch, app info and exception logs). The queued tasks then run one after another, and
 * TaskManager stops the service when they are done.
 */
public class MCSService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        McsUtils.setAppContext(this);
        // The SDK's own process: its uncaught exceptions go to the exception log (CrashHandler2).
        CrashHandler2.getInstance().init(this);
        TaskManager.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TaskManager manager = TaskManager.getInstance(this);
        int opType = intent == null ? -1 : intent.getIntExtra(McsConstants.SERVICE_OP_TYPE_KEY, -1);
        int reqCode = intent == null ? 0 : intent.getIntExtra(McsConstants.REQ_CODE_KEY, 0);
        if (opType >= 0) {
            // The alarm that started the service is done: its row is not armed again until it is
            // scheduled anew (McsDao keeps one row per request code).
            McsDao.setAlarmDeletedByRequestCode(this, reqCode);
        }
        switch (opType) {
            case 0:
                manager.addFetchStrategyTask();
                break;
            case 1:
                manager.addFetchMsgTask();
                break;
            case 2:
            case 6:
                manager.addEventTask(reqCode);
                break;
            case 3:
                Bundle data = new Bundle();
                data.putInt(McsConstants.SERVICE_OP_TYPE_KEY, opType);
                data.putInt(McsConstants.REQ_CODE_KEY, reqCode);
                manager.addNormalTask(data);
                break;
            case 4:
                McsDao.setHolidayAlarmedByReqCode(this, reqCode);
                manager.addFetchMsgTask();
                break;
            case 5:
                McsDao.deleteAllDeletedMessages(this);
                McsDao.deleteAllReportedStatistics(this);
                McsDao.removeExpiredAlarms(this);
                McsDao.deleteDeletedHolidays(this);
                PushConfig.setLastUpdateDBTime(System.currentTimeMillis());
                PullAlarmScheduler.getInstance().scheduleDbUpdate(this, PullAlarmScheduler.DEFAULT_DELAY);
                break;
            default:
                manager.restart();
                manager.addAppInfoTask();
                manager.addExpLogTask();
                break;
        }
        manager.runPendingTasks();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
