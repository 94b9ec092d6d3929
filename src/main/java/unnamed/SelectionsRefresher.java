/*
 * Runnable that disables the download button on the SelectionsFragment view, doing nothing when
 * the presenter reached through the callback has no attached view.
 */
package unnamed;

import com.torbedor.iReader.batch.ui.SelectionsFragment;

public class SelectionsRefresher implements Runnable {
    public final SelectionsDownloadCallback presenter;

    public SelectionsRefresher(SelectionsDownloadCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (!presenter.presenter.isViewAttached()) {
            return;
        }
        SelectionsFragment view = (SelectionsFragment) presenter.presenter.getView();
        view.disableDownloadButton();
    }

}
