package unnamed;

import android.app.Activity;

/**
 * Closes the screen that received a share from another app once the share went to the service
 * (ReceiveShareActivity shows nothing itself).
 */
public class ReceiveShareRunnable implements Runnable {

    public final Activity activity;

    public ReceiveShareRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
