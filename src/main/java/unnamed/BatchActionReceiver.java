/*
 * Routes broadcast actions to a batch-download presenter. The two check actions re-run the model's
 * check and refresh the attached selection view. The asset action asks the presenter to query
 * assets. The bookshelf action starts a download using the presenter's stored book, source and
 * category ids and from-type. Any other action does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.batch.ui.SelectionsFragment;
import com.torbedor.iReader.idea.ActionObservable;

public class BatchActionReceiver extends ActionObservable.ActionReceiver {
    public final BatchDownloadPresenter presenter;

    public BatchActionReceiver(BatchDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "action_batch_download_check":
            case "action_cartoon_check":
                // The model is read through a static accessor and null-checked first, because it
                // may not exist yet.
                if (BatchDownloadPresenter.getModel(presenter) != null) {
                    BatchDownloadPresenter.getModel(presenter).check();
                }
                // The view is cast to SelectionsFragment only while it is attached.
                if (presenter.isViewAttached()) {
                    ((SelectionsFragment) presenter.getView()).refreshSelection();
                }
                break;
            case "action_batch_download_query_asset":
                presenter.queryAssets();
                break;
            case "action_batch_download_add_bookshelf":
                // Nothing happens when no downloader is set.
                if (presenter.getDownloader() != null) {
                    presenter.getDownloader().startDownload(
                            presenter.getBookIds(), presenter.getSourceIds(),
                            presenter.getCategoryIds(), presenter.getFromType());
                }
        }
    }
}
