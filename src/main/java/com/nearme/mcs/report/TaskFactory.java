package com.nearme.mcs.report;

import android.content.Context;

import com.nearme.mcs.request.RequestFactory;
import com.nearme.mcs.request.TaskType;

/**
 * Makes the task for each TaskType; also hands the context to the request factory, which the
 * tasks use to build their server requests.
 */
public class TaskFactory {
    private static TaskFactory instance;

    private TaskFactory() {
    }

    public static synchronized TaskFactory getInstance(Context context) {
        if (instance == null) {
            instance = new TaskFactory();
        }
        if (context != null) {
            RequestFactory.getInstance().context = context.getApplicationContext();
        }
        return instance;
    }

    public static BaseTask2 createTask(TaskType type) {
        switch (type) {
            case FETCH_MSG:
                return new PullMessageTask();
            case FETCH_STRATEGY:
                return new StrategyTask();
            case EVENT_TRACKER:
                return new StatisticsReportTask();
            case APP_INFO_TRACKER:
                return new AppInfoReporter();
            case EXP_LOG_TRACKER:
                return new ExpLogReporter();
            case NORMAL:
            default:
                return new DispatchTask();
        }
    }
}
