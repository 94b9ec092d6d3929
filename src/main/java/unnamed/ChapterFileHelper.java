package unnamed;

import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.read.Book.BookItem;

/**
 * Fills a new shelf row of a serialized-epub book from its catalog (ChapPackDownloadTask.
 * showDownloadedBook): the resource (magazine) the book is an issue of.
 */
public class ChapterFileHelper {

    /**
     * Copies the catalog's resource (name, id, version) into the book; a
     * catalog without resource info leaves the book as it is. info is the download the row is
     * made for (its name, id and chapter are already in the row).
     */
    public static void updateBookItem(BookCatalog catalog, DownloadInfo info, BookItem book) {
        if (catalog == null || catalog.catalogResInfo == null || book == null) {
            return;
        }
        BookCatalog.CatalogResInfo res = catalog.catalogResInfo;
        book.mResourceName = res.resourceName;
        book.mResourceId = res.resourceId;
        book.mResourceVersion = res.resourceVersion;
    }
}
