package unnamed;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import org.json.JSONObject;

/**
 * The "download again?" dialog for a comic that is already on the shelf (BookDownloadHelper):
 * confirming (event 11) adds it to the shelf again, as BookshelfAddTask does when it is not
 * there; any other button leaves it.
 */
public class RedownloadDialogCallback implements IDefaultFooterListener {
    public final BookDownloadHelper helper;
    public final int bookId;
    public final int bookType;
    public final String bookName;

    public RedownloadDialogCallback(BookDownloadHelper helper, int bookId, int bookType, String bookName) {
        this.helper = helper;
        this.bookId = bookId;
        this.bookType = bookType;
        this.bookName = bookName;
    }

    @Override
    public void onEvent(int type, Object data) {
        if (type == 11) {
            IreaderApplication.getInstance().getHandler().post(
                    new BookshelfAddTask(helper, bookId, bookType, bookName, false, new JSONObject()));
        }
    }
}
