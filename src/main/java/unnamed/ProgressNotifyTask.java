/*
 * Reports a ProgressSource's percent, bytes read and total length to one listener.
 */
package unnamed;

public class ProgressNotifyTask implements Runnable {

    public final ProgressSource source;
    public final ImageLoadListener4 listener;

    public ProgressNotifyTask(ProgressSource source, ImageLoadListener4 listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The values are read when run executes, not when the task is queued, so a delayed run
        // reports newer counts.
        listener.onProgress(source.progress,
                source.lastReportedBytes,
                source.owner.contentLength());
    }
}
