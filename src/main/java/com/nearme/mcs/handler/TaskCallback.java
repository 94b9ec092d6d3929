package com.nearme.mcs.handler;

import com.nearme.mcs.report.BaseTask2;

/**
 * Told when a queued task has finished (or was rejected), so that the task manager can drop it
 * from its active set and start the next one.
 */
public interface TaskCallback {
    void onTaskExit(BaseTask2 task);
}
