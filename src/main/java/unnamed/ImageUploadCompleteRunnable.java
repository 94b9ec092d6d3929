/*
 * Runs on the UI thread after a TaskQueueManager upload succeeds and reports the finished
 * UploadFileInfo to the page. It does so only when both videoUrl and imageUrl are non-empty; a
 * null result or a missing URL is ignored.
 */
package unnamed;

import android.text.TextUtils;

public class ImageUploadCompleteRunnable implements Runnable {
    public final ImageUploadListener listener;
    public final ProgressiveTask task;

    public ImageUploadCompleteRunnable(ImageUploadListener listener, ProgressiveTask task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        UploadFileInfo fileInfo = (UploadFileInfo) task.getResult();
        if(fileInfo == null) return;
        if(listener.activity instanceof PaiKePageCallback && !TextUtils.isEmpty(fileInfo.videoUrl) &&
                !TextUtils.isEmpty(fileInfo.imageUrl)){
            ((PaiKePageCallback)listener.activity).updateResult(fileInfo);
        }
    }
}
