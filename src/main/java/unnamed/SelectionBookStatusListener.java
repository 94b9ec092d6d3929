package unnamed;

import com.torbedor.iReader.batch.ui.SelectionsFragment;
import com.torbedor.iReader.cartoon.BookStatusListener;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;

/**
 * Passes the download status changes of a cartoon book on to the chapter selection screen.
 */
public class SelectionBookStatusListener implements BookStatusListener {

    public final BatchDownloadPresenter presenter;

    public SelectionBookStatusListener(BatchDownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBookStatus(int status, CartoonDownloadBook book, String chapterName) {
        // Statuses 2, 3 and 4 share one path by fall-through, and all others are ignored. When the
        // view is detached, neither the UI task nor onBookStatusChanged runs.
        switch(status) {
            case 2:

            case 3:

            case 4:
                if(!presenter.isViewAttached()) return;

                // The model is set first, so the list the UI task shows is already counted.
                BatchDownloadPresenter.onBookStatusChanged(presenter, book);

                ((SelectionsFragment)presenter.getView())
                    .getActivity()
                    .runOnUiThread(new BookStatusUiTask(this, book));

        }

    }

}
