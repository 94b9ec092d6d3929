package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

/**
 * Fetches the cover of a voice album on the shelf (book types 26 and 27), which ShelfDataLoader
 * hands over as it reads the album's row: the cover comes from the voice cover address of the
 * album (BookshelfSyncManager.getCoverUrl) into the file named after that address, where the
 * shelf's cover view looks for it. An album whose cover file is there already is left as it is.
 * Runs on the main thread (the image loader is started from there).
 */
public class BookResourceTask implements Runnable {
    public final ShelfDataLoader loader;
    public final BookInfo2 book;

    public BookResourceTask(ShelfDataLoader loader, BookInfo2 book) {
        this.loader = loader;
        this.book = book;
    }

    @Override
    public void run() {
        String url = BookshelfSyncManager.getCoverUrl(book.bookType, book.bookId);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        if (!FILE.isExist(path)) {
            // No listener: the loader's own one keeps the picture; the shelf's cover view reads the file.
            VolleyLoader.getInstance().get(url, path, (ImageListener) null);
        }
    }
}
