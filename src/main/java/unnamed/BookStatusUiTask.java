package unnamed;

import com.torbedor.iReader.batch.ui.SelectionsFragment;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;

/**
 * Shows a comic's loaded chapter list in the chapter picker, on the UI thread
 * ({@link SelectionBookStatusListener} posts it). A missing or empty list shows the load error.
 */
public class BookStatusUiTask implements Runnable {

    public final SelectionBookStatusListener listener;
    public final CartoonDownloadBook book;

    public BookStatusUiTask(SelectionBookStatusListener listener, CartoonDownloadBook book) {
        this.listener = listener;
        this.book = book;
    }

    @Override
    public void run() {
        if (!listener.presenter.isViewAttached()) {
            return;
        }
        SelectionsFragment fragment = listener.presenter.getView();
        if (book == null || book.getChapterCount() == 0) {
            fragment.showLoadState(false, true);
            return;
        }
        fragment.setData(book.getChapters());
        fragment.showLoadState(false, false);
        fragment.onFirstChapterLoaded(book.getChapters().get(0).chapterId,
                BatchDownloadPresenter.getCallbackExtra(listener.presenter));
    }
}
