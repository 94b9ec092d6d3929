package unnamed;

import java.io.File;

/**
 * Lets a DownloadCallback2 (the listener type of the app's download callers, e.g. the plugin
 * manager) follow a transfer of YDDownloadManager, which reports to a TransferListener. Each
 * transfer event is handed to the callback under its own name: the file being ready completes
 * the download, a message is an error, a stop pauses it, and the progress-like events (progress,
 * speed update, and onComplete, which the transfer task sends for every received chunk) report
 * progress.
 */
public class TransferListenerBridge implements TransferListener {

    public final DownloadCallback2 callback;

    public TransferListenerBridge(DownloadCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onStart(String task_id) {
        // The long form: it hands on to onStart(key), so callbacks overriding either form hear it.
        callback.onStart(task_id, 0, 0, 0f);
    }

    @Override
    public void onStop(String task_id) {
        callback.onPause(task_id);
    }

    @Override
    public void onProgress(String task_id, long already_trans, long file_size, float progress) {
        callback.onProgress(task_id, already_trans, file_size, progress);
    }

    @Override
    public void onMessage(String task_id, String msg) {
        callback.onError(task_id, msg);
    }

    @Override
    public void onFileReady(String task_id, File src_file) {
        callback.onComplete(task_id, src_file);
    }

    @Override
    public void onSpeedUpdate(String task_id, long already_trans, long file_size, float transfer_speed) {
        callback.onProgress(task_id, already_trans, file_size, transfer_speed);
    }

    @Override
    public void onComplete(String task_id, long already_trans, long file_size, float transfer_speed) {
        callback.onProgress(task_id, already_trans, file_size, transfer_speed);
    }
}
