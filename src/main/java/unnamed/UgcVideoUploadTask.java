/*
 * Uploads a draft's video file and cover image and records the resulting URLs and statuses in a
 * cloned draft. Each part is uploaded only when its URL is still empty and its source passes
 * UrlValidator. The constructor puts the needed child uploads in a ConcurrentTask, wraps that in a
 * TokenQueryTask, and adds listeners to both that pass progress and failure up to this task.
 * performWork sets the statuses and either finishes at once, fails or resumes the token task.
 * applyUploadResults copies each child's outcome into the draft, which is also this task's result.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ugcvideo.task.UploadCoverImageTask;

/**
 * Uploads a UGC video and its cover image, then stores the returned URLs in the upload item.
 */
@SuppressWarnings("unchecked")
public final class UgcVideoUploadTask extends ProgressiveTask<Void, UploadFileInfo> {
    /**
     * Every status and URL change is written here and then republished with setResult. Status
     * values: 0 once a URL is present, 1 after a failure, 2 while an upload is pending.
     */
    public UploadFileInfo uploadDraft;
    public TokenQueryTask taskGroup;
    public VideoUploadTask imageTask;
    public UploadCoverImageTask coverTask;
    /**
     * Sum of priorities along taskGroup's parent chain. It is the denominator in
     * getWeightedProgress and is returned as this task's priority.
     */
    public volatile int totalWeight;

    public UgcVideoUploadTask(String category, UploadFileInfo uploadItem, HipuAccount user) {
        // With a null item every field stays null, and performWork fails at once.
        if (uploadItem == null) {
            return;
        }

        uploadDraft = uploadItem.clone();
        setResult(uploadDraft);

        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onError(Exception t) {
            }
        };

        ConcurrentTask<String> uploadTasks = new ConcurrentTask<>();
        // For example, a draft that already has a videoUrl adds no video child, so imageTask stays
        // null.
        if (TextUtils.isEmpty(uploadDraft.videoUrl) && UrlValidator.isValid(uploadDraft.localPath)) {
            imageTask = new VideoUploadTask(uploadDraft.localPath, "fdcm-ugc");
            uploadTasks.addChild(imageTask);
        }

        // The cover source is the draft's checksum field, and the category becomes the cover
        // task's type.
        if (TextUtils.isEmpty(uploadDraft.imageUrl) && UrlValidator.isValid(uploadDraft.checksum)) {
            coverTask = new UploadCoverImageTask(uploadDraft.checksum);
            coverTask.setType(category);
            uploadTasks.addChild(coverTask);
        }

        uploadTasks.setErrorCallback(errorCallback);
        uploadTasks.addListener(new NoOpTaskListener() {
            @Override
            public void onProgress(ProgressiveTask<?, ?> task, int progress, int max) {
                // Results are copied and progress is republished only while a child is still
                // running. A tick that arrives after both children have finished changes nothing.
                if ((imageTask != null && imageTask.isProcessing()) ||
                        (coverTask != null && coverTask.isProcessing())) {
                    applyUploadResults();
                    setProgress(getWeightedProgress());
                }
            }

            @Override
            public void onFailure(ProgressiveTask<?, ?> failure) {
                // Partial results are copied before the draft is saved, so the stored record
                // carries the failed statuses and the reset progress.
                resetProgress();
                applyUploadResults();
                UploadRecordManager.getInstance().saveItem(uploadDraft);
                fail(null);
            }

            @Override
            public void onSuccess(ProgressiveTask<?, ?> result) {
                applyUploadResults();
                notifySucceeded();
            }
        });

        // This outer task is the one that execute retries and performWork resumes.
        taskGroup = new TokenQueryTask(uploadTasks);
        taskGroup.setErrorCallback(errorCallback);
        taskGroup.addListener(new NoOpTaskListener() {
            @Override
            public void onProgress(ProgressiveTask<?, ?> task, int progress, int max) {
                setProgress(getWeightedProgress());
            }

            @Override
            public void onFailure(ProgressiveTask<?, ?> task) {
                resetProgress();
                fail(null);
            }
        });

        // The weight walk starts at taskGroup, so it can only run after taskGroup is assigned.
        computeTotalWeight();
    }

    /**
     * Traverse the dependency graph to compute total weight.
     */
    public final void computeTotalWeight() {
        ProgressiveTask<?, ?> parent = taskGroup;
        while (parent != null) {
            // Adds to the existing total, so each further call increases it again.
            totalWeight += parent.getPriority();
            parent = parent.getParent();
        }
    }

    public final void applyUploadResults() {
        if (uploadDraft == null) {
            return;
        }

        // A part is touched only while its URL is still empty. A child that has neither succeeded
        // nor failed leaves the draft unchanged.
        if (TextUtils.isEmpty(uploadDraft.videoUrl) && imageTask != null) {
            if (imageTask.isSucceeded()) {
                uploadDraft.videoUrl = imageTask.getResult();
                uploadDraft.videoStatus = 0;
            } else if (imageTask.isFailed()) {
                uploadDraft.progress = 0;
                uploadDraft.videoUrl = "";
                uploadDraft.videoStatus = 1;
            }
        }

        if (TextUtils.isEmpty(uploadDraft.imageUrl) && coverTask != null) {
            if (coverTask.isSucceeded()) {
                // The checksum file is deleted on both outcomes. The URL is the second element of
                // the cover task's pair result.
                FileHashVerifier.deleteFile(uploadDraft.checksum);
                uploadDraft.imageUrl = coverTask.getResult().second;
                uploadDraft.imageStatus = 0;
            } else if (coverTask.isFailed()) {
                FileHashVerifier.deleteFile(uploadDraft.checksum);
                uploadDraft.progress = 0;
                uploadDraft.imageStatus = 1;
                uploadDraft.imageUrl = "";
            }
        }

        setResult(uploadDraft);
    }

    @Override
    public void onCancelled() {
        // Only running children are cancelled, and the children go before the wrapping token task.
        if (imageTask != null && imageTask.isProcessing()) {
            imageTask.cancel();
        }

        if (coverTask != null && coverTask.isProcessing()) {
            coverTask.cancel();
        }

        if (taskGroup != null && taskGroup.isProcessing()) {
            taskGroup.cancel();
        }
    }

    @Override
    public void execute() {
        // Progress is zeroed up the whole parent chain before the retry, so getWeightedProgress
        // starts again from 0.
        ProgressiveTask<?, ?> task = taskGroup;
        while (task != null) {
            task.setProgress(0);
            task = task.getParent();
        }

        taskGroup.retry();
    }

    @Override
    public void performWork() {
        if (uploadDraft == null) {
            fail(null);
            return;
        }

        setResult(uploadDraft);

        boolean noNeedToUploadVideo = true;
        boolean noNeedToUploadImage = true;

        if (TextUtils.isEmpty(uploadDraft.videoUrl)) {
            noNeedToUploadVideo = false;
            uploadDraft.videoStatus = 2;
        } else {
            uploadDraft.videoStatus = 0;
        }

        if (TextUtils.isEmpty(uploadDraft.imageUrl)) {
            noNeedToUploadImage = false;
            uploadDraft.imageStatus = 2;
        } else {
            uploadDraft.imageStatus = 0;
        }

        setResult(uploadDraft);

        // Both URLs are already present, so the task succeeds without starting any upload.
        if (noNeedToUploadVideo && noNeedToUploadImage) {
            notifySucceeded();
            return;
        }

        boolean hasErrors = false;
        // A missing URL with an invalid source cannot be uploaded, because the constructor added
        // no child for that part.
        if (TextUtils.isEmpty(uploadDraft.videoUrl) && !UrlValidator.isValid(uploadDraft.localPath)) {
            hasErrors = true;
        }

        if (TextUtils.isEmpty(uploadDraft.imageUrl) && !UrlValidator.isValid(uploadDraft.checksum)) {
            hasErrors = true;
        }

        if (hasErrors) {
            // Each part gets 0 if it has a URL and 1 otherwise, and the draft is republished
            // before the task fails.
            uploadDraft.videoStatus = TextUtils.isEmpty(uploadDraft.videoUrl) ? 1 : 0;
            uploadDraft.imageStatus = TextUtils.isEmpty(uploadDraft.imageUrl) ? 1 : 0;
            setResult(uploadDraft);
            fail(null);
            return;
        }

        taskGroup.resume();
    }

    @Override
    public void resetProgress() {
        taskGroup.resetProgress();
    }

    @Override
    public int getPriority() {
        return totalWeight;
    }

    public final int getWeightedProgress() {
        float progress = 0;
        ProgressiveTask<?, ?> task = taskGroup;
        while (task != null) {
            // Each link adds progress × priority ÷ totalWeight. For example, priorities 3 and 1
            // (total 4) at progress 50 and 100 give 37.5 + 25 = 62.5, which the int cast truncates
            // to 62.
            progress += (float) task.getProgress() * (float) task.getPriority() / getPriority();
            task = task.getParent();
        }

        return (int) progress;
    }
}
