/*
 * Relays plugin download callbacks to a batch download presenter by calling refreshDownloadState.
 * onCancelFee refreshes only when the book id matches the presenter's. onCompleted also refreshes
 * and, if the presenter's view is attached, posts a DownloadStatusRunnable carrying the book id
 * and state onto the activity's UI thread. Every other callback refreshes regardless of book id.
 */
package unnamed;

import com.torbedor.iReader.batch.ui.SelectionsFragment;
import com.torbedor.iReader.plugin.PluginRely;

public class DownloadStateListener implements PluginRely.OnDownloadStateChangedListener {

    public final BatchDownloadPresenter presenter;

    public DownloadStateListener(BatchDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart(int bookId, int state) {
        BatchDownloadPresenter.refreshDownloadState(presenter);
    }

    @Override
    public void onWait(int bookId, int state) {
        BatchDownloadPresenter.refreshDownloadState(presenter);
    }

    @Override
    public void onStop(int bookId, int state) {
        BatchDownloadPresenter.refreshDownloadState(presenter);
    }

    @Override
    public void onCancelFee(int bookId, int errorCode) {
        // Fee cancellations for other books are ignored.
        if (bookId != BatchDownloadPresenter.getBookId(presenter)) {
            return;
        }
        BatchDownloadPresenter.refreshDownloadState(presenter);
    }

    @Override
    public void onProgressChanged(int bookId, int state, int percent) {
        BatchDownloadPresenter.refreshDownloadState(presenter);
    }

    @Override
    public void onCompleted(int bookId, int state) {
        BatchDownloadPresenter.refreshDownloadState(presenter);
        // This guard protects getView; a detached presenter gets only the refresh.
        if (!presenter.isViewAttached()) {
            return;
        }
        // The cast requires the attached view to be a SelectionsFragment.
        SelectionsFragment fragment = (SelectionsFragment) presenter.getView();
        fragment.getActivity().runOnUiThread(new DownloadStatusRunnable(this, bookId, state));
    }

    @Override
    public void onError(int errorId, int state, Exception exception) {
        BatchDownloadPresenter.refreshDownloadState(presenter);
    }

    @Override
    public void onLoadTasker(int bookId, int state) {
        BatchDownloadPresenter.refreshDownloadState(presenter);
    }

}
