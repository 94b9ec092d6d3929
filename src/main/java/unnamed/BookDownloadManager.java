/*
 * Tracks book downloads on top of DownloadTaskManager2 and lets only one run at a time. The
 * constructor rebuilds the task map from book rows the database still marks as downloading. Type
 * 24 books from those rows go to ReadOrderTaskManager's config, and the rest come into this
 * manager with status 2. New downloads enter through downloadBook or downloadBookFull, which skip
 * a md5 already in the map, add a DownloadTasks.Task, then start it, queue it, or hand its url to
 * ReadingSessionManager. Status lookups and toggles also consult ReadOrderTaskManager's config, so
 * a task held there is seen through this manager too.
 */
package unnamed;

import android.database.Cursor;

import clouddownload.DownloadInfo2;
import clouddownload.Downloader;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ProgressDialogs;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;

public class BookDownloadManager extends DownloadTaskManager2 {
    /**
     * Set by getInstance on its first call and returned on every later one.
     */
    public static BookDownloadManager sInstance = null;
    public boolean enabled;

    /**
     * Restores persisted downloads as soon as the manager exists, so the first caller of
     * getInstance already sees them in the map.
     */
    public BookDownloadManager() {
        ensureTaskMap();
    }

    public static void showProgress(String title, String msg) {
        // Shows the download progress dialog with msg; cancelling it goes to a new
        // CancelCallbackListener.
        APP.showProgressDialog(ProgressDialogs.DOWNLOAD, new CancelCallbackListener(), msg);
    }

    public static BookDownloadManager getInstance() {
        // The class lock makes the null check and the creation one step, so two threads calling at
        // once cannot both build a manager and scan the database twice.
        synchronized (BookDownloadManager.class) {
            if (null == sInstance) {
                sInstance = new BookDownloadManager();
            }
            return sInstance;
        }
    }

    /**
     * 解析已经存在的task,加入到taskmap
     */
    @Override
    public void ensureTaskMap() {
        super.ensureTaskMap();
        // Only rows with a nonzero bookid and a nonzero downstatus count as unfinished downloads.
        // The most recently read books come first, which is the order their tasks are added in.
        Cursor c = DBAdapter.getInstance().queryBooks("bookid != 0 and downstatus <> 0 ", "readlasttime desc", null);
        int count = 0;
        if (null != c) {
            count = c.getCount();
        }
        // A null cursor counts as zero rows, so the method returns having added nothing beyond
        // what super.ensureTaskMap set up.
        if (count <= 0) {
            Util.close(c);
            return;
        }
        c.moveToFirst();
        HashMap<String, Object> params;
        for (int i = 0; i < count; i++) {
            int bookID = c.getInt(c.getColumnIndex("bookid"));
            int type = c.getInt(c.getColumnIndex("type"));
            String downURL = c.getString(c.getColumnIndex("downurl"));
            String path = c.getString(c.getColumnIndex("path"));
            int downtotalsize = c.getInt(c.getColumnIndex("downtotalsize"));
            params = new HashMap<String, Object>();
            // Restored tasks are added with DRM authorization turned off.
            params.put("getDRMAuth", false);
            Cursor catalogCursor = null;
            try {
                // The catalog row is looked up by the book row's _id. When it is missing or fails
                // to read, the task is still added without the resource fields, and the exception
                // only goes to the log.
                catalogCursor = DBAdapter.getInstance().queryCatalogItemById(c.getLong(c.getColumnIndex("_id")));
                if (null != catalogCursor && catalogCursor.moveToFirst()) {
                    params.put("resourceName", catalogCursor.getString(catalogCursor.getColumnIndex("resource_name")));
                    params.put("resourceId", catalogCursor.getInt(catalogCursor.getColumnIndex("resource_id")));
                    params.put("resourceType", catalogCursor.getInt(catalogCursor.getColumnIndex("resource_type")));
                    params.put("resourceVersion", catalogCursor.getInt(catalogCursor.getColumnIndex("resource_version")));
                }
            } catch (Exception e) {
                LOG.E("log", e.getMessage());
            } finally {
                Util.close(catalogCursor);
            }
            // Type 24 books are held by an EpubDownloader.AppStartupConfig in
            // ReadOrderTaskManager's config rather than in this manager's map; status 2 matches
            // the flag the other branch passes.
            if (type == 24) {
                Downloader down = new EpubDownloader.AppStartupConfig(false);
                down.init(URL.appendURLParam(downURL), path, downtotalsize, true);
                down.mDownloadInfo.status = 2;
                ReadOrderTaskManager.getInstance().getConfig().addTask(down);
            } else {
                addBookTaskWithType(bookID, downURL, path, downtotalsize, 2, params);
            }
            c.moveToNext();
        }
        c.close();
    }


    @Override
    public void startTaskWithUrl(String taskId, String url) {
        // Enforces the single-download limit: while any task is downloading, the new one is only
        // queued with waitTask, after storing a new url if one was given. Example: with one book
        // downloading, startTask(id) reaches waitTask(id) and returns.
        if (countDownloading() >= 1) {
            if (null != url && url.length() > 0) {
                updateUrl(taskId, url);
            }
            waitTask(taskId);
        } else {
            super.startTaskWithUrl(taskId, url);
        }
    }


    @Override
    public int getMaxConcurrent() {
        // Reports the same limit of one that startTaskWithUrl applies itself.
        return 1;
    }

    @Override
    public DownloadInfo2 getDownloadInfo(String taskId) {
        DownloadInfo2 downloadInfo2 = super.getDownloadInfo(taskId);
        Downloader downloader = ReadOrderTaskManager.getInstance().getConfig().getTask2(taskId);
        // ReadOrderTaskManager's info wins when this manager has none for the id, or when that
        // manager's downloader for the id has status 1; otherwise this manager's own info is
        // returned.
        if (downloadInfo2 == null || (downloader != null && downloader.mDownloadInfo.status == 1)) {
            downloadInfo2 = ReadOrderTaskManager.getInstance().getConfig().getDownloadInfo(taskId);
        }
        return downloadInfo2;
    }

    /**
     * A book download ended (CloudBookDownloadTask.finish): its task leaves the map and the next
     * waiting download starts.
     */
    public void onDownloadFinish(String taskId) {
        removeFromMap(taskId);
        startNextPendingTask();
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void toggleTaskStatus(String taskId) {
        super.toggleTaskStatus(taskId);
        // Toggling goes to both managers, so a task held in either one changes state.
        ReadOrderTaskManager.getInstance().getConfig().toggleTaskStatus(taskId);
    }

    public String getFeeUrl(int chapBookID) {
        // Example: chapBookID 42 gives URL_CHAP_FEE followed by "42&rt=3", which is then passed
        // through URL.appendURLParam.
        return URL.appendURLParam(URL.URL_CHAP_FEE + chapBookID + "&rt=3");
    }


    @Override
    public void startTask(String taskId) {
        // Routes through startTaskWithUrl, so a plain start also respects the one-at-a-time queue.
        startTaskWithUrl(taskId, null);
    }


    public String downloadBook(int bookID, String md5, int type, String url, String name, HashMap<String, Object> params) {
        // A repeat request for a md5 already in the map returns at once without re-adding or
        // restarting it.
        if (containsTask(md5))
            return md5;
        addBookTask(bookID, name, md5, type, params);
        // With a url, the download is handed to a ReadingSessionManager session keyed by md5
        // instead of being saved and started here; the task was added with status 0.
        if (null != url && url.length() > 0) {
            ReadingSessionManager.getInstance().startSession(URL.appendURLParam(url), md5, 1);
        } else {
            saveTask(md5);
            startTask(md5);
        }
        return md5;
    }


    public String downloadBookWithFlag(int bookID, String md5, int type, String name, boolean autoStart, HashMap<String, Object> params) {
        downloadBookFull(bookID, md5, type, name, autoStart, params, false, null);
        return md5;
    }

    public String downloadBookFull(int bookID, String md5, int type, String name, boolean autoStart, HashMap<String, Object> params, boolean isDownloadSyncBook, String cloudTmpPath) {
        if (containsTask(md5))
            return md5;
        addBookTaskFull(bookID, name, md5, type, 2, params, isDownloadSyncBook, cloudTmpPath);
        saveTask(md5);
        // Sync books go straight to the parent's startTask, skipping the busy check in
        // startTaskWithUrl. Other books start through the queue only when autoStart is set;
        // otherwise they stay saved with status 2.
        if (isDownloadSyncBook) {
            super.startTask(md5);
        } else if (autoStart) {
            startTask(md5);
        }
        return md5;
    }

    public final String addBookTask(int bookID, String name, String md5, int type, HashMap<String, Object> params) {
        // Plain adds get status 0, while downloadBookFull and the restore path pass 2.
        addBookTaskWithType(bookID, name, md5, type, 0, params);
        return md5;
    }

    public final String addBookTaskWithType(int bookID, String name, String md5, int type, int flag, HashMap<String, Object> params) {
        addBookTaskFull(bookID, name, md5, type, flag, params, false, null);
        return md5;
    }

    public final String addBookTaskFull(int bookID, String name, String md5, int type, int flag, HashMap<String, Object> params, boolean isDownloadSyncBook, String cloudTmpPath) {
        DownloadTasks.Task task = new DownloadTasks.Task();
        task.mIsDownloadSyncBook = isDownloadSyncBook;
        task.mCloudTmpPath = cloudTmpPath;
        task.init(bookID, name, md5, type, params);
        // The flag is written after init, so it replaces whatever status init left.
        task.mDownloadInfo.status = flag;
        addTask(task);
        return md5;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

}
