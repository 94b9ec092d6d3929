/*
 * Runs the subclass's execute() with the current thread renamed to a fixed prefix plus a name
 * formatted from the constructor arguments.
 */
package unnamed;

public abstract class NamedThreadRunnable implements Runnable {
    public final String threadName;

    public NamedThreadRunnable(String threadName, Object... objects) {
        this.threadName = HostUtils.format(threadName, objects);
    }

    @Override
    public final void run() {
        String oldThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName("tt_pangle_thread_" + this.threadName);

        try {
            this.execute();
        } finally {
            Thread.currentThread().setName(oldThreadName);
        }

    }

    public abstract void execute();
}
