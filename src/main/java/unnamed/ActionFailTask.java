package unnamed;

/**
 * Posted to the main thread by ClubFeeHelper.onFeeFail: drops the failed order, starts the next
 * one, and tells the order's callback and the fee listeners of the failure (with the exception)
 * when the order is judged invalid, as DownloadRunnable does for a cancel.
 */
public class ActionFailTask implements Runnable {

    public final ClubFeeHelper manager;
    public final String taskKey;
    public final Exception exception;

    public ActionFailTask(ClubFeeHelper manager, String taskKey, Exception exception) {
        this.manager = manager;
        this.taskKey = taskKey;
        this.exception = exception;
    }

    @Override
    public void run() {
        DownloadTask4 model = manager.orders.get(taskKey);
        manager.removeOrder(model);
        manager.startNextOrder();
        if (!manager.isInvalid(model)) {
            return;
        }
        if (model != null && model.callback != null) {
            ChapterPlayInfo playInfo = new ChapterPlayInfo();
            playInfo.bookId = model.bookId;
            playInfo.retryCount = model.retryCount;
            playInfo.chapterIds = model.chapterIds;
            playInfo.error = exception;
            model.callback.onActionFailed(playInfo);
            manager.notifyFailed(playInfo);
        }
    }
}
