/*
 * Queue listener that advances a ChapPackDownloadTask to its next chapter on each tick.
 */
package unnamed;

public class PlaybackCountdownCallback implements ChapterTaskQueue.QueueListener {

    public final ChapPackDownloadTask task;

    public PlaybackCountdownCallback(ChapPackDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onTick() {
        // For example, lastChapterId 9 and endIndex 10 give currentIndex 10 and start;
        // lastChapterId 10 gives 11, which is past the end, so the flag is set and resume runs. An
        // endIndex of -1 skips the bound check.
        if (!this.task.progressDialogShown) {
            // Advance to the next chapter, or stop once past the pack's last index
            ChapPackDownloadTask task = this.task;
            task.currentIndex = task.lastChapterId + 1;
            if (this.task.chapPackInfo.endIndex != -1
                    && this.task.currentIndex > this.task.chapPackInfo.endIndex) {
                this.task.progressDialogShown = true;
                this.task.resume();
                return;
            }
            this.task.start();
        } else {
            // Once the flag is set, each tick reports the next index to the listener, if there is
            // one, and then pauses the task.
            if (this.task.progress != null) {
                this.task.progress.currentIndex = this.task.lastChapterId + 1;
                if (this.task.progressListener != null) {
                    this.task.progressListener.onEventProgress(this.task.progress, true);
                }
            }
            this.task.pause();
        }
    }

    @Override
    public void onStop() {

    }
}
