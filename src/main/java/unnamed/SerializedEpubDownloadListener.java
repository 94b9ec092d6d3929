/*
 * Relays downloader events for one DownloadTask back to that task. Error, cancel and finish each
 * remove the task's file path from the pool and remove the task's listener from the downloader
 * before reporting. Error and cancel then report through onFailure with a reason string, and
 * finish through the completion hook. A pause fails the task only under the condition noted there.
 * Progress updates are sent to the app as message 121, with the DownloadInfo2 under
 * "downloadInfo".
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import clouddownload.DownloadInfo2;
import clouddownload.Downloader;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

public class SerializedEpubDownloadListener implements Downloader.DownloadListener2 {

    @Override
    public void onError(String error) {
        // Cleanup comes before onFailure, so the pool no longer holds this path when the failure
        // is handled.
        DownloadTask.getTaskPool(this.manager).removeTask(DownloadTask.getFilePath(this.manager));
        DownloadTask.getDownloader(this.manager).removeDownloadListener(DownloadTask.getListener(this.manager));
        this.manager.onFailure("DownloadListener.onError," + error);
        LOG.E("SERIALIZEDEPUB", "SerializedEpubDownloadManager onError ::" + DownloadTask.getFilePath(this.manager));
    }

    @Override
    public void onPause() {
        // A pause stops the task only while the pool still holds its file path and
        // a chapter-pack task of its book is queued or running. Otherwise it is only logged.
        if (DownloadTask.getTaskPool(this.manager).containsTask(DownloadTask.getFilePath(this.manager))
                && BookOpener2.isBusy(DownloadTask.getBookIdOf(this.manager))) {
            this.manager.onFailure("DownloadListener.onPause");
        }
        // A pause never removes the path from the pool or detaches the listener, unlike error,
        // cancel and finish.
        LOG.E("SERIALIZEDEPUB", "SerializedEpubDownloadManager onPause ::" + DownloadTask.getFilePath(this.manager));
    }

    @Override
    public void onCancel() {
        DownloadTask.getTaskPool(this.manager).removeTask(DownloadTask.getFilePath(this.manager));
        DownloadTask.getDownloader(this.manager).removeDownloadListener(DownloadTask.getListener(this.manager));
        this.manager.onFailure("DownloadListener.onCancel");
        LOG.E("SERIALIZEDEPUB", "SerializedEpubDownloadManager onCancel ::" + DownloadTask.getFilePath(this.manager));
    }

    @Override
    public void onFinish() {
        DownloadTask.getTaskPool(this.manager).removeTask(DownloadTask.getFilePath(this.manager));
        DownloadTask.getDownloader(this.manager).removeDownloadListener(DownloadTask.getListener(this.manager));
        // Finish runs the task's completion hook instead of onFailure.
        DownloadTask.callHook(this.manager);
        LOG.D("SERIALIZEDEPUB", "SerializedEpubDownloadManager onFinish ::" + DownloadTask.getFilePath(this.manager));
    }

    @Override
    public void onUpdate(DownloadInfo2 info) {
        // Each update posts a new Message, with the info carried in its Bundle rather than in obj.
        Message message = new Message();
        message.what = 121;
        Bundle bundle = new Bundle();
        bundle.putSerializable("downloadInfo", info);
        message.setData(bundle);
        APP.sendMessage(message);
    }

    /**
     * The task whose pool, downloader, listener and file path every callback reads.
     */
    public final DownloadTask manager;

    public SerializedEpubDownloadListener(DownloadTask manager) {
        this.manager = manager;
    }
}
