package unnamed;

import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cloud3.vo.CloudBookGroup;
import com.torbedor.iReader.cloud3.vo.CloudBookInfo;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;

/**
 * Open Book
 */

public class BookOpener {

    /**
     * Open book
     */
    public static void openBook(CloudBookGroup source, Context activity, int resultCode) {
        // Sources that are not CloudBookInfo are ignored and nothing opens.
        if (source instanceof CloudBookInfo) {
            CloudBookInfo book = (CloudBookInfo) source;
            openCloudBook(book, activity, resultCode);
        }
    }

    // Open cloud (cloud-managed) book source.
    public static void openCloudBook(CloudBookInfo source, Context activity, int resultCode) {
        // Cartoon book: use CartoonBookParser to handle the reading position.
        if (CartoonBookParser.isCartoon(source.type)) {
            final BookItem bookItem = DBAdapter.getInstance().queryBookID(source.bookId);
            if (bookItem != null) {
                // Local shelf book, use local data.
                int[] ints = CartoonBookParser.parsePosition(bookItem.mReadPosition);
                CartoonBookParser.openCartoon(source.bookId, ints[0], ints[1], resultCode);
            } else {
                // Not in shelf, use cloud data directly.
                CartoonBookParser.openCartoon(source.bookId, source.chapterId, 1, resultCode);
            }
        } else {
            // Other books open in the text reader.
            Intent intent = new Intent(activity, Activity_BookBrowser_TXT.class);
            intent.putExtra("FilePath", source.getFilePath());
            ((ActivityBase) activity).startActivityForResult(intent, resultCode);
        }
        // Runs for both branches. Here and in the text reader branch, activity is cast to
        // ActivityBase, so callers must pass one.
        Util.overridePendingTransition(((ActivityBase) activity), 0, 0);

        // showRemaining is called first for every book. When no limited-free time is known and the
        // book is not a cartoon, the server is asked for the book's limited-free time.
        if (!FreeLimitManager.getInstance().showRemaining(String.valueOf(source.bookId)) && !CartoonBookParser.isCartoon(source.type)) {
            FreeLimitManager.getInstance().fetchFreeTime(String.valueOf(source.bookId), null);
        }
    }
}
