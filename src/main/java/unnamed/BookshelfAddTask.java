/*
 * Adds one book to the bookshelf through CartoonBookParser when run. Unless silent is set, it then
 * shows a success toast and sends a positive download result for the book.
 */
package unnamed;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookParser;

import org.json.JSONObject;

public class BookshelfAddTask implements Runnable {
    public final int bookId;
    public final int bookType;
    public final String bookName;
    public final boolean silent;
    public final JSONObject extraJson;

    public BookshelfAddTask(BookDownloadHelper bookDownloadHelper, int bookId, int bookType, String bookName, boolean silent, JSONObject extraJson) {
        this.bookId = bookId;
        this.bookType = bookType;
        this.bookName = bookName;
        this.silent = silent;
        this.extraJson = extraJson;
    }

    @Override
    public void run() {
        // The id is passed as a string and the path comes from "cloudBookPathTmp" in extraJson, so
        // extraJson must be non-null.
        CartoonBookParser.addToBookshelf(bookId + "", bookType, 1, bookName, 0, silent, extraJson.optString("cloudBookPathTmp"));
        if (!silent) {
            APP.showToast(bookName + APP.getString(R.string.add_bookshelf_succ));
            BookDownloadHelper.sendDownloadResult(bookId, true);
        }
    }
}
