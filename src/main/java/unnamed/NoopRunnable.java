/*
 * Runnable whose run does nothing, for places that need a Runnable but have no work.
 */
package unnamed;

public class NoopRunnable implements Runnable {
    @Override
    public void run() {

    }
}
