package unnamed;

import android.app.Activity;

/**
 * Rebuilds an activity after night mode was switched on another screen, so it is drawn again
 * with the new theme. Posted with a short delay from onResume.
 */
public class NightModeRunnable implements Runnable {
    public final Activity activity;

    public NightModeRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.recreate();
        }
    }
}
