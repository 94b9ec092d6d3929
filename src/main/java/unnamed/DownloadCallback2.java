package unnamed;

import java.io.File;

/**
 * Listener of one file download of the app's download manager. The manager reports through the
 * six main callbacks (pending, start, progress, complete, error, cancel, plus pause); each of them
 * hands on to the other names under which listeners take the same news (for example onComplete
 * to onFinish, onSuccess, onDownloaded and onFileReady), so a listener overrides whichever name it
 * uses. Every callback does nothing unless overridden.
 */
public abstract class DownloadCallback2 {

    // ---- queued ----

    public void onPending(String key) {
    }

    // ---- started ----

    /** The download started; current and total bytes, progress in percent. */
    public void onStart(String key, long current, long total, float progress) {
        onStart(key);
    }

    public void onStart(String key) {
    }

    // ---- running ----

    public void onProgress(String key, long current, long total, float progress) {
        onProgressUpdate(key, current, total, progress);
        onProgressChanged(key, current, total, progress);
    }

    public void onProgressUpdate(String key, long current, long total, float progress) {
    }

    public void onProgressChanged(String key, long current, long total, float progress) {
    }

    public void onPause(String key) {
    }

    // ---- done ----

    /** The file is complete at the given place. */
    public void onComplete(String key, File file) {
        onFinish(key, file);
        onSuccess(key, file);
        onDownloaded(key, file);
        onFileReady(key, file);
        onFinish(key);
    }

    public void onFinish(String key, File file) {
    }

    public void onSuccess(String key, File file) {
    }

    public void onDownloaded(String key, File file) {
    }

    public void onFileReady(String key, File file) {
    }

    public void onFinish(String key) {
    }

    // ---- failed ----

    /** The download failed with the given message. */
    public void onError(String key, String message) {
        onFailed(key, message);
        onFailure(key, message);
        onDownloadError(key, message);
        onMessage(key, message);
        onFailure(key);
    }

    public void onFailed(String key, String message) {
    }

    public void onFailure(String key, String message) {
    }

    public void onDownloadError(String key, String message) {
    }

    public void onMessage(String key, String message) {
    }

    public void onFailure(String key) {
    }

    // ---- cancelled ----

    /** The download was cancelled after current of total bytes. */
    public void onCancel(String key, long current, long total, float progress) {
        onCancel(key);
        onCanceled(key);
    }

    public void onCancel(String key) {
    }

    public void onCanceled(String key) {
    }
}
