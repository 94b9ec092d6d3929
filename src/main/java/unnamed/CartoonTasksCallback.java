package unnamed;

import com.torbedor.iReader.batch.ui.DownloadFragment;

/**
 * Runs once the user agreed to download over mobile data (see
 * {@link DownloadTaskManager#postOnMainThread}): resumes the comic downloads that waited from an
 * earlier session and tells the download page whether any of them runs now.
 */
public class CartoonTasksCallback implements Runnable {
    public final DownloadPresenter2 presenter;

    public CartoonTasksCallback(DownloadPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        DownloadTaskManager.getInstance().resumeAll();
        if (presenter.isViewAttached() && DownloadPresenter2.accessDownloadingModel(presenter) != null) {
            ((DownloadFragment) presenter.getView()).setNoRunningTasks(DownloadPresenter2.accessDownloadingModel(presenter).isNoRunningTasks());
        }
    }
}
