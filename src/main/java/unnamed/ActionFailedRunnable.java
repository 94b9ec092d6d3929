/*
 * Runnable that, when run, tells the owning listener's callback that the action failed, passing
 * null.
 */
package unnamed;

public class ActionFailedRunnable implements Runnable {
    public final PageDataHttpListener owner;

    public ActionFailedRunnable(PageDataHttpListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.callback.onActionFailed(null);
    }
}
