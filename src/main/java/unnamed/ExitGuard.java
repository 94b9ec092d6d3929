package unnamed;

import android.os.SystemClock;

/**
 * Double-press-to-exit on the home screen: the first back press only arms the guard (the screen
 * warns), a second one within two seconds lets the app exit.
 */
public class ExitGuard {

    private static final long EXIT_WINDOW_MS = 2000L;

    private long armedAt;

    /** True when this press follows an earlier one within the window; otherwise arms the guard. */
    public boolean tryExit() {
        long now = SystemClock.elapsedRealtime();
        if (armedAt > 0 && now - armedAt <= EXIT_WINDOW_MS) {
            armedAt = 0;
            return true;
        }
        armedAt = now;
        return false;
    }
}
