package unnamed;

import com.torbedor.iReader.tools.LOG;

/**
 * Runs once for one order key. It drops that order, starts the next one, and notifies cancellation
 * only when the order is judged invalid.
 */
public class DownloadRunnable implements Runnable {

    public final ClubFeeHelper manager;
    public final String taskKey;

    public DownloadRunnable(ClubFeeHelper manager, String taskKey) {
        this.manager = manager;
        this.taskKey = taskKey;
    }

    @Override
    public void run() {
        DownloadTask4 model = this.manager.orders.get(this.taskKey);
        try {
            // A failed removal is ignored, so the next order still starts.
            manager.removeOrder(model);
        } catch (Exception e) {
        }
        manager.startNextOrder();
        if (!manager.isInvalid(model))
            return;

        if (model != null && model.callback != null) {
            ChapterPlayInfo playInfo = new ChapterPlayInfo();
            try {
                // The third "_"-separated part of the key decides isDownload. A shorter key is
                // caught below, leaving playInfo partly filled.
                String[] actions = this.taskKey.split("_");
                playInfo.bookId = model.bookId;
                playInfo.retryCount = model.retryCount;
                playInfo.chapterIds = model.chapterIds;
                playInfo.isDownload = "down".equals(actions[2]);
            } catch (Exception msg) {
                LOG.e(msg);
            }

            model.callback.onActionCancel(playInfo);
            manager.notifyCancelled(playInfo);
        }
    }
}
