package unnamed;

import android.app.Activity;
import android.os.Build;

/**
 * Lets a lock-screen page (LockScreenActivity) show above the keyguard. The window flag
 * FLAG_SHOW_WHEN_LOCKED that the page sets itself is ignored from Android 8.1 on, where the
 * activity has to ask for it through setShowWhenLocked.
 */
public final class ScreenLockHelper {

    private ScreenLockHelper() {
    }

    public static void apply(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
        }
    }
}
