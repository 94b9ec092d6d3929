/*
 * Reports whether the running SDK level is KITKAT or KITKAT_WATCH, that is, 19 or 20.
 */
package unnamed;

import android.os.Build;

public class DeviceChecks {
    public static boolean isKitKat() {
        int sdk = Build.VERSION.SDK_INT;
        return sdk >= Build.VERSION_CODES.KITKAT && sdk <= Build.VERSION_CODES.KITKAT_WATCH;
    }
}
