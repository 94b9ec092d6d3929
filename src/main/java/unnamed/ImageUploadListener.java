/*
 * Task listener attached by uploadVideo. It moves each progress, failure and success callback from
 * the task's thread to the UI thread by posting the matching runnable, which then updates the
 * stored activity. The helper argument is not kept.
 */
package unnamed;

import android.app.Activity;

public class ImageUploadListener extends ProgressiveTask.NoOpTaskListener {
    public final Activity activity;
    public ImageUploadListener(MediaUploadHelper helper, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(ProgressiveTask<?,?> task, int current, int total) {
        ThreadUtil.runOnUiThread(new ImageUploadProgressRunnable(this, task, current));
    }
    @Override
    public void onFailure(ProgressiveTask<?,?> task) {
        ThreadUtil.runOnUiThread(new ImageUploadResultRunnable(this, task));
    }

    @Override
    public void onSuccess(ProgressiveTask<?,?> task) {
        ThreadUtil.runOnUiThread(new ImageUploadCompleteRunnable(this, task));
    }
}
