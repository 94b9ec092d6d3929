/*
 * Posted on upload failure. On the UI thread it hands the task's UploadFileInfo to the page
 * through updateResult, skipping a null result and any page that is not a PaiKePageCallback.
 */
package unnamed;

public class ImageUploadResultRunnable implements Runnable {
    public final ImageUploadListener listener;
    public final ProgressiveTask task;

    public ImageUploadResultRunnable(ImageUploadListener listener, ProgressiveTask task) {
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
