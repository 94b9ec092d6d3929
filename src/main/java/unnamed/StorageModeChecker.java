package unnamed;

import android.os.Build;
import android.os.Environment;

/**
 * Tells whether the app still has the legacy (pre-scoped) view of shared storage on Android 10
 * and later, so DeviceFingerManager can keep using the plain shared file instead of MediaStore.
 */
public final class StorageModeChecker {
    public static final StorageModeChecker instance = new StorageModeChecker();

    private StorageModeChecker() {
    }

    public boolean isLegacyForced() {
        return Build.VERSION.SDK_INT >= 29 && Environment.isExternalStorageLegacy();
    }
}
