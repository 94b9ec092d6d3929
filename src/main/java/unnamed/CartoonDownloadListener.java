/*
 * Relays download-detail model callbacks for cartoon chapters to the presenter's view. Every
 * callback first checks presenter.isViewAttached and drops the event when no view is attached, so
 * late model results never touch a detached view. A successful delete starts a reload with the
 * presenter's id and request type, whose result comes back through onLoadChapterList or
 * onLoadChapterListFailed.
 */
package unnamed;

import com.torbedor.iReader.batch.model.DownloadDetailModel;
import com.torbedor.iReader.batch.ui.DownloadDetailFragment;
import com.torbedor.iReader.cartoon.CartoonChapter;

import java.util.List;

public class CartoonDownloadListener implements DownloadDetailModel.IDownloadDetailListener<CartoonChapter> {
    public final DownloadDetailPresenter presenter;

    public CartoonDownloadListener(DownloadDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void deleteSuccessful() {
        if (!presenter.isViewAttached()) {
            return;
        }
        // After a delete, the list is reloaded and the result comes back through
        // onLoadChapterList. The deleting dialog is closed right away, without waiting for that reload.
        DownloadDetailPresenter.modelOf(presenter).loadChapterListById(DownloadDetailPresenter.idOf(presenter), DownloadDetailPresenter.reqTypeOf(presenter));
        presenter.getView().setDeleting(false);
    }

    @Override
    public void deleteFailed() {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().setDeleting(false);
    }

    @Override
    public void refreshView() {
        if (!presenter.isViewAttached()) {
            return;
        }
        // runOnUiThread runs the ChapterListLoader2 at once when already on the UI thread,
        // otherwise it queues it there.
        presenter.getView().getActivity().runOnUiThread(new ChapterListLoader2(this));
    }

    @Override
    public void onLoadChapterList(List<CartoonChapter> list, int localCount, String bookId) {
        if (!presenter.isViewAttached()) {
            return;
        }

        // An empty list shows the empty state; otherwise the view is cast to
        // DownloadDetailFragment, so the attached view must be of that type.
        if (!list.isEmpty()) {
            ((DownloadDetailFragment) presenter.getView()).showChapterList(list, localCount, bookId);
        } else {
            presenter.getView().showEmpty();
        }
    }

    @Override
    public void onLoadChapterListFailed(Exception e) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().showError(e);
    }
}
