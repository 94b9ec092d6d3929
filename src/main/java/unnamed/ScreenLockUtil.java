package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Whether the device's screen is locked (the keyguard shows), read from KeyguardManager. Prompts
 * such as the login popup stay hidden while it is.
 */
public final class ScreenLockUtil {

    private ScreenLockUtil() {
    }

    public static boolean isLocked() {
        Context context = ContextHolder4.getContext();
        if (context == null) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
