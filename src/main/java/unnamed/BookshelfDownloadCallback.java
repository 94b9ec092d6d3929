package unnamed;

import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

/**
 * The answer to the bookshelf-backup download request ({"code", "msg", "body": {"backupId",
 * "backupUrl"}}). A manual download asks at once whether to restore that backup; an automatic
 * one keeps it as the pending cloud cache, which the shelf offers later. A download that was
 * cancelled (manager.downloading) is ignored.
 */
public class BookshelfDownloadCallback implements HttpEventListener {

    public final BookshelfSyncManager manager;
    public final boolean autoRestore;

    public BookshelfDownloadCallback(BookshelfSyncManager manager, boolean autoRestore) {
        this.manager = manager;
        this.autoRestore = autoRestore;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object data) {
        if (manager.downloading || (event != 0 && event != 5)) {
            return;
        }
        if (!autoRestore) {
            APP.hideProgressDialog();
        }
        if (event == 0) {
            if (!autoRestore) {
                APP.showToast(R.string.bookshelf_sync_restore_fail);
            }
            return;
        }
        try {
            JSONObject answer = new JSONObject(String.valueOf(data));
            if (answer.optInt("code", -1) != 0) {
                if (!autoRestore) {
                    APP.showToast(answer.optString("msg"));
                }
                return;
            }
            JSONObject body = answer.optJSONObject("body");
            String backupUrl = body == null ? "" : body.optString("backupUrl");
            if (TextUtils.isEmpty(backupUrl)) {
                if (!autoRestore) {
                    APP.showToast(R.string.bookshelf_sync_unfound_book);
                }
                return;
            }
            BookshelfSyncManager.CloudCache cache = new BookshelfSyncManager.CloudCache();
            cache.backupUrl = backupUrl;
            cache.backupId = body.optString("backupId");
            if (autoRestore) {
                manager.cloudCache = cache;
                manager.saveCloudCache();
            } else {
                manager.showRestoreDialog(cache.backupId, cache.backupUrl, false, false);
            }
        } catch (Exception e) {
            LOG.e(e);
            if (!autoRestore) {
                APP.showToast(R.string.bookshelf_sync_restore_fail);
            }
        }
    }
}
