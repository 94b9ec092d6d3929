package unnamed;

import com.torbedor.iReader.app.APP;

/**
 * Cancel of the progress dialog of a manual bookshelf-backup download: marks the download as
 * dropped (its answer is then ignored) and stops the request.
 */
public class DownloadCancelListener implements APP.CancelCallback {

    public final BookshelfSyncManager manager;

    public DownloadCancelListener(BookshelfSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(Object tag) {
        manager.downloading = true;
        if (manager.netTask != null) {
            manager.netTask.cancel();
        }
    }
}
