/*
 * Runnable that pauses the timer of the given DanmuController and then calls its clearAllOf
 * helper.
 */
package unnamed;

public class DeferredCallRunnable implements Runnable {
    public final DanmuController target;

    public DeferredCallRunnable(DanmuController controller) {
        target = controller;
    }

    @Override
    public void run() {
        DanmuController.getTimerOf(this.target).pause();
        DanmuController.clearAllOf(this.target);
    }
}
