/*
 * Lazily created singleton that wraps each task and its callback in a TaskRunnable, numbers it and
 * hands it to PriorityAsyncTask to run in the background.
 */
package com.nearme.mcs.handler;

import com.nearme.common.task.PriorityAsyncTask;
import com.nearme.mcs.report.BaseTask2;
import com.nearme.mcs.util.McsLog;

public class TaskExecutor {
    public static byte[] lock = new byte[0];
    public static TaskExecutor instance;
    public int taskCount;

    public TaskExecutor() {
        this.taskCount = 0;
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the sequence given to this submission, which is the counter after incrementing, so
     * the first call returns 1 and the second 2.
     */
    public final int submit(BaseTask2 task, AbstractTaskCallback callback) {
        McsLog.noOpHookA();
        taskCount++;
        TaskRunnable runnable = new TaskRunnable(task, callback);
        runnable.sequence = taskCount;
        PriorityAsyncTask.execute(runnable);
        return runnable.sequence;
    }
}
