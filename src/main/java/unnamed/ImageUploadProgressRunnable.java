/*
 * Throttles upload progress on the UI thread. A new value is stored and reported only when it
 * jumps past a random threshold or first reaches 100.
 */
package unnamed;

public class ImageUploadProgressRunnable implements Runnable {
    public final ImageUploadListener listener;
    public final ProgressiveTask task;
    public final int fileProgress;

    public ImageUploadProgressRunnable(ImageUploadListener listener, ProgressiveTask task, int current) {
        this.listener = listener;
        this.task = task;
        this.fileProgress = current;
    }

    @Override
    public void run() {
        UploadFileInfo fileInfo = (UploadFileInfo) task.getResult();
        // Progress that arrives after the task has failed is discarded.
        if(fileInfo == null || task.isFailed()) return;

        int rangeDelay = PaikeUploadUtil.randomDelayShort();
        // Example: with stored 20, new 35 and a threshold of 10, the jump is 15 > 10, so 35 is
        // saved and shown; a new value of 25 would be skipped.
        if(fileProgress - fileInfo.progress > rangeDelay ||
                ( fileProgress == 100 && fileInfo.progress !=100)){
            fileInfo.progress = fileProgress;
            if (listener.activity instanceof PaiKePageCallback) {
                ((PaiKePageCallback)listener.activity).updateProgress(fileInfo);
            }
        }
    }
}
