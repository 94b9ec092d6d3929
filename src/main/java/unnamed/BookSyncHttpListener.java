/*
 * Handles the HTTP reply for syncing a cloud book. On event 0 it shows a network error toast and
 * pauses the download task. On event 5 it marks the returned command as a cloud sync, attaches the
 * task's cover path and uuid, and hands the command to BookDownloadHelper. A reply that cannot be
 * read as expected shows a remove-book dialog and also pauses the task.
 */
package unnamed;

import clouddownload.CloudBookDownloadTask;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

public class BookSyncHttpListener implements HttpEventListener {
    public final CloudBookDownloadTask callback;

    public BookSyncHttpListener(CloudBookDownloadTask callback) {
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int i, Object o) {
        switch (i) {
            case 0:
                APP.showToast(APP.getString(R.string.online_net_error_tip));
                callback.pauseOnError();
                break;
            case 5:
                // A null reply body is ignored, which leaves the task as it was without pausing
                // it.
                if (o != null) {
                    try {
                        JSONObject json = new JSONObject((String) o);
                        JSONObject command = json.getJSONObject("command");
                        // bookCatalog is optional; without it, only the command itself gets the
                        // sync flag and uuid.
                        JSONObject bookCatalog = command.getJSONObject("Data").optJSONObject("bookCatalog");
                        if (bookCatalog != null) {
                            bookCatalog.put("isCloudSync", true);
                            bookCatalog.put("curCoverPath", CloudBookDownloadTask.getBookInfo(callback).coverPath);
                            bookCatalog.put("cloudBookPathTmp", CloudBookDownloadTask.getBookInfo(callback).getUuid());
                        }

                        command.put("isCloudSync", true);
                        command.put("cloudBookPathTmp", CloudBookDownloadTask.getBookInfo(callback).getUuid());
                        // The shelf placeholder's key (its uuid, the path CloudBookDownloadTask reports) is written to both objects before the command is
                        // handed to sync.
                        new BookDownloadHelper().downloadBook(command, false, false, true);
                    } catch (Exception e) {
                        LOG.e(e);
                        // getJSONObject throws when "command" or "Data" is missing, and that case
                        // lands here.
                        APP.showDialog(APP.getString(R.string.remove_book), APP.getString(R.string.bookshelf_sync_unfound_book), R.array.alert_btn_d, new DeleteBookFooterListener(this), null);
                        callback.pauseOnError();
                    }

                }
                break;
        }

    }
}
