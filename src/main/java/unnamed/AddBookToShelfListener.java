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

/**
 * Event 11 re-downloads a book; any other event adds it to the shelf unless its id is already
 * stored.
 */
public class AddBookToShelfListener implements IDefaultFooterListener {
    public final String fallbackFilePath;
    public final JSONObject options;

    /**
     * The helper argument is not kept.
     */
    public AddBookToShelfListener(BookDownloadHelper bookDownloadHelper, String str, JSONObject jSONObject) {
        this.fallbackFilePath = str;
        this.options = jSONObject;
    }

    @Override
    public void onEvent(int i, Object obj) {
        // Payloads that are not JSON objects are ignored.
        if (obj != null && (obj instanceof JSONObject)) {
            JSONObject jSONObject = (JSONObject) obj;
            try {
                int optInt;
                String optString;
                int optInt2;
                int optInt3;
                // Catalog data is optional; missing parts leave an empty genre name and zero ids
                // and type.
                JSONObject optJSONObject = jSONObject.optJSONObject("bookCatalog");
                if (optJSONObject != null) {
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject("data");
                    optInt = optJSONObject.optInt("type");
                    if (optJSONObject2 != null) {
                        optString = optJSONObject2.optString("genreName");
                        optInt2 = optJSONObject2.optInt("genreId");
                        optInt3 = optJSONObject2.optInt("orderId");
                    } else {
                        optString = "";
                        optInt2 = 0;
                        optInt3 = 0;
                    }
                } else {
                    optString = "";
                    optInt = 0;
                    optInt2 = 0;
                    optInt3 = 0;
                }
                // These keys are required: a missing one throws, and the empty catch below drops
                // the whole event.
                String string = jSONObject.getString("filePathName");
                int i2 = jSONObject.getInt("bookId");
                String string2 = jSONObject.getString("feeURL");
                String string3 = jSONObject.getString("downloadURL");
                int optInt4 = jSONObject.optInt("Version");
                // DRM auth defaults to true when the key is absent.
                boolean optBoolean = jSONObject.optBoolean("getDrmAuth", true);
                if (i == 11) {
                    // Remove the old copy of the book before downloading it again
                    if (jSONObject.optBoolean("isSerializedEpubBook", false)) {
                        // A serialized EPUB that has no database entry only loses its directory;
                        // one that has an entry is removed through BaseBook.deleteBook2 and, if
                        // present, taken off the shelf.
                        BookOpener2.onBookDeleted(i2);
                        String epubPath = jSONObject.optString("serializedEpubBookPath", "");
                        if (!StringUtils2.isEmpty(epubPath)) {
                            BookItem shelfItem = DBAdapter.getInstance().queryBook(epubPath);
                            if (shelfItem == null) {
                                FILE.deleteDirectorySafe(new File(PATH.getSerializedEpubBookDir(i2)));
                            } else {
                                BaseBook.deleteBook2(shelfItem);
                            }
                            BookStateManager.getInstance().getCache().remove(epubPath);
                            if (shelfItem != null && BookShelfManager.getInstance().containsBook(Long.valueOf(shelfItem.mID))) {
                                BookShelfManager.getInstance().changed = true;
                                BookShelfManager.getInstance().removeBookById(Long.valueOf(shelfItem.mID));
                            }
                        }
                    } else {
                        // A plain book loses its file, its cache file and its database row by
                        // path.
                        FILE.delete(string);
                        FILE.delete(PATH.getBookCachePathNamePostfix(string));
                        DBAdapter.getInstance().deleteBook(string);
                    }
                    // The download target is rebuilt from bookName, so filePathName is not reused
                    // here.
                    string = PATH.getBookDir() + Util.getLegalFileName(jSONObject.getString("bookName"));
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("getDRMAuth", Boolean.valueOf(optBoolean));
                    hashMap.put("bookVersion", Integer.valueOf(optInt4));
                    hashMap.put("resourceName", optString);
                    hashMap.put("resourceId", Integer.valueOf(optInt2));
                    hashMap.put("resourceType", Integer.valueOf(optInt));
                    hashMap.put("resourceVersion", Integer.valueOf(optInt3));
                    BookDownloadManager.getInstance().downloadBook(i2, string, 0, string2, string3, hashMap);
                    Message message = Message.obtain();
                    // Posted only after downloadBook returns.
                    message.what = 10110;
                    APP.sendMessage(message);
                } else if (DBAdapter.getInstance().queryBookIDIsExist(i2)) {
                    // An already stored book reports a false result only when the options ask for
                    // add-to-shelf only; otherwise nothing is reported.
                    if (this.options.optBoolean("jsonClientAddToBookshelfOnly", false)) {
                        BookDownloadHelper.sendDownloadResult(i2, false);
                    }
                } else {
                    BookItem bookItem = new BookItem();
                    bookItem.mName = FILE.getNameNoPostfix(string);
                    bookItem.mBookID = i2;
                    // The type comes from the file extension when the file exists; otherwise the
                    // fallback path is stored with type 24.
                    if (FILE.isExist(string)) {
                        bookItem.mFile = string;
                        bookItem.mType = LocalFile.getTypeByExtension(FILE.getExt(string));
                    } else {
                        bookItem.mFile = this.fallbackFilePath;
                        bookItem.mType = 24;
                    }
                    bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                    // Success means insertBook returned a positive value.
                    BookDownloadHelper.sendDownloadResult(i2, DBAdapter.getInstance().insertBook(bookItem) > 0);
                }
            } catch (Exception e) {
            }
        }
    }
}
