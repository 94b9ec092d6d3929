/*
 * Queues background tasks in two static insertion-ordered maps from task to result callback:
 * taskStack holds tasks waiting to run and activeStack holds tasks handed to TaskExecutor. Each
 * add method builds a task through TaskFactory, initialises it with a request code and pairs it
 * with a callback wired to the shared TaskExitCallback. runPendingTasks submits the oldest waiting
 * task, and each exit removes the finished task and calls runPendingTasks again. Tasks therefore
 * run one after another until both maps are empty, when AlarmSetupTask schedules alarms and then
 * stops MCSService.
 */
package com.nearme.mcs.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nearme.common.task.PriorityAsyncTask;
import com.nearme.mcs.dispatch.EmptyResultTask;
import com.nearme.mcs.dispatch.EmptyTask;
import com.nearme.mcs.dispatch.HolidaySyncTask;
import com.nearme.mcs.dispatch.MessageDispatcher;
import com.nearme.mcs.dispatch.MessageScheduleTask;
import com.nearme.mcs.dispatch.NetworkRetryTask;
import com.nearme.mcs.report.BaseTask2;
import com.nearme.mcs.report.TaskFactory;
import com.nearme.mcs.request.TaskType;
import com.nearme.mcs.service.MCSService;
import com.nearme.mcs.util.McsLog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TaskManager {
    public static final String TAG;
    public static Context appContext;
    public static LinkedHashMap taskStack;
    public static LinkedHashMap activeStack;
    public static TaskManager instance;
    public static final byte[] lock;
    /**
     * Every task callback created by this manager reports its exit through this single instance.
     */
    public TaskCallback callback = new TaskExitCallback(this);

    static {
        TAG = "a";
        taskStack = new LinkedHashMap<>();
        activeStack = new LinkedHashMap<>();
        instance = null;
        lock = new byte[0];
    }

    /**
     * This clears the shared static maps, so building a second manager discards any queued or
     * running entries; getInstance creates only one.
     */
    public TaskManager(Context context) {
        appContext = context.getApplicationContext();
        taskStack.clear();
        activeStack.clear();
    }

    public static void stopIfIdle(TaskManager manager) {
        manager.stopServiceIfIdle();
    }

    public static LinkedHashMap getActiveStack() {
        return activeStack;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Stops MCSService only when neither map holds a task; a non-empty map is logged and the
     * service keeps running.
     */
    private synchronized void stopServiceIfIdle() {
        McsLog.noOpHookA();
        if (!taskStack.isEmpty()) {
            McsLog.logError(" devuser ", "mTaskStack is not empty!! size:" + taskStack.size());
        }
        if (!activeStack.isEmpty()) {
            McsLog.logError(" devuser ", "mActiveStack is not empty!!size:" + activeStack.size());
        }
        if (taskStack.isEmpty() && activeStack.isEmpty()) {
            McsLog.noOpHookA();
            appContext.stopService(new Intent(appContext, MCSService.class));
        }
    }

    public final void addFetchMsgTask() {
        TaskFactory.getInstance(appContext);
        BaseTask2 task = TaskFactory.createTask(TaskType.FETCH_MSG);
        // Request code 1 is used here; the other add methods use 5, 6, 0, the Bundle's reqCode or
        // the caller's value.
        task.init(appContext, 1);
        AbstractTaskCallback runnable = new MessageScheduleTask(appContext, callback);
        // The map is keyed by the task object, so putting an equal task again replaces its
        // callback but keeps its original queue position.
        taskStack.put(task, runnable);
    }

    public final void addAppInfoTask() {
        McsLog.noOpHookA();
        TaskFactory.getInstance(appContext);
        BaseTask2 task = TaskFactory.createTask(TaskType.APP_INFO_TRACKER);
        task.init(appContext, 5);
        AbstractTaskCallback runnable = new EmptyResultTask(appContext, callback);
        taskStack.put(task, runnable);
    }

    public final void addExpLogTask() {
        McsLog.noOpHookA();
        TaskFactory.getInstance(appContext);
        BaseTask2 task = TaskFactory.createTask(TaskType.EXP_LOG_TRACKER);
        task.init(appContext, 6);
        AbstractTaskCallback runnable = new EmptyTask(appContext, callback);
        taskStack.put(task, runnable);
    }

    /**
     * Drops all queued and running entries, then queues strategy fetch, message fetch and a normal
     * task with op type and request code 3, in that order. Nothing runs until runPendingTasks is
     * called.
     */
    public final void restart() {
        taskStack.clear();
        activeStack.clear();
        addFetchStrategyTask();
        addFetchMsgTask();
        Bundle mData = new Bundle();
        mData.putInt("MCSServiceOpType", 3);
        mData.putInt("reqCode", 3);
        addNormalTask(mData);
    }

    /**
     * Submits at most one queued task and moves it to the active stack; when nothing is
     * queued or running, pending alarms are set up and the service is stopped.
     */
    public final synchronized void runPendingTasks() {
        // Both maps being empty means the chain has finished; alarm setup runs on a background
        // thread and stops the service itself.
        if (taskStack.isEmpty() && activeStack.isEmpty()) {
            McsLog.noOpHookA();
            PriorityAsyncTask.execute(new AlarmSetupTask(this, (byte) 0));
            return;
        }
        Iterator iterator = taskStack.entrySet().iterator();
        // Only the first entry in insertion order is taken, so one call starts one task. For
        // example, with the queue [strategy, message, normal] it starts strategy and leaves two
        // waiting.
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Moving the entry to activeStack before the submit keeps the service counted as busy
            // until the exit callback removes it, even when the task ends before submit returns.
            activeStack.put(entry.getKey(), entry.getValue());
            TaskExecutor.getInstance().submit((BaseTask2) entry.getKey(), (AbstractTaskCallback) entry.getValue());
            new StringBuilder("execute request:").append(entry.getKey());
            McsLog.noOpHookA();
            // The entry leaves the waiting queue only after submit, and it stays in activeStack
            // until its exit callback removes it.
            taskStack.remove(entry.getKey());
        }
    }

    public static TaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaskManager(context);
                }
            }
        }
        return instance;
    }

    public final void addFetchStrategyTask() {
        TaskFactory.getInstance(appContext);
        BaseTask2 task = TaskFactory.createTask(TaskType.FETCH_STRATEGY);
        task.init(appContext, 0);
        AbstractTaskCallback runnable = new HolidaySyncTask(appContext, callback);
        taskStack.put(task, runnable);
    }

    public final void addNormalTask(Bundle mData) {
        TaskFactory.getInstance(appContext);
        BaseTask2 task = TaskFactory.createTask(TaskType.NORMAL);
        // Uses the Bundle's reqCode and passes the whole Bundle on to the task; if the key is
        // missing, getInt yields 0.
        task.init(appContext, mData.getInt("reqCode"), mData);
        AbstractTaskCallback runnable = new MessageDispatcher(appContext, callback);
        taskStack.put(task, runnable);
    }

    public final void addEventTask(int reqCode) {
        TaskFactory.getInstance(appContext);
        BaseTask2 task = TaskFactory.createTask(TaskType.EVENT_TRACKER);
        task.init(appContext, reqCode);
        AbstractTaskCallback runnable = new NetworkRetryTask(appContext, callback);
        taskStack.put(task, runnable);
    }
}
