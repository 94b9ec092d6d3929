package unnamed;

import android.app.Activity;

/**
 * Rebuilds the push list screen after the night mode changed, so it is drawn with the new theme.
 */
public class PushRecreateRunnable implements Runnable {

    public final Activity activity;

    public PushRecreateRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.recreate();
        }
    }
}
