/*
 * Passes the results of DownloadedModel's delete and book-list loads on to the DownloadFragment
 * held by a DownloadPresenter2. Each callback first checks isViewAttached and returns early when
 * no view is attached, so results that arrive after the view is gone are dropped.
 */
package unnamed;

import com.torbedor.iReader.batch.model.DownloadedModel;
import com.torbedor.iReader.batch.ui.DownloadFragment;
import com.torbedor.iReader.tools.LOG;

import java.util.List;

public class DownloadListenerImpl implements DownloadedModel.IDownloadListener {

    public final DownloadPresenter2 presenter;

    public DownloadListenerImpl(DownloadPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void deleteFailed() {
        if (!presenter.isViewAttached()) {
            return;
        }
        ((DownloadFragment) presenter.getView()).setLoading(false);
    }

    @Override
    public void deleteSuccessful() {
        if (!presenter.isViewAttached()) {
            return;
        }
        // A successful delete reloads the list through the presenter's model, whose result comes
        // back through onLoadBookList. The loading indicator is cleared straight away, without
        // waiting for that reload.
        DownloadPresenter2.accessDownloadedModel(presenter).loadBookList();
        ((DownloadFragment) presenter.getView()).setLoading(false);
    }

    @Override
    public void onLoadBookList(List list, String storageSpace) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // An empty list shows the empty view and leaves the presenter's stored storage space
        // unchanged.
        if (!list.isEmpty()) {
            DownloadPresenter2.setStorageSpace(presenter, storageSpace);
            ((DownloadFragment) presenter.getView()).showDownloadedList(list, storageSpace);
        } else {
            ((DownloadFragment) presenter.getView()).showEmptyView();
        }
    }

    @Override
    public void onLoadBookListFailed(Exception e) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // A failed load is only logged. The view is not told and the loading state is not touched.
        LOG.D(DownloadPresenter2.TAG, "onLoadBookListFailed " + e.getMessage());
    }

}
