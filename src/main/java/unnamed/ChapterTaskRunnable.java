package unnamed;

public class ChapterTaskRunnable implements Runnable {
    public final ReadOrderTaskManager sourceHandler;

    public final BaseDownloadTask executorHolder;

    public ChapterTaskRunnable(ReadOrderTaskManager sourceHandler, BaseDownloadTask task) {
        this.sourceHandler = sourceHandler;
        executorHolder = task;
    }

    @Override
    public void run() {
        // The callback is attached before start so it is in place before the task can finish.
        executorHolder.setCallback(new TaskRemovalListener(this));
        executorHolder.start();
    }
}
