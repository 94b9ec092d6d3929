package unnamed;

/**
 * Observer that ReadOrderTaskManager attaches to a background task when it starts it: once that
 * task reports its result, the task is marked finished, its key leaves both background maps, and
 * the manager's deferred task-changed action is posted (as TaskFinishListener does for the front
 * task).
 */
public class BackgroundTaskFinishCallback implements ResultCallback23 {

    public final ReadOrderTaskManager manager;
    public final BaseDownloadTask task;
    public final String key;

    public BackgroundTaskFinishCallback(ReadOrderTaskManager manager, BaseDownloadTask task, String key) {
        this.manager = manager;
        this.task = task;
        this.key = key;
    }

    @Override
    public void onResult(ObservableNotifier sender, boolean result, Object data) {
        // Results of other tasks are ignored.
        if (sender != task) {
            return;
        }
        task.finish();
        manager.startedTasks.remove(key);
        manager.backgroundTasks.remove(key);
        manager.postDeferredAction();
    }
}
