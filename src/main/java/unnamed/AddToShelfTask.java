/*
 * Adds a shelf item as a runnable: it deletes the database entry for the item's book id, hands the
 * book to CartoonBookParser.addBook, shows a success toast and reports a successful download
 * result.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookParser;

public class AddToShelfTask implements Runnable{

    public final BookShelfItem item;

    public AddToShelfTask(BookShelfItem item)
    {
        this.item = item;
    }
    @Override
    public void run() {
        DBAdapter.getInstance().deleteBookByBookId(item.bookId);
        CartoonBookParser.addBook("" + item.bookId, item.bookName,
                1);
        APP.showToast(item.title
                + APP.getString(R.string.add_bookshelf_succ));
        BookDownloadHelper.sendDownloadResult(
                item.bookId, true);
    }
}
