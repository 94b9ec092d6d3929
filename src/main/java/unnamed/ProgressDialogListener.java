package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonProcessTask;

/**
 * Cancel callback of the progress dialog that the download page shows while it deletes comic
 * chapters (message 201): backing out of the dialog stops the deleting task between two chapters.
 */
public class ProgressDialogListener implements APP.CancelCallback {
    public final DownloadPresenter2 presenter;

    public ProgressDialogListener(DownloadPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel(Object tag) {
        CartoonProcessTask task = DownloadPresenter2.accessCartoonTask(presenter);
        if (task != null) {
            task.cancel();
        }
    }
}
