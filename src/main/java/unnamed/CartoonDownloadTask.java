package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.PageLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.NetRequest;

import java.io.File;

/**
 * Fetches one cartoon page, either through a reading session when url is set or by a direct
 * download to a ".th" temp file.
 */
public class CartoonDownloadTask {

    public PageLoader.Page assetInfo;
    public String url;
    public String downloadUrl;
    public NetRequest downloader;
    public CartoonEventListener taskListener;
    public PaintPageDownloadTask.CompletionState progressCallback;		// notified when the task finishes

    public CartoonDownloadTask(String remoteUrl, PageLoader.Page asset) {
        this.url = remoteUrl;
        this.assetInfo = asset;
    }

    /**
     * check the local file is avaliable, otherwise try to download the url.
     */
    public void execute() {
        // check if this task is in the execution queue
        if(!CartoonHeadManager.getInstance().pendingIds.contains(assetInfo.pageId)) {
            // check if file exists
            if (!checkLocalFile()) {
                // The file already exists and onFileReady has reported success. Pages listed in
                // pendingIds skip this check.
                return;
            }
        }

        if (!TextUtils.isEmpty(url)) {
            if (CartoonBookParser.shouldParse(assetInfo.extra)) {
                CartoonBookParser.parse(getLocalPath());
            }

            int bookId = 0;
            try {
                bookId = Integer.parseInt(assetInfo.bookId);
            } catch (Exception e) {
                LOG.e(e);
            }

            // A non-numeric bookId leaves 0, which counts as not auto-order, so save_assets
            // becomes "0".
            if (bookId != 0  && ReadingSessionManager.isAutoOrderBook(bookId)) {
                url = URL.replaceUrlParam(url, "save_assets", "1");
            } else {
                url = URL.replaceUrlParam(url, "save_assets", "0");
            }

            // fetch the file from the remote url.
            ReadingSessionManager.getInstance().startSession(url, getLocalPath(), assetInfo.extra);
        } else {
            // no url: download from the downloadUrl instead.
            downloadFile();
        }
    }

    public final boolean checkLocalFile() {
        if(FILE.isExist(assetInfo.filePath)) {
            // all right the local file is here, so the task is DONE!
            onFileReady(assetInfo.filePath);
            // False means the file exists and the task is done; true means a download is still
            // needed.
            return false;
        }
        return true;
    }

    /**
     * Do download using the downloadUrl field of current task.
     */
    public final void downloadFile() {
        if(!CartoonHeadManager.getInstance().pendingIds.contains(assetInfo.pageId)) {
            // check if file exists
            if (!checkLocalFile()) {
                return;
            }
        }

        // An empty downloadUrl fails before the page leaves pendingIds.
        if (TextUtils.isEmpty(downloadUrl)) {
            onFailure();
            return;
        }

        // do downloading here...
        CartoonHeadManager.getInstance().pendingIds.remove(assetInfo.pageId);

        downloader = new NetRequest();
        downloader.setListener(new TempFileRenameListener(this));
        // The download goes to the final path plus ".th"; onStart deletes that temp file.
        downloader.downloadFile(downloadUrl, getLocalPath() + ".th");
    }

    /**
     * Execution helpers
     */
    public String getLocalPath() {
        return assetInfo.filePath;
    }


    /**
     * parameter getter and settler.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setProgressCallback(PaintPageDownloadTask.CompletionState progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void onResult(boolean state) {
        if (state) {
            downloadFile();
        } else {
            onFailure();
        }
    }

    public void setTaskListener(CartoonEventListener taskListener) {
        this.taskListener = taskListener;
    }

    /**
     * Cancels any running request and removes a stale temp file before reporting event 3.
     * taskListener must be set.
     */
    public void onStart() {
        if (downloader != null) {
            downloader.cancel();
        }
        // clear the temporary file.
        FILE.deleteFileSafe(new File(getLocalPath() + ".th"));

        notifyProgress(false);
        taskListener.onCartoonChapterEvent(3, assetInfo);
    }


    public final void onFileReady(String path) {
        notifyProgress(true);
        // update the current Job as completed.
        taskListener.onCartoonChapterEvent(1, assetInfo);
    }


    public final void onFailure() {
        notifyProgress(false);
        taskListener.onCartoonChapterEvent(2, assetInfo);
    }

    public void notifyProgress(boolean state) {
        if (progressCallback != null) {
            synchronized (progressCallback) {
                // done is set under the callback's lock before notifyAll, so a waiter checking
                // done cannot miss the completion.
                progressCallback.done = true;
                progressCallback.succeeded = state;
                progressCallback.notifyAll();
            }
        }
    }
}
