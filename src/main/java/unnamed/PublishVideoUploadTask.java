/*
 * Publishes a video as a chain of tasks. A TokenQueryTask wraps a ConcurrentTask built around an
 * upload-URLs task, with cover-image and video-file uploads added as children. Listeners on the
 * URLs task, the concurrent task and the token task recompute this task's weighted progress, and
 * on failure they clear the result and reset progress. Only the URLs task's success sets the
 * result and notifies success. Progress, priority and retry all walk from taskChain through
 * getParent links. totalPriority is summed once at construction and divides every progress
 * calculation.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ugcvideo.task.UploadCoverImageTask;
import com.wellatro.news.ugcvideo.task.UploadLittleVideoUrlsTask;

import java.util.Map;

import org.json.JSONObject;

public class PublishVideoUploadTask extends ProgressiveTask<Void, JSONObject> {
    public final PublishVideoInfo videoInfo;
    public final HipuAccount account;
    public final TokenQueryTask taskChain;
    public volatile int totalPriority;

    public PublishVideoUploadTask(final PublishVideoInfo info, final HipuAccount account, final Map<String, Object> params) {
        this.videoInfo = info;
        this.account = account;
        // One callback, shared by all three tasks, shows a failure toast in the current context.
        ErrorCallback callback = new ErrorCallback() {
            @Override
            public void onError(Exception exception) {
                ToastUtil.show(ContextHolder4.getCurrentContext(),
                        ResourceUtil.getString(R.string.video_upload_failed));
            }
        };
        final UploadLittleVideoUrlsTask uploadVideoUrlsTask = new UploadLittleVideoUrlsTask(this.videoInfo, params);
        uploadVideoUrlsTask.setErrorCallback(callback);
        uploadVideoUrlsTask.addListener(new NoOpTaskListener() {
            @Override
            public void onProgress(ProgressiveTask<?, ?> task, int progress, int total) {
                // The reported progress and total are ignored, and progress is recomputed over the
                // whole chain.
                setProgress(computeProgress(PublishVideoUploadTask.this));
            }

            @Override
            public void onFailure(ProgressiveTask<?, ?> task) {
                setResult(null);
                resetProgress();
            }

            @Override
            public void onSuccess(ProgressiveTask<?, ?> task) {
                // The URLs task's JSONObject becomes this task's result.
                setResult(uploadVideoUrlsTask.getResult());
                notifySucceeded();
            }
        });
        ConcurrentTask<String> bigUploadTask = new ConcurrentTask<String>(uploadVideoUrlsTask);
        final VideoUploadTask videoUploadTask = new VideoUploadTask(this.videoInfo.getFilePath(), "malasong");
        bigUploadTask.addChild(new UploadCoverImageTask(this.videoInfo.getCoverPath()));
        bigUploadTask.addChild(videoUploadTask);
        bigUploadTask.setErrorCallback(callback);
        bigUploadTask.addListener(new NoOpTaskListener() {
            @Override
            public void onProgress(ProgressiveTask<?, ?> task, int progress, int total) {
                setProgress(computeProgress(PublishVideoUploadTask.this));
            }

            @Override
            public void onFailure(ProgressiveTask<?, ?> task) {
                setResult(null);
                resetProgress();
            }
        });

        // taskChain is the starting point of every getParent walk.
        this.taskChain = new TokenQueryTask(bigUploadTask);
        this.taskChain.setErrorCallback(callback);
        this.taskChain.addListener(new NoOpTaskListener() {
            @Override
            public void onProgress(ProgressiveTask<?, ?> task, int progress, int total) {
                setProgress(computeProgress(PublishVideoUploadTask.this));
            }

            @Override
            public void onFailure(ProgressiveTask<?, ?> task) {
                setResult(null);
                resetProgress();
            }
        });
        // Must run after taskChain is assigned, since the walk starts there. Priorities are read
        // once, so later changes are not reflected in totalPriority.
        this.accumulateProgress();
    }

    public static int computeProgress(PublishVideoUploadTask task) {
        return task.computeWeightedProgress();
    }

    public final void accumulateProgress() {
        for (ProgressiveTask<?, ?> currentTask = taskChain; currentTask != null; currentTask = currentTask.getParent()) {
            this.totalPriority += currentTask.getPriority();
        }
    }

    public HipuAccount getAccount() {
        return this.account;
    }

    /**
     * Returns the first task in the walk that reports failure, or null when none has failed.
     */
    @Nullable
    public ProgressiveTask<?, ?> findActiveTask() {
        for (ProgressiveTask<?, ?> currentTask = taskChain; currentTask != null; currentTask = currentTask.getParent()) {
            if (currentTask.isFailed()) {
                return currentTask;
            }
        }
        return null;
    }

    public PublishVideoInfo getVideoInfo() {
        return this.videoInfo;
    }

    /**
     * Zeroes the progress of each task in the chain, then retries from taskChain.
     */
    @Override
    public void execute() {
        for (ProgressiveTask<?, ?> currentTask = taskChain; currentTask != null; currentTask = currentTask.getParent()) {
            currentTask.setProgress(0);
        }
        this.taskChain.retry();
    }

    @Override
    public void performWork() {
        // Resumes the chain without resetting progress, unlike execute.
        this.taskChain.resume();
    }

    @Override
    public void resetProgress() {
        this.taskChain.resetProgress();
    }

    @Override
    public int getPriority() {
        return this.totalPriority;
    }

    /**
     * Example: priorities 1 and 3 (total 4) with progress 100 and 20 give 100*1/4 + 20*3/4 = 40.
     * The sum is truncated to int.
     */
    public final int computeWeightedProgress() {
        float totalProgress = 0.0F;
        for (ProgressiveTask<?, ?> currentTask = taskChain; currentTask != null; currentTask = currentTask.getParent()) {
            totalProgress += (float) currentTask.getProgress() * currentTask.getPriority() / getPriority();
        }
        return (int) totalProgress;
    }
}
