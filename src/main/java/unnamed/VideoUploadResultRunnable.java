/*
 * Posted when a RequestQueue upload fails. On the UI thread it passes the task's UploadFileInfo to
 * the page via updateResult, ignoring a null result and activities that are not a
 * PaiKePageCallback.
 */
package unnamed;

public class VideoUploadResultRunnable implements Runnable {
    public final VideoUploadListener listener;
    public final ProgressiveTask task;

    public VideoUploadResultRunnable(VideoUploadListener listener, ProgressiveTask task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        UploadFileInfo fileInfo = (UploadFileInfo) task.getResult();
        if(fileInfo == null) return;
        if (listener.activity instanceof PaiKePageCallback) {
            ((PaiKePageCallback)listener.activity).updateResult(fileInfo);
        }
    }
}
