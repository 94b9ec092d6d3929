/*
 * Handles a dialog footer event whose payload describes a book as a JSONObject, either
 * re-downloading the book or adding it to the shelf database. For event 11 the old copy is removed
 * first: a serialized EPUB through its database entry, directory and state cache, any other book
 * through its file, cache file and database row. A fresh download is then queued under the book
 * directory with the catalog details as extras, and message 10110 is posted. For any other event a
 * book id already in the database is not inserted again, and a new id becomes a BookItem whose
 * insert result is reported through BookDownloadHelper.sendDownloadResult. Payloads that are not a
 * JSONObject are ignored, and any exception ends the handler without a report.
 */
package unnamed;

import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookShelfManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import app.localfile.LocalFile;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class AddBookToShelfListener implements IDefaultFooterListener {
    /**
     * File recorded for a new shelf entry when the payload's filePathName does not exist on disk.
     */
    public final String fallbackFilePath;
    /**
     * Only the jsonClientAddToBookshelfOnly flag is read from these options.
     */
    public final JSONObject options;

    public AddBookToShelfListener(BookDownloadHelper bookDownloadHelper, String fallbackFilePath, JSONObject options) {
        this.fallbackFilePath = fallbackFilePath;
        this.options = options;
    }

    @Override
    public void onEvent(int event, Object payload) {
        if (payload != null && (payload instanceof JSONObject)) {
            JSONObject json = (JSONObject) payload;
            try {
                int resourceType;
                String genreName;
                int genreId;
                int orderId;
                // The catalog is optional: without bookCatalog every field falls back to empty or
                // zero, and without its data object only the type is kept. For example,
                // {"bookCatalog":{"type":3}} gives resourceType 3, genreId 0 and orderId 0.
                JSONObject catalog = json.optJSONObject("bookCatalog");
                if (catalog != null) {
                    JSONObject catalogData = catalog.optJSONObject("data");
                    resourceType = catalog.optInt("type");
                    if (catalogData != null) {
                        genreName = catalogData.optString("genreName");
                        genreId = catalogData.optInt("genreId");
                        orderId = catalogData.optInt("orderId");
                    } else {
                        genreName = "";
                        genreId = 0;
                        orderId = 0;
                    }
                } else {
                    genreName = "";
                    resourceType = 0;
                    genreId = 0;
                    orderId = 0;
                }
                // These four keys are required; getString and getInt throw when one is absent, and
                // the outer catch then ends the handler before anything is deleted, downloaded or
                // inserted.
                String filePath = json.getString("filePathName");
                int bookId = json.getInt("bookId");
                String feeUrl = json.getString("feeURL");
                String downloadUrl = json.getString("downloadURL");
                int bookVersion = json.optInt("Version");
                // DRM authorization defaults to true when the key is absent.
                boolean drmAuth = json.optBoolean("getDrmAuth", true);
                if (event == 11) {
                    // Remove the old copy of the book before downloading it again
                    if (json.optBoolean("isSerializedEpubBook", false)) {
                        // A serialized EPUB that has no database entry only loses its directory;
                        // one that has an entry is removed through BaseBook.deleteBook2 and, if
                        // present, taken off the shelf.
                        BookOpener2.onBookDeleted(bookId);
                        // The same path is the database lookup key and the state-cache key.
                        String epubPath = json.optString("serializedEpubBookPath", "");
                        if (!StringUtils2.isEmpty(epubPath)) {
                            BookItem shelfItem = DBAdapter.getInstance().queryBook(epubPath);
                            if (shelfItem == null) {
                                FILE.deleteDirectorySafe(new File(PATH.getSerializedEpubBookDir(bookId)));
                            } else {
                                BaseBook.deleteBook2(shelfItem);
                            }
                            // The cache entry is dropped whether or not a database entry existed.
                            BookStateManager.getInstance().getCache().remove(epubPath);
                            if (shelfItem != null && BookShelfManager.getInstance().containsBook(Long.valueOf(shelfItem.mID))) {
                                BookShelfManager.getInstance().changed = true;
                                BookShelfManager.getInstance().removeBookById(Long.valueOf(shelfItem.mID));
                            }
                        }
                    } else {
                        // Removed in this order: the book file, its cache companion, then its
                        // database row, all keyed by the old filePath.
                        FILE.delete(filePath);
                        FILE.delete(PATH.getBookCachePathNamePostfix(filePath));
                        DBAdapter.getInstance().deleteBook(filePath);
                    }
                    // The download target is rebuilt from bookName, not taken from filePathName.
                    // bookName is read only here, after the old copy has already been deleted.
                    filePath = PATH.getBookDir() + Util.getLegalFileName(json.getString("bookName"));
                    // Catalog values are passed on under different keys: genreName as
                    // resourceName, genreId as resourceId, orderId as resourceVersion.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("getDRMAuth", Boolean.valueOf(drmAuth));
                    hashMap.put("bookVersion", Integer.valueOf(bookVersion));
                    hashMap.put("resourceName", genreName);
                    hashMap.put("resourceId", Integer.valueOf(genreId));
                    hashMap.put("resourceType", Integer.valueOf(resourceType));
                    hashMap.put("resourceVersion", Integer.valueOf(orderId));
                    BookDownloadManager.getInstance().downloadBook(bookId, filePath, 0, feeUrl, downloadUrl, hashMap);
                    // The message is posted once the download has been handed to the manager.
                    Message message = Message.obtain();
                    message.what = 10110;
                    APP.sendMessage(message);
                } else if (DBAdapter.getInstance().queryBookIDIsExist(bookId)) {
                    // A result (false) is reported only when the options ask for it; otherwise
                    // this case reports nothing.
                    if (this.options.optBoolean("jsonClientAddToBookshelfOnly", false)) {
                        BookDownloadHelper.sendDownloadResult(bookId, false);
                    }
                } else {
                    BookItem bookItem = new BookItem();
                    // The display name is the file name without its extension, e.g.
                    // "/books/Foo.epub" gives "Foo", even when the fallback file is recorded
                    // below.
                    bookItem.mName = FILE.getNameNoPostfix(filePath);
                    bookItem.mBookID = bookId;
                    if (FILE.isExist(filePath)) {
                        bookItem.mFile = filePath;
                        // The type is derived from the file's extension.
                        bookItem.mType = LocalFile.getTypeByExtension(FILE.getExt(filePath));
                    } else {
                        bookItem.mFile = this.fallbackFilePath;
                        // A missing file is recorded as the fallback path with type 24.
                        bookItem.mType = 24;
                    }
                    // The entry goes into the shelf class currently selected in the general
                    // config.
                    bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                    // Success means insertBook returned a positive value.
                    BookDownloadHelper.sendDownloadResult(bookId, DBAdapter.getInstance().insertBook(bookItem) > 0);
                }
            } catch (Exception e) {
            }
        }
    }
}
