/*
 * Runnable that holds an item id and a status. When run, it writes the status into the batch
 * download model and asks the SelectionsFragment view to redraw its pages.
 */
package unnamed;

import com.torbedor.iReader.batch.ui.SelectionsFragment;

// 更新下载状态之后刷新整个页面
public class DownloadStatusRunnable implements Runnable {
    public final DownloadStateListener presenter;
    public final int itemId;
    public final int status;

    public DownloadStatusRunnable(DownloadStateListener presenter, int itemId, int status) {
        this.presenter = presenter;
        this.itemId = itemId;
        this.status = status;
    }

    @Override
    public void run() {
        // A detached view has no page to refresh, so the update is dropped.
        if (!presenter.presenter.isViewAttached()) {
            return;
        }

        // Without a model nothing is updated. The view must be a SelectionsFragment, or the cast
        // below fails.
        if (BatchDownloadPresenter.getModel(presenter.presenter) != null) {
            BatchDownloadPresenter.getModel(presenter.presenter).updateDownloadStatus(String.valueOf(itemId), status);
            ((SelectionsFragment) presenter.presenter.getView()).notifyPagesChanged();
        }
    }
}
