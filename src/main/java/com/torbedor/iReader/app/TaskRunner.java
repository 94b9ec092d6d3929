package com.torbedor.iReader.app;

/**
 * A background thread for one task.
 */
public class TaskRunner extends Thread {

    public TaskRunner(Runnable task) {
        super(task, "ireader-task");
        setDaemon(true);
    }
}
