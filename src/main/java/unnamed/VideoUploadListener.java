/*
 * Listener attached by uploadImage. It posts each progress, failure and success callback to the UI
 * thread as a runnable that updates the stored activity. The helper argument is accepted but not
 * kept.
 */
package unnamed;

import android.app.Activity;

public class VideoUploadListener extends ProgressiveTask.NoOpTaskListener {
    public final Activity activity;
    public VideoUploadListener(MediaUploadHelper helper, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(ProgressiveTask<?,?> task, int current, int total) {
        ThreadUtil.runOnUiThread(new VideoUploadProgressRunnable(this, task, current));
    }

    @Override
    public void onFailure(ProgressiveTask<?,?> task) {
        ThreadUtil.runOnUiThread(new VideoUploadResultRunnable(this, task));
    }

    @Override
    public void onSuccess(ProgressiveTask<?,?> task) {
        ThreadUtil.runOnUiThread(new VideoUploadCompleteRunnable(this, task));
    }
}
