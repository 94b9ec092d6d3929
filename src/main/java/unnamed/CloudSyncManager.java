/*
 * Serves as the process-wide entry point for cloud sync of reading notes and books. Each task
 * method builds a task from the current account's user name and credential and a URL passed
 * through URL.appendURLParam, attaches the caller's listener where one is given, and starts it.
 * Backup and restore are skipped when auto cloud is off in the read config or the book id is 0.
 * Separately, an in-memory map guarded by this object collects ids per file path for callers to
 * add, read and remove.
 */
package unnamed;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cloud3.vo.BookInfo;
import com.torbedor.iReader.cloud3.vo.CloudBookListCallback;
import com.torbedor.iReader.cloud3.vo.SyncCallback;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CloudSyncManager {
    public static CloudSyncManager instance;

    /**
     * Maps a book key (file path) to the ids gathered by addToCache. LinkedHashMap keeps keys in
     * first-added order, because putting an existing key again leaves its position alone. It is
     * only touched inside this object's synchronized methods.
     */
    public LinkedHashMap<String, ArrayList<String>> cache = new LinkedHashMap<>();


    /**
     * Lazily creates the one shared manager on the first call, and takes the class lock only while
     * instance is still null.
     */
    public static CloudSyncManager getInstance() {
        if (instance == null) {
            synchronized (CloudSyncManager.class) {
                instance = new CloudSyncManager();
            }
        }
        return instance;
    }

    /**
     * Returns the stored list itself, not a copy, so later addToCache calls show up in it. It
     * returns null for a key that StringUtils2.isEmpty rejects or that was never cached.
     */
    public synchronized ArrayList<String> getCachedList(String key) {
        if (StringUtils2.isEmpty(key)) {
            return null;
        }
        return cache.get(key);
    }

    /**
     * Wraps the single book id in a list because NotesCloudSync takes a list of ids. The started
     * task is not returned, so the caller cannot follow or cancel it.
     */
    public void backupNote(long bookId, String filePath) {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
            return;
        }
        if (bookId == 0) {
            return;
        }
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(bookId);
        new NotesCloudSync(ids, URL.appendURLParam(URL.URL_BACKUP), Account.getInstance().getUserName(),
                Account.getInstance().getCredential(), filePath).start();
    }

    /**
     * Unlike backupNote, this runs whatever the auto cloud setting and whatever the book id.
     */
    public void uploadNote(BookInfo book, BaseIdea idea, String filePath) {
        new NoteUploadTask(book, idea, URL.appendURLParam(URL.URL_BACKUP), Account.getInstance().getUserName(),
                Account.getInstance().getCredential(), filePath).start();
    }

    /**
     * Uses the same two gates as backupNote. When either one stops the call, the callback is never
     * registered, so no result arrives for it.
     */
    public void restoreBook(LayoutCore mOperation, long bookId, SyncCallback callback) {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
            return;
        }
        if (bookId == 0) {
            return;
        }
        AbstractCloudTask task = new BaseCloudTask(mOperation, bookId, URL.appendURLParam(URL.URL_RESTORE),
                Account.getInstance().getUserName(), Account.getInstance().getCredential());

        // The listener is set before start() so that it is in place before the task begins
        // running.
        task.setListener(callback);
        task.start();
    }

    /**
     * Restores the items named by ids through the restore URL without the auto cloud check, and
     * returns the started task so the caller can hold it.
     */
    public AbstractCloudTask loadItemData(String ids, SyncCallback callback) {
        AbstractCloudTask task = new CloudItemDataLoader(ids, URL.appendURLParam(URL.URL_RESTORE),
                Account.getInstance().getUserName(), Account.getInstance().getCredential());
        task.setListener(callback);
        task.start();
        return task;
    }

    /**
     * The URL goes last here, as it does for CloudBookListTask, while most of the other tasks take
     * it before the user name.
     */
    public AbstractCloudTask deleteCloudItems(int type, String ids, ArrayList<String> lists, SyncCallback callback) {
        AbstractCloudTask task = new CloudSyncDeleteTask(type, ids, lists, Account.getInstance().getUserName(),
                Account.getInstance().getCredential(), URL.appendURLParam(URL.URL_CLOUD_DEL));
        task.setListener(callback);
        task.start();
        return task;
    }

    /**
     * cacheItems and syncDeletes ignore type and differ only in argument order: they keep the ids
     * of items deleted in a book (for example highlights) under the book's key, to be sent with the
     * book's next cloud sync. They store nothing when auto cloud is off.
     */
    public void cacheItems(String filePath, int type, ArrayList<String> ids) {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
            return;
        }
        addToCache(filePath, ids);
    }

    public void syncDeletes(int type, String mFileName, ArrayList<String> ids) {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
            return;
        }
        addToCache(mFileName, ids);
    }

    public AbstractCloudTask loadBookList(CloudBookListCallback bookInfo, long knapsackVer) {
        // Builds the query by hand before appendURLParam. For example, a knapsackVer of 0 gives
        // URL_CLOUDBOOKLIST_ALL + "?cloudType=1&updateTime=0". Results reach bookInfo through the
        // task's constructor rather than through setListener.
        String url = URL.URL_CLOUDBOOKLIST_ALL + "?cloudType=1" + "&updateTime=" + knapsackVer;
        url = URL.appendURLParam(url);

        AbstractCloudTask task = new CloudBookListTask(bookInfo, 1, Account.getInstance().getUserName(),
                Account.getInstance().getCredential(), url);
        task.start();
        return task;
    }


    public AbstractCloudTask loadNotebookList(SyncCallback callback) {

        String url = URL.appendURLParam(URL.URL_CLOUD_MY_NOTEBOOK);
        // queryType is joined with "&" after appendURLParam, which relies on the returned URL
        // already carrying a query string.
        url = url + "&queryType=2";
        AbstractCloudTask task = new CloudListLoader(url, Account.getInstance().getUserName(),
                Account.getInstance().getCredential());
        task.setListener(callback);
        task.start();
        return task;
    }

    /**
     * Appends ids to the list already stored under key, creating the list on first use. Duplicates
     * are kept, so adding ["a"] twice stores ["a","a"]. An empty key, or null or empty ids,
     * changes nothing.
     */
    public synchronized void addToCache(String key, ArrayList<String> ids) {
        if (StringUtils2.isEmpty(key) || ids == null || ids.isEmpty()) {
            return;
        }

        if (cache != null) {
            ArrayList<String> originalList = cache.get(key);
            if (originalList == null) {
                originalList = new ArrayList<String>();
            }
            originalList.addAll(ids);
            cache.put(key, originalList);
        }
    }

    /**
     * Drops every id stored for key at once; an empty key is ignored.
     */
    public synchronized void removeFromCache(String key) {
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        cache.remove(key);
    }
}
