/*
 * Keeps the shelf as a snapshot of shelfStore: reloadShelfData copies its top-level items and its
 * per-folder book lists, keyed by folder name, under lock. needReload marks the snapshot stale.
 * Backup builds a filtered, encrypted JSON payload from that snapshot, gzips it and posts it as
 * multipart form data. Restore either shows a dialog first or starts restoreFromCloud directly,
 * and filterShelfItems merges a downloaded cloud list into the device list. A pending restore can
 * be kept in cloudCache and written to or read from an encrypted file across sessions.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.account.LoginLauncher;
import com.torbedor.iReader.account.AccountBase;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.ShelfEntry;
import com.torbedor.iReader.plugin.GlobalFieldRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.GzipUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.NetRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Holds the in-memory bookshelf (top-level items plus books per folder) and runs cloud backup,
 * restore and merge against it. Items with type 2 are folders; other items carry a single
 * book.
 */
public class BookshelfSyncManager {
    /**
     * Created lazily by getInstance with double-checked locking on the class object.
     */
    public static BookshelfSyncManager instance;
    public volatile boolean downloading;
    public NetRequest netTask;
    /**
     * Starts true, so the first reloadIfNeeded call loads the snapshot; markNeedReload sets it
     * again.
     */
    public volatile boolean needReload = true;
    public boolean cloudSyncPending;

    /**
     * Replaced as a whole by reloadShelfData; it is volatile so other threads see the new list
     * reference.
     */
    public volatile CopyOnWriteArrayList<ShelfItem> shelfItems;
    /**
     * Keyed by folder name, which is the ShelfEntry.name of a type-2 item; loadFolder also stores
     * lists here under the class id it is given.
     */
    public ConcurrentHashMap<String, CopyOnWriteArrayList<BookInfo2>> folderBooks;
    public boolean syncing;
    public CloudCache cloudCache;
    /**
     * Guards reloadShelfData and loadFolder, so that a folder load cannot interleave with a full
     * reload.
     */
    public Object lock = new Object();
    public ShelfDataLoader shelfStore;

    public BookshelfSyncManager() {
        shelfStore = new ShelfDataLoader();
    }

    public static BookshelfSyncManager getInstance() {
        if (instance == null) {
            synchronized (BookshelfSyncManager.class) {
                if (instance == null)
                    instance = new BookshelfSyncManager();
            }
        }
        return instance;
    }

    public void beginSync() {
        syncing = true;
    }

    public void endSync() {
        syncing = false;
    }

    /**
     * Reads the cache file, passes its text through Util.encrypt and parses the result as a
     * CloudCache. The file is deleted only when no exception was thrown before that point. If an
     * exception is thrown, cloudCache keeps its earlier value. When no cache is available
     * afterwards, an automatic syncShelf(true) runs instead.
     */
    public void loadCloudCache() {
        try {
            CloudCache cache = JSON.parseObject(
                    Util.encrypt(FILE.read(PATH.getCloudCachePath())), CloudCache.class);
            if (cache != null) {
                // loadedFromFile is never serialized, so it is set here to mark a cache that came
                // from disk.
                cache.loadedFromFile = true;
            }
            cloudCache = cache;
            FILE.delete(PATH.getCloudCachePath());
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }

        if (cloudCache == null) {
            syncShelf(true);
        }
    }

    public void clearCloudCache() {
        cloudCache = null;
        FILE.delete(PATH.getCloudCachePath());
    }

    /**
     * Writes nothing when there is no cache; the parent directory is created first so the write
     * has a place to go.
     */
    public void saveCloudCache() {
        if (cloudCache != null) {
            new File(PATH.getCloudCachePath()).getParentFile().mkdirs();
            byte[] cacheFile = Util.encrypt(JSON.toJSONString(cloudCache)).getBytes();
            FILE.writeFile(cacheFile, PATH.getCloudCachePath());
        }
    }

    public void resetCloudCache() {
        clearCloudCache();
    }

    /**
     * Refreshes the store first and then takes both collections from it, so shelfItems and
     * folderBooks come from the same load.
     */
    public final void reloadShelfData() {
        synchronized (lock) {
            shelfStore.reload();
            shelfItems = shelfStore.getShelfItems();
            folderBooks = shelfStore.getFolderBooks();
            shelfStore.getBookListItems();
            needReload = false;
        }
    }

    /**
     * Needs shelfItems loaded. Books with bookId 0 are left out: a folder is sent only if at least
     * one of its books has a non-zero id, and a plain item is sent only if its own book has one.
     * The payload returns null when nothing qualifies.
     */
    public final String buildUploadPayload() {
        ArrayList<ShelfItem> shelfItemList = new ArrayList<>();

        for (int i = 0; i < shelfItems.size(); i++) {
            ShelfItem shelfItem = shelfItems.get(i);
            ShelfEntry item = shelfItem.item;
            if (item.type == 2) {
                CopyOnWriteArrayList<BookInfo2> books = folderBooks.get(item.name);
                if (books != null) {
                    ArrayList<BookInfo2> bookInfo2List = new ArrayList<>();

                    for (int ii = 0; ii < books.size(); ii++) {
                        BookInfo2 bookInfo2 = books.get(ii);
                        if (bookInfo2.bookId != 0) {
                            bookInfo2List.add(books.get(ii));
                        }
                    }
                    if (bookInfo2List.size() > 0) {
                        // This sets folder on the live ShelfItem in shelfItems, not on a copy, so
                        // the filtered list stays attached to it after upload.
                        shelfItem.folder = bookInfo2List;
                        shelfItemList.add(shelfItem);
                    }
                }
            } else if (shelfItem.book.bookId != 0) {
                shelfItemList.add(shelfItem);
            }
        }

        return shelfItemList.size() == 0 ? null : Util.encrypt(JSON.toJSONString(shelfItemList));
    }

    /**
     * 将云端书架与本地书架合并：本地已有的书籍替换云端对应条目，其余本地条目追加到末尾
     */
    public final List<ShelfItem> filterShelfItems(List<ShelfItem> cloudItems, int mode) {
        if (mode == 1) {
            return cloudItems;
        }

        if (cloudItems == null || cloudItems.size() == 0 || shelfItems == null) {
            return shelfItems;
        }

        HashMap<String, ArrayList<BookInfo2>> deviceFolderBooks = new HashMap<>();
        // Walks backwards so that removing an entry does not shift the indices still to be
        // visited. Cloud books whose bookType is above 27 are dropped, and so is any cloud folder
        // that ends up empty.
        for (int cloudIndex = cloudItems.size() - 1; cloudIndex >= 0; cloudIndex--) {
            ShelfItem shelfItem = cloudItems.get(cloudIndex);
            if (shelfItem.item.type == 2) {
                ArrayList<BookInfo2> cloudFolder = shelfItem.folder;
                for (int bookIndex = cloudFolder.size() - 1; bookIndex >= 0; bookIndex--) {
                    if (cloudFolder.get(bookIndex).bookType > 27) {
                        cloudFolder.remove(bookIndex);
                    }
                }
                if (cloudFolder.size() > 0) {
                    // The stored list is the same ArrayList the cloud item holds, so later
                    // additions to it show up in the merged result.
                    deviceFolderBooks.put(shelfItem.item.name, cloudFolder);
                } else {
                    cloudItems.remove(cloudIndex);
                }
            } else if (shelfItem.book.bookType > 27) {
                cloudItems.remove(cloudIndex);
            }
        }

        // Indexes top-level device books (type 1, non-zero id) by bookId, and device folder books
        // (id > 0) by bookId together with the folder they sit in.
        SparseArray deviceBooks = new SparseArray(shelfItems.size());
        SparseArray folderMap = new SparseArray(folderBooks.size() * 2);
        for (ShelfItem deviceShelfItem : shelfItems) {
            if (deviceShelfItem.item.type == 1) {
                int bookId = deviceShelfItem.book.bookId;
                if (bookId != 0) {
                    deviceBooks.put(bookId, deviceShelfItem);
                }
            }
        }
        for (String folderId : folderBooks.keySet()) {
            CopyOnWriteArrayList<BookInfo2> folderBooks = this.folderBooks.get(folderId);
            for (BookInfo2 book : folderBooks) {
                if (book.bookId > 0) {
                    BookPlacement placement = new BookPlacement();
                    placement.folderId = folderId;
                    placement.book = book;
                    folderMap.put(book.bookId, placement);
                }
            }
        }

        int deviceIndex = 0;
        for (int position = 0; position < cloudItems.size(); position++) {
            // Stops scanning once both indexes are empty, because no later cloud entry could match
            // anything.
            if (deviceBooks.size() <= 0) {
                if (folderMap.size() <= 0) {
                    break;
                }
            }
            ShelfItem shelfItem2 = cloudItems.get(position);
            if (shelfItem2.item.type == 2) {
                ArrayList<BookInfo2> cloudFolderBooks = cloudItems.get(position).folder;
                for (int folderPosition = 0; folderPosition < cloudFolderBooks.size(); folderPosition++) {
                    BookInfo2 book = cloudFolderBooks.get(folderPosition);
                    int shelfIndex = deviceBooks.indexOfKey(book.bookId);
                    if (shelfIndex >= 0) {
                        ShelfItem deviceShelfItem = (ShelfItem) deviceBooks.valueAt(shelfIndex);
                        // The matched book is removed from the index and from its device
                        // collection, so the append pass below does not add it a second time.
                        deviceBooks.remove(book.bookId);
                        shelfItems.remove(deviceShelfItem);
                        // Inserting at the same index and then removing the next one replaces the
                        // entry in place without moving the entries around it.
                        cloudFolderBooks.add(folderPosition, deviceShelfItem.book);
                        cloudFolderBooks.remove(folderPosition + 1);
                    } else {
                        int shelfIndex2 = folderMap.indexOfKey(book.bookId);
                        if (shelfIndex2 >= 0) {
                            BookPlacement placement = (BookPlacement) folderMap.valueAt(shelfIndex2);
                            folderMap.remove(book.bookId);
                            this.folderBooks.get(placement.folderId).remove(placement.book);
                            cloudFolderBooks.add(folderPosition, placement.book);
                            cloudFolderBooks.remove(folderPosition + 1);
                        }
                    }
                }
            } else {
                int shelfindex3 = deviceBooks.indexOfKey(shelfItem2.book.bookId);
                if (shelfindex3 >= 0) {
                    ShelfItem deviceShelfItem = (ShelfItem) deviceBooks.valueAt(shelfindex3);
                    deviceBooks.remove(shelfItem2.book.bookId);
                    shelfItems.remove(deviceShelfItem);
                    cloudItems.add(position, deviceShelfItem);
                    cloudItems.remove(position + 1);
                } else {
                    int shelfindex4 = folderMap.indexOfKey(shelfItem2.book.bookId);
                    if (shelfindex4 >= 0) {
                        BookPlacement placement = (BookPlacement) folderMap.valueAt(shelfindex4);
                        folderMap.remove(shelfItem2.book.bookId);
                        folderBooks.get(placement.folderId).remove(placement.book);
                        // A cloud top-level book that matched a book in a device folder is wrapped
                        // in a new type-1 item, because the device book has no ShelfItem of its
                        // own.
                        ShelfItem shelfItem3 = new ShelfItem();
                        shelfItem3.book = placement.book;
                        shelfItem3.item = new ShelfEntry();
                        shelfItem3.item.type = 1;
                        cloudItems.add(position, shelfItem3);
                        cloudItems.remove(position + 1);
                    }
                }
            }
        }

        // Appends what matching left unclaimed. Each remaining top-level device book is appended.
        // Each device folder either has its leftover books merged into the cloud folder with the
        // same name, or is appended whole if it still holds books.
        for (deviceIndex = 0; deviceIndex < shelfItems.size(); deviceIndex++) {
            ShelfItem deviceShelfItem = shelfItems.get(deviceIndex);
            ShelfEntry element = deviceShelfItem.item;
            if (element.type == 1) {
                cloudItems.add(deviceShelfItem);
            } else if (element.type == 2) {
                deviceShelfItem.folder = getFolderBooks(shelfItems.get(deviceIndex).item.name) == null ? new ArrayList<BookInfo2>() : toArrayList(getFolderBooks(element.name));
                if (deviceFolderBooks.containsKey(deviceShelfItem.item.name)) {
                    deviceFolderBooks.get(deviceShelfItem.item.name).addAll(deviceShelfItem.folder);
                } else if (deviceShelfItem.folder.size() > 0) {
                    cloudItems.add(deviceShelfItem);
                }
            }
        }

        return cloudItems;
    }

    public void reloadIfNeeded() {
        if (needReload) {
            reloadShelfData();
        }
    }

    /**
     * Returns null for null input, and otherwise a new list holding the same BookInfo2 objects.
     */
    public final ArrayList<BookInfo2> toArrayList(CopyOnWriteArrayList<BookInfo2> cloneBooks) {
        if (cloneBooks == null)
            return null;
        ArrayList<BookInfo2> bookInfo2s = new ArrayList<>();
        for (BookInfo2 clone : cloneBooks) {
            bookInfo2s.add(clone);
        }
        return bookInfo2s;
    }

    /**
     * Types 26 and 27 use the voice cover endpoint with type=2 and type=1. Any other type with a
     * non-zero id uses the cover download endpoint. Example: type 27, id 100 gives URL_VOICE_COVER
     * + "100&type=1&p5=" plus the LCD type. With id 0 and another type the result is "" and no p5
     * parameter is added.
     */
    public static String getCoverUrl(int bookType, int bookId) {
        String coverUrl = "";
        if (bookType == 26) {
            coverUrl = URL.URL_VOICE_COVER + bookId + "&type=2";
        } else if (bookType == 27) {
            coverUrl = URL.URL_VOICE_COVER + bookId + "&type=1";
        } else if (bookId != 0) {
            coverUrl = URL.URL_COVER_DOWNLOAD + bookId;
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            coverUrl += "&p5=" + DeviceInfor.getLCDType();
        }
        return coverUrl;
    }

    /**
     * Reloads first if the snapshot is empty. An empty shelf in conflict mode gets the local-empty
     * dialog. An empty shelf outside conflict mode restores at once with mode 1, which keeps the
     * cloud list as it is. A non-empty shelf gets the full choice dialog. backupId is the value
     * passed on to the callbacks and to restoreFromCloud. The cloud cache is cleared on every
     * path.
     */
    public final void showRestoreDialog(String downloadUrl, String backupId, final boolean loadedFromFile, final boolean conflictMode) {
        if (shelfItems == null || shelfItems.size() == 0) {
            reloadShelfData();
        }
        String title = APP.getString(R.string.bookshelf_sync_restore_tip_title);
        if (shelfItems == null || shelfItems.size() == 0) {
            if (conflictMode) {
                GlobalFieldRely.isShowShelfSync = true;
                APP.showDialog(title, downloadUrl, R.array.cloud_restore_localEmpty, new RestoreLocalEmptyCallback(this, backupId, loadedFromFile, conflictMode), null);
                ArrayMap<String, String> extMap = new ArrayMap<>();
                extMap.put("page_type", conflictMode ? "bookshelf-书架" : "backup_set-书籍备份设置页面");
                extMap.put("page_name", conflictMode ? "书架" : "书籍备份设置页面");
                extMap.put("cli_res_type", "expose");
                extMap.put("block_type", "window");
                extMap.put("block_name", "同步书籍备份弹窗2");
                BEvent.showEvent(extMap, true, null);
            } else {
                restoreFromCloud(backupId, 1, loadedFromFile, conflictMode);
            }
        } else {
            GlobalFieldRely.isShowShelfSync = true;
            APP.showDialog(title, downloadUrl, R.array.cloud_restore, new BackupSyncFooterListener(this, backupId, loadedFromFile, conflictMode), null);
            ArrayMap<String, String> extMap = new ArrayMap<>();
            extMap.put("page_type", conflictMode ? "bookshelf-书架" : "backup_set-书籍备份设置页面");
            extMap.put("page_name", conflictMode ? "书架" : "书籍备份设置页面");
            extMap.put("cli_res_type", "expose");
            extMap.put("block_type", "window");
            extMap.put("block_name", "同步书籍备份弹窗1");
            BEvent.showEvent(extMap, true, null);
        }
        clearCloudCache();
    }

    /**
     * A manual upload with no updated books only shows a toast, and an automatic one does nothing
     * at all.
     */
    public final void uploadBackup(boolean autoUpload) {
        if (shelfStore.getUpdatedCount() == 0) {
            if (!autoUpload) {
                APP.showToast(R.string.bookshelf_sync_book_empty);
            }
            return;
        }
        byte[] msg = null;
        if (!autoUpload) {
            ArrayMap<String, String> extMap = new ArrayMap<>();
            extMap.put("page_type", "backup");
            extMap.put("cli_res_type", "backup");
            extMap.put("status", "begin");
            BEvent.clickEvent(extMap, true, null);
        }
        // When the payload is null, nothing is sent and no toast appears. For a manual upload the
        // begin click event has already been logged by this point.
        String shelfString = buildUploadPayload();
        if (shelfString != null) {
            try {
                msg = GzipUtil.compress(shelfString.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LOG.E("log", e.getMessage());
            }
            String url = URL.appendURLParam(URL.URL_BOOKSHELF_UPLOAD) + "&enableSync=1";
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), msg);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "a.gzip", body);
            // The MD5 is taken over the gzipped bytes that are actually sent. It goes out as
            // fileSign together with usr and the fields added by AccountBase.addSignature, each as
            // its own form part.
            String filesSign = MD5.fileMD5(new ByteArrayInputStream(msg));
            ArrayMap<String, String> paramMap = new ArrayMap<>();
            String username = Account.getInstance().getUserName();
            if (TextUtils.isEmpty(filesSign) || TextUtils.isEmpty(username)) {
                return;
            }
            paramMap.put("fileSign", filesSign);
            paramMap.put("usr", username);
            AccountBase.addSignature(paramMap);
            for (String key : paramMap.keySet()) {
                builder.addFormDataPart(key, paramMap.get(key));
            }
            Request request = new Request.Builder().url(url).post(builder.build()).build();
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();

            // The call runs asynchronously, so the backing-up toast appears before any result.
            // BackupSyncCallback receives the result and the autoUpload flag.
            httpClient.newCall(request).enqueue(new BackupSyncCallback(this, autoUpload));

            if (!autoUpload) {
                APP.showToast(APP.getString(R.string.bookshelf_sync_backuping));
            }
        }
    }

    /**
     * The request is kept in netTask. A manual download shows a progress dialog with
     * DownloadCancelListener, and BookshelfDownloadCallback handles the response.
     */
    public final void downloadBookshelf(boolean autoRestore) {
        downloading = false;
        if (!autoRestore) {
            APP.showProgressDialog("", new DownloadCancelListener(this));
        }
        netTask = new NetRequest();
        netTask.setListener(new BookshelfDownloadCallback(this, autoRestore));
        netTask.requestUrl(URL.appendURLParam(URL.URL_BOOKSHELF_DOWNLOAD) + "&enableSync=1");
    }

    /**
     * Each folder counts as the number of books in its list, and each other item counts as 1; null
     * entries are skipped. Example: two books plus a folder of three books gives 5.
     */
    public int countAllBooks() {
        int count = 0;
        if (shelfItems == null)
            return 0;
        for (ShelfItem item : shelfItems) {
            if (item == null || item.item == null) continue;
            if (item.item.type == 2) {
                CopyOnWriteArrayList<BookInfo2> books = getFolderBooks(item.item.name);
                if (books != null) {
                    count += books.size();
                }
            } else
                count += 1;
        }
        return count;
    }

    public CopyOnWriteArrayList<BookInfo2> getFolderBooks(String fileClass) {
        if (folderBooks == null)
            return null;
        return folderBooks.get(fileClass);
    }

    /**
     * Sets isLocal to true only on books whose id matches while selected is true; every other book
     * gets false. Calling it with selected false clears the flag on all books.
     */
    public void markSelected(int bookId, boolean selected) {
        CopyOnWriteArrayList<BookInfo2> books = shelfStore.getAllBooks();
        if (books == null)
            return;
        for (int i = 0; i < books.size(); i++) {
            BookInfo2 book = books.get(i);
            book.isLocal = bookId == book.bookId && selected;
        }
    }

    public void loginAndSync(final boolean willRestore) {
        LoginEntrySource source = LoginEntrySource.CloudSync;
        LoginLauncher.loginIfNeeded(APP.getCurrActivity(), new DeferredUpdate(this, willRestore), 0, 500, false, source);
    }

    /**
     * A manual call always goes through login, and LoginSyncCallback continues from there. An
     * automatic call uploads only if the user is logged in, the stored date for this user differs
     * from today, and the updated count has reached the threshold. This method does not write that
     * date.
     */
    public void syncShelf(final boolean autoUpload) {
        downloading = false;

        if (shelfItems == null || shelfItems.size() == 0) {
            reloadShelfData();
        }

        boolean needSync = true;
        if (autoUpload) {
            String today = DATE.getDateYMD();
            String username = Account.getInstance().getUserName();
            String lastDate = SPHelperTemp.getInstance().getString(username + "_KEY_AUTO_SYNC_BOOK_DATE", "");
            int maxSyncThreshold = SPHelper.getInstance().getInt("KEY_BOOKSYNC_AUTO_UPLOAD_NUM", Integer.MAX_VALUE);
            // A threshold of 0, or a missing one, becomes Integer.MAX_VALUE. Example: with a
            // threshold of 5, a count of 7 and a stored date that is not today, an upload happens.
            if (maxSyncThreshold == 0)
                maxSyncThreshold = Integer.MAX_VALUE;
            needSync = !today.equals(lastDate) && shelfStore.getUpdatedCount() >= maxSyncThreshold;
        }

        if (needSync) {
            if (autoUpload) {
                if (Account.getInstance().isLoggedIn()) {
                    uploadBackup(autoUpload);
                }
            } else {
                LoginEntrySource source = LoginEntrySource.CloudSync;
                LoginLauncher.loginIfNeeded(APP.getCurrActivity(), new LoginSyncCallback(this, autoUpload), 0, 500, false, source);
            }
        }
    }

    /**
     * Logs the begin event, shows a toast and a progress dialog, then fetches downloadUrl.
     * BookshelfRestoreCallback receives restoreMode and both flags.
     */
    public final void restoreFromCloud(final String downloadUrl, int restoreMode, final boolean loadedFromFile, final boolean conflictMode) {
        ArrayMap<String, String> extMap = new ArrayMap<>();
        extMap.put("page_type", "recovery");
        extMap.put("cli_res_type", "recovery");
        extMap.put("status", "begin");
        BEvent.clickEvent(extMap, true, null);
        APP.showToast(R.string.bookshelf_sync_restoring);
        APP.showProgressDialog("");
        netTask = new NetRequest();
        netTask.setListener(new BookshelfRestoreCallback(this, restoreMode, conflictMode, loadedFromFile));
        netTask.fetch(downloadUrl);
    }

    public ShelfItem getShelfItem(int index) {
        if (shelfItems != null && index >= 0 && index < shelfItems.size()) {
            return shelfItems.get(index);
        }
        return null;
    }

    /**
     * Marks a sync as running, then replays the cached backup as a conflict-mode restore dialog,
     * so the cached loadedFromFile value is forwarded.
     */
    public void applyCloudCache() {
        syncing = true;
        CloudCache cache = cloudCache;
        if (cache != null) {
            showRestoreDialog(cache.backupId, cache.backupUrl, cache.loadedFromFile, true);
            clearCloudCache();
        }
    }

    public boolean needsReload() {
        return needReload;
    }

    public void markNeedReload() {
        needReload = true;
    }

    public int getShelfCount() {
        return shelfItems == null ? 0 : shelfItems.size();
    }

    /**
     * 根据 bookId 查找书籍信息
     *
     * @param bookId 书籍 id
     * @return 对应的 BookInfo2，找不到返回 null
     */
    public BookInfo2 findBookById(String bookId) {
        if (!TextUtils.isEmpty(bookId)) {
            CopyOnWriteArrayList<BookInfo2> books = shelfStore.getAllBooks();
            if (books == null) return null;
            for (int i = 0; i < books.size(); i++) {
                BookInfo2 book = books.get(i);
                if (bookId.equals(String.valueOf(book.bookId))) {
                    return book;
                }
            }
        }
        return null;
    }

    /**
     * 按文件夹 ID 查询该文件夹下的书籍，并更新到 folderBooks
     *
     * @param classId 文件夹 ID
     * @return 该文件夹下的书籍列表
     */
    public CopyOnWriteArrayList<BookInfo2> loadFolder(String classId) {
        // The new list is stored in folderBooks only after the snapshot has been loaded; it is
        // returned either way.
        synchronized (lock) {
            CopyOnWriteArrayList<BookInfo2> result = shelfStore.loadBooksByClass(classId);
            if (folderBooks != null) {
                folderBooks.put(classId, result);
            }
            return result;
        }
    }

    /**
     * 替换内存中对应书籍的信息
     *
     * @param localBook 本地书籍信息
     */
    public void updateBookInfo(BookItem localBook) {
        boolean found = false;
        for (ShelfItem shelfItem : shelfItems) {
            if (shelfItem.item.type == 1) {
                if (localBook.mBookID == shelfItem.book.bookId) {
                    found = true;
                    shelfItem.book.uuid = localBook.mFile;
                    shelfItem.book.subtitle = localBook.mCoverPath;
                    break;
                }
            }
        }
        if (!found) {
            for (CopyOnWriteArrayList<BookInfo2> bookInfo2List : folderBooks.values()) {
                for (BookInfo2 book : bookInfo2List) {
                    if (book.bookId == localBook.mBookID) {
                        book.uuid = localBook.mFile;
                        book.subtitle = localBook.mCoverPath;
                        found = true;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
        }
    }

    public static boolean isFolder(ShelfItem item) {
        return item != null && item.item != null && item.item.type == 2;
    }

    /**
     * The cache is cleared after every login. Only logins that did not come from the CloudSync
     * entry go on to loginAndSync(true).
     */
    public void onLoginFinished(LoginEntrySource form) {
        clearCloudCache();
        if (form != LoginEntrySource.CloudSync) {
            loginAndSync(true);
        }
    }

    /**
     * The persisted form of a pending restore, written by saveCloudCache and read back by
     * loadCloudCache.
     */
    public static class CloudCache {
        public String backupUrl;
        public String backupId;
        @JSONField(serialize = false)
        public boolean loadedFromFile;
    }

    /**
     * A folder entry uses item and folder, and any other entry uses item and book. folder is
     * filled only while the upload payload is built or while a merge runs.
     */
    public static class ShelfItem {
        @JSONField(name = "item")
        public ShelfEntry item;
        @JSONField(name = "folder")
        public ArrayList<BookInfo2> folder;
        @JSONField(name = "book")
        public BookInfo2 book;
    }

    /**
     * Records which device folder a book sits in, so that filterShelfItems can take the book out
     * of that folder when it is matched.
     */
    public static class BookPlacement {
        public String folderId;
        public BookInfo2 book;
    }
}
