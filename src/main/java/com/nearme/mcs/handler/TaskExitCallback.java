/*
 * Exit hook shared by task callbacks. When a task finishes or is rejected, it drops the task from
 * the active stack and asks the manager to launch the next queued task.
 */
package com.nearme.mcs.handler;

import com.nearme.mcs.report.BaseTask2;
import com.nearme.mcs.util.McsLog;

public final class TaskExitCallback implements TaskCallback {
    public final TaskManager manager;

    public TaskExitCallback(TaskManager taskManager) {
        super();
        this.manager = taskManager;
    }

    @Override
    public final synchronized void onTaskExit(BaseTask2 taskRequest) {
        new StringBuilder("exitTask request:").append(taskRequest);
        McsLog.noOpHookA();
        if (TaskManager.getActiveStack() != null) {
            TaskManager.getActiveStack().remove(taskRequest);
        }
        this.manager.runPendingTasks();
    }
}
