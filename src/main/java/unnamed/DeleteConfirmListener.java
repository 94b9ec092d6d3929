/*
 * Dialog footer listener bound to one presenter and one list of books; on event type 11 it puts
 * the presenter's DownloadFragment into a loading state and asks the downloaded model to delete
 * that list.
 */
package unnamed;

import com.torbedor.iReader.batch.ui.DownloadFragment;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.util.List;

public class DeleteConfirmListener implements IDefaultFooterListener {

    public final DownloadPresenter2 presenter;
    public final List bookList;

    public DeleteConfirmListener(DownloadPresenter2 presenter, List bookList) {
        this.presenter = presenter;
        this.bookList = bookList;
    }

    @Override
    public void onEvent(int type, Object data) {
        // Type 12, and every type other than 11, does nothing.
        if (type == 12) {
            return;
        }
        if (type == 11) {
            ((DownloadFragment) presenter.getView()).setLoading(true);
            DownloadPresenter2.accessDownloadedModel(presenter).deleteBookList(bookList);
        }
    }
}
