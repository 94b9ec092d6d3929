package unnamed;

/**
 * Posted by ReadOrderTaskManager.startFrontTaskAsync: starts (or resumes) the front task on the
 * app's thread, with the callback to attach as its observer (may be null).
 */
public class StartFrontTaskRunnable implements Runnable {

    public final ReadOrderTaskManager manager;
    public final ResultCallback23 callback;

    public StartFrontTaskRunnable(ReadOrderTaskManager manager, ResultCallback23 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.startFrontTaskInternal(callback);
    }
}
