/*
 * Dialog footer listener that acts only on event 11. It deletes from the database the book taken
 * from the held listener's callback, then sends app message 124; other events are ignored.
 */
package unnamed;

import clouddownload.CloudBookDownloadTask;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class DeleteBookFooterListener implements IDefaultFooterListener {
    public final BookSyncHttpListener holder;

    public DeleteBookFooterListener(BookSyncHttpListener httpListener) {
        this.holder = httpListener;
    }

    @Override
    public void onEvent(int i, Object obj) {
        if (i == 11) {
            DBAdapter.getInstance().deleteBook(CloudBookDownloadTask.getBookInfo(this.holder.callback).id);
            APP.sendEmptyMessage(124);
        }
    }
}
