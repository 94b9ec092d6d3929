/*
 * Refreshes the reading recommendations for one book on whatever thread runs it. It creates the
 * book directory, writes a two-byte marker file and flags the book's file as updating in
 * BookRecommendUpdater. It then sends a RecommendBookRequest whose listener comes from the owning
 * updater. If any step throws, the updating flag is cleared again.
 */
package unnamed;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.RecommendBookRequest;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

public class BookRecommendUpdateTask implements Runnable {
    public final BookRecommendUpdater owner;
    public final String bookDir;
    public final BookItem bookItem;
    public final String source;
    public final int index;

    public BookRecommendUpdateTask(BookRecommendUpdater owner, String bookDir, BookItem bookItem, String source, int index) {
        this.owner = owner;
        this.bookDir = bookDir;
        this.bookItem = bookItem;
        this.source = source;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            String filePath = PATH.getBookRecomendUpdateFile(bookDir);
            FILE.createDir(bookDir);
            // The marker is written before markUpdating and before the request, so it is already
            // on disk when the request starts.
            FILE.writeFile(new byte[]{0, 0}, filePath);// 创建标记文件
            BookRecommendUpdater.markUpdating(bookItem.mFile);

            RecommendBookRequest reqHttp = new RecommendBookRequest(URL.URL_MAGAZINE_BOOK_RECOMEND);
            reqHttp.setListener(BookRecommendUpdater.getRequestListener(owner));
            reqHttp.request(bookItem, source, index);
        } catch (Exception e) {
            e.printStackTrace();
            // Undoes markUpdating when any earlier step threw; the marker file written above is
            // left in place.
            BookRecommendUpdater.clearUpdating(bookItem.mFile);
        }
    }
}
