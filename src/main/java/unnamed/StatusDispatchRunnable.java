package unnamed;

import android.support.v7.widget.RecyclerView;

import com.torbedor.iReader.batch.adapter.DownloadPageView;
import com.torbedor.iReader.batch.adapter.DownloadingAdapter;
import com.torbedor.iReader.batch.model.DownloadData;

import java.util.List;

/**
 * Shows a new download state of one book on the download page (posted to the UI thread by
 * {@link DownloadPresenter2#dispatchStatusOnUi}). A finished download (status 4) moves from the
 * downloading list to the downloaded one, so both lists are loaded again; any other state is
 * written into the rows of that book in the downloading list. fromBatchActivity tells whether the
 * state came from the downloader's own messages (true) or from a status report (false).
 */
public class StatusDispatchRunnable implements Runnable {
    public final DownloadPresenter2 presenter;
    public final String bookId;
    public final int reqType;
    public final int status;
    public final boolean fromBatchActivity;

    public StatusDispatchRunnable(DownloadPresenter2 presenter, String bookId, int reqType, int status,
                                  boolean fromBatchActivity) {
        this.presenter = presenter;
        this.bookId = bookId;
        this.reqType = reqType;
        this.status = status;
        this.fromBatchActivity = fromBatchActivity;
    }

    @Override
    public void run() {
        // States of another kind of book (audio vs. comic) are not on this page.
        if (!presenter.isViewAttached() || reqType != presenter.getReqType() || bookId == null) {
            return;
        }
        if (status == 4) {
            presenter.loadData();
            return;
        }
        DownloadPageView page = presenter.getAdapter();
        if (page == null) {
            return;
        }
        RecyclerView.Adapter adapter = page.getRecyclerView().getAdapter();
        if (!(adapter instanceof DownloadingAdapter)) {
            return;
        }
        List<DownloadData> items = ((DownloadingAdapter) adapter).items;
        for (int i = 0; i < items.size(); i++) {
            if (bookId.equals(items.get(i).getBookId())) {
                items.get(i).downloadStatus = status;
                adapter.notifyItemChanged(i);
            }
        }
    }
}
