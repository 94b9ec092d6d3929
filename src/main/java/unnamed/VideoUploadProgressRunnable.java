/*
 * Throttles RequestQueue progress on the UI thread. A value is saved and reported only when it
 * exceeds the stored one by more than a random threshold from randomDelayLong, or when it first
 * reaches 100.
 */
package unnamed;

public class VideoUploadProgressRunnable implements Runnable {
    public final VideoUploadListener listener;
    public final ProgressiveTask task;
    public final int videoProgress;

    public VideoUploadProgressRunnable(VideoUploadListener listener, ProgressiveTask task, int videoProgress) {
        this.listener = listener;
        this.task = task;
        this.videoProgress = videoProgress;
    }

    @Override
    public void run() {
        UploadFileInfo fileInfo = (UploadFileInfo) task.getResult();
        if(fileInfo == null) return;
        int rangeDelay = PaikeUploadUtil.randomDelayLong();
        // Unlike the image variant, this does not check task.isFailed(). Example: stored 90 and
        // new 100 pass through the second clause even when the jump is below the threshold.
        if(videoProgress - fileInfo.progress > rangeDelay ||
                (videoProgress == 100 && fileInfo.progress != 100)){
            fileInfo.progress = videoProgress;
            if (listener.activity instanceof PaiKePageCallback) {
                ((PaiKePageCallback)listener.activity).updateProgress(fileInfo);
            }
        }
    }
}
