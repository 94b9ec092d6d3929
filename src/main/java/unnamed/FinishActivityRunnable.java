package unnamed;

import android.app.Activity;

/**
 * A Finish runnable to finish the activity.
 */

public final class FinishActivityRunnable implements Runnable {

    /**
     * The activity stays referenced for as long as this runnable is held.
     */
    public final Activity activity;

    public FinishActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
