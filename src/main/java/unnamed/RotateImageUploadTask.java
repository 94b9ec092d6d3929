/*
 * Runs the upload of one image as a progressive task. The constructor keeps a clone of the image
 * info and builds an UploadRatateImageTask keyed by its checksum. It nests that task in a
 * TokenQueryTask and attaches listeners to both, so their progress and outcomes flow back here.
 * performWork reports success at once if the image already has a URL, fails on an invalid
 * checksum, and otherwise starts the chain. execute zeroes progress along the chain and retries.
 * The published result is the cloned UploadFileInfo, whose imageUrl and imageStatus are filled in
 * from the upload outcome.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ugcvideo.task.UploadRatateImageTask;

public class RotateImageUploadTask extends ProgressiveTask<Void, UploadFileInfo> {
    /**
     * Holds what imageData.clone() returned. This object, not the constructor argument, is updated
     * and published through setResult.
     */
    public UploadFileInfo imageData;

    public TokenQueryTask uploadChain;
    public UploadRatateImageTask uploadTask;

    /**
     * Sum of getPriority over uploadChain and each of its parents. computeProgress divides by it
     * to weight each task's share.
     */
    public volatile int totalWeight = 0;

    public RotateImageUploadTask(String filetype, UploadFileInfo imageData,
                                 HipuAccount hipuAccount) {
        // With null input every field stays unset; performWork then fails at once.
        if (imageData == null) {
            return;
        }

        this.imageData = imageData.clone();
        setResult(this.imageData);

        uploadTask = new UploadRatateImageTask(this.imageData.checksum);
        uploadTask.setType(filetype);

        // Errors handed to this callback are dropped; a chain failure still reaches this task
        // through the onFailure listener below.
        ErrorCallback errorCallback = new ErrorCallback() {
            @Override
            public void onError(Exception e) {
            }
        };

        uploadTask.addListener(new NoOpTaskListener() {
            @Override
            public void onProgress(ProgressiveTask<?, ?> task, int progress, int max) {
                RotateImageUploadTask.this.setProgress(RotateImageUploadTask.this
                                                               .computeProgress());
            }

            @Override
            public void onFailure(ProgressiveTask<?, ?> task) {
                // Progress is reset and the failed outcome is written into imageData (empty URL,
                // status 1) before fail is signalled.
                RotateImageUploadTask.this.resetProgress();
                applyUploadResult();
                fail(null);
            }

            @Override
            public void onSuccess(ProgressiveTask<?, ?> task) {
                RotateImageUploadTask.this.resetProgress();
                applyUploadResult();
                notifySucceeded();
            }
        });

        // The chain is built after the listeners are attached to uploadTask, so its events are
        // already routed here when the chain runs it.
        uploadChain = new TokenQueryTask(uploadTask);
        uploadChain.setErrorCallback(errorCallback);
        uploadChain.addListener(new ProgressiveTask.NoOpTaskListener() {
            @Override
            public void onProgress(ProgressiveTask<?, ?> task, int progress, int max) {
                RotateImageUploadTask.this.setProgress(RotateImageUploadTask.this
                                                               .computeProgress());
            }

            @Override
            public void onFailure(ProgressiveTask<?, ?> task) {
                RotateImageUploadTask.this.resetProgress();
                fail(null);
            }
        });

        // Must run after uploadChain is assigned, because the walk starts from it.
        accumulateWeights();
    }


    public final void accumulateWeights() {
        ProgressiveTask<?, ?> job = uploadChain;
        while (job != null) {
            totalWeight += job.getPriority();
            job = job.getParent();
        }
    }

    /**
     * Copies the upload outcome into imageData and republishes it. A URL already present is kept
     * untouched.
     */
    public final void applyUploadResult() {
        if (imageData == null) {
            return;
        }

        if (TextUtils.isEmpty(imageData.imageUrl)) {
            if (uploadTask != null) {
                if (uploadTask.isSucceeded()) {
                    // On success the URL is the second element of the upload task's result, and
                    // status 0 marks the image as uploaded.
                    imageData.imageUrl = uploadTask.getResult().second;
                    imageData.imageStatus = 0;
                } else if (uploadTask.isFailed()) {
                    imageData.imageUrl = "";
                    imageData.imageStatus = 1;
                }
            }
        }
        setResult(imageData);
    }

    @Override
    public void execute() {
        // Zeroes progress on each task from uploadChain up through its parents so the retry starts
        // from 0.
        ProgressiveTask<?, ?> job = uploadChain;
        while (job != null) {
            job.setProgress(0);
            job = job.getParent();
        }

        uploadChain.retry();
    }

    @Override
    public void performWork() {
        if (imageData == null) {
            fail(null);
            return;
        }

        setResult(imageData);

        boolean resumedUpload = false;
        // An image that already has a URL counts as uploaded: status 0 and immediate success with
        // no upload. Otherwise status 2 marks it as in progress.
        if (!TextUtils.isEmpty(imageData.imageUrl)) {
            resumedUpload = true;
            imageData.imageStatus = 0;
        } else {
            imageData.imageStatus = 2;
        }
        setResult(imageData);

        if (resumedUpload) {
            notifySucceeded();
            return;
        }

        // The URL is always empty by this point, so this reduces to rejecting a checksum that
        // UrlValidator does not accept, with status 1.
        if (TextUtils.isEmpty(imageData.imageUrl) && !UrlValidator.isValid(imageData.checksum)) {
            imageData.imageStatus = 1;
            setResult(imageData);
            fail(null);
            return;
        }

        uploadChain.performWork();
    }

    @Override
    public void resetProgress() {
        uploadChain.resetProgress();
    }

    @Override
    public int getPriority() {
        return totalWeight;
    }

    public final int computeProgress() {
        float accumulatedProgress = 0;
        ProgressiveTask job = uploadChain;
        while (job != null) {
            // Each task adds weight times progress divided by totalWeight. For example, weights 3
            // and 1 (total 4) with progress 50 and 100 give 37.5 + 25 = 62.5.
            accumulatedProgress += job.getPriority() * ((float) job.getProgress()) / getPriority();
            job = job.getParent();
        }

        // The sum is truncated toward zero, so 62.5 becomes 62.
        return (int) accumulatedProgress;
    }
}
