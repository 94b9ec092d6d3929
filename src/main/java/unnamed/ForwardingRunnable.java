/*
 * Runs the task held by the wrapped holder's owner. wrapped.owner and its task must be non-null
 * when run is called.
 */
package unnamed;

public class ForwardingRunnable implements Runnable {
    public final TaskHolder wrapped;

    public ForwardingRunnable(TaskHolder runnable) {
        this.wrapped = runnable;
    }
    @Override
    public void run() {
        wrapped.owner.task.run();
    }
}
