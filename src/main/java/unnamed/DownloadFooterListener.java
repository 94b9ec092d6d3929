/*
 * Download-screen footer listener that handles one event code by showing a loading state and
 * asking the presenter's downloaded model to delete the held DownloadData.
 */
package unnamed;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.ui.DownloadFragment;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class DownloadFooterListener implements IDefaultFooterListener {
    public final DownloadPresenter2 presenter ;
    public final DownloadData downloadData;

    public DownloadFooterListener(DownloadPresenter2 downloadPresenter, DownloadData downloadData) {
        this.presenter = downloadPresenter;
        this.downloadData = downloadData;
    }

    @Override
    public void onEvent(int i, Object obj) {
        // Code 12 returns at once, as does any code other than 11, and obj is never read.
        if (i == 12) {
            return;
        }
        // The presenter's view is cast to DownloadFragment, so any other view type throws
        // ClassCastException before the delete is requested.
        if (i == 11) {
            ((DownloadFragment) presenter.getView()).setLoading(true);
            DownloadPresenter2.accessDownloadedModel(presenter).deleteBook(downloadData);
        }
    }
}
