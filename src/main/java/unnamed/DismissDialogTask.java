/*
 * Runnable that closes the owner's dialog if it is currently showing. It first removes pending
 * messages with code 1 from the owner's handler, then dismisses the dialog, logging any exception.
 */
package unnamed;

import com.alipay.sdk.widget.a_2;

public class DismissDialogTask implements Runnable {

    public final a_2 owner;

    public DismissDialogTask(a_2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The dialog getter is called again inside the body, so a null or hidden dialog skips the
        // work entirely.
        if (a_2.c(owner) != null && a_2.c(owner).isShowing()) {
            try {
                a_2.e(owner).removeMessages(1);
                a_2.c(owner).dismiss();
            } catch (Exception e) {
                Logger2.logThrowable(e);
            }
        }
    }
}
