package unnamed;

/**
 * Posted by ReadOrderTaskManager.pauseAllBackgroundTaskAsync: pauses the running background tasks
 * on the app's thread.
 */
public class PauseBackgroundTasksRunnable implements Runnable {

    public final ReadOrderTaskManager manager;

    public PauseBackgroundTasksRunnable(ReadOrderTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.pauseAllBackgroundTaskInternal();
    }
}
