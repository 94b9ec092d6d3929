package unnamed;

/**
 * Cleans up one of the owner's download tasks when it reports a result. The success flag is
 * ignored, so failed tasks are removed too.
 */
public class TaskRemovalListener implements ResultCallback23 {
    public final ChapterTaskRunnable owner;

    public TaskRemovalListener(ChapterTaskRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ObservableNotifier observable, boolean success, Object obj) {
        // Release the finished task and drop it from both the started and the background tasks.
        BaseDownloadTask task = (BaseDownloadTask) observable;
        task.release();
        owner.sourceHandler.startedTasks.remove(task.getKey());
        owner.sourceHandler.backgroundTasks.remove(task.getKey());
    }
}
