/*
 * Runs on the UI thread after a RequestQueue upload succeeds. It reports the result to the page
 * only when imageUrl is non-empty; a null result or a missing imageUrl produces no update.
 */
package unnamed;

import android.text.TextUtils;

public class VideoUploadCompleteRunnable implements Runnable {
    public final VideoUploadListener listener;
    public final ProgressiveTask task;

    public VideoUploadCompleteRunnable(VideoUploadListener listener, ProgressiveTask task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        UploadFileInfo fileInfo = (UploadFileInfo) task.getResult();
        if(fileInfo == null) return;
        if(listener.activity instanceof PaiKePageCallback &&
                !TextUtils.isEmpty(fileInfo.imageUrl)){
            ((PaiKePageCallback)listener.activity).updateResult(fileInfo);
        }
    }
}
