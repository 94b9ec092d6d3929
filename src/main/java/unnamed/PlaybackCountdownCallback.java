package unnamed;

public class PlaybackCountdownCallback implements CountdownTimer.CountdownListener {

    public final ChapPackDownloadTask task;

    public PlaybackCountdownCallback(ChapPackDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onTick() {
        if (!ChapPackDownloadTask.isProgressDialogShown(this.task)) {
            // Advance to the next chapter, or stop once past the pack's last index
            ChapPackDownloadTask task = this.task;
            ChapPackDownloadTask.setCurrentIndex(task, ChapPackDownloadTask.getLastChapterId(task) + 1);
            // An endIndex of -1 means there is no upper bound. Example: with last chapter 9 and
            // endIndex 9, the index becomes 10, so the dialog is marked shown and the task resumes
            // instead of starting.
            if (ChapPackDownloadTask.getChapPackBookInfo(this.task).endIndex != -1
                    && ChapPackDownloadTask.getCurrentIndex(this.task) > ChapPackDownloadTask.getChapPackBookInfo(this.task).endIndex) {
                ChapPackDownloadTask.setProgressDialogShown(this.task, true);
                ChapPackDownloadTask.invokeResumeTask(this.task);
                return;
            }
            this.task.start();
        } else {
            // When the dialog is shown, progress reports the next chapter before the task pauses.
            // A null progress skips straight to pausing.
            if (ChapPackDownloadTask.getProgress(this.task) != null) {
                ChapPackDownloadTask.getProgress(this.task).chapterIndex = ChapPackDownloadTask.getLastChapterId(this.task) + 1;
                if (ChapPackDownloadTask.getProgressListener(this.task) != null) {
                    ChapPackDownloadTask.getProgressListener(this.task).onEventProgress(ChapPackDownloadTask.getProgress(this.task), true);
                }
            }
            ChapPackDownloadTask.invokePauseTask(this.task);
        }
    }

    @Override
    public void onStop() {

    }
}
