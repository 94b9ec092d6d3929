/*
 * Forwards BatchDownloaderManager events to the presenter's SelectionsFragment and runs each
 * update on the fragment activity's UI thread. Every callback first checks that the presenter
 * still has a view attached and drops the event if not. Task changes and additions both run
 * SelectionUpdateTask with the list. Progress runs SelectionUpdateTask2 with the counts, and
 * completion runs SelectionsRefresher.
 */
package unnamed;

import com.torbedor.iReader.batch.ui.SelectionsFragment;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.core.download.logic.ChapterDownloadItem;

import java.util.ArrayList;
import java.util.List;

public class SelectionsDownloadCallback implements BatchDownloaderManager.Listener {
    public final BatchDownloadPresenter presenter;

    public SelectionsDownloadCallback(BatchDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTasksChanged(List<ChapterDownloadItem> list) {
        // The attached view is cast to SelectionsFragment, so it must be one for this callback to
        // work.
        if (this.presenter.isViewAttached()) {
            ((SelectionsFragment) this.presenter.getView()).getActivity().runOnUiThread(new SelectionUpdateTask(this, list));
        }
    }

    @Override
    public void onTasksFinished(List<ChapterDownloadItem> list) {
        if (this.presenter.isViewAttached()) {
            ((SelectionsFragment) this.presenter.getView()).getActivity().runOnUiThread(new SelectionsRefresher(this));
        }
    }

    @Override
    public void onProgressChanged(int count, int total) {
        if (this.presenter.isViewAttached()) {
            ((SelectionsFragment) this.presenter.getView()).getActivity().runOnUiThread(new SelectionUpdateTask2(this, count, total));
        }
    }

    @Override
    public void onTasksAdded(ArrayList<ChapterDownloadItem> list) {
        if (this.presenter.isViewAttached()) {
            ((SelectionsFragment) this.presenter.getView()).getActivity().runOnUiThread(new SelectionUpdateTask(this, list));
        }
    }
}
