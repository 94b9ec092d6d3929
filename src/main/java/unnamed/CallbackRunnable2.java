/*
 * A Runnable that, when run, passes its stored task to the owner's addBackgroundTaskInternal, so
 * the call can be posted to a queue.
 */
package unnamed;

public class CallbackRunnable2 implements Runnable {

    public final ReadOrderTaskManager owner;
    public final BaseDownloadTask task;

    public CallbackRunnable2(ReadOrderTaskManager owner, BaseDownloadTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        owner.addBackgroundTaskInternal(task);
    }
}
