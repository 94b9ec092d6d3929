/*
 * Tells the listener's callback that the action failed, passing null, when run.
 */
package unnamed;

public class FailureRunnable implements Runnable {

    public final PageDataHttpListener mListener;

    public FailureRunnable(PageDataHttpListener l) {
        mListener = l;
    }

    @Override
    public void run() {
        mListener.callback.onActionFailed(null);
    }
}
