/*
 * Static helpers that check for API level 21 or 23 and above and reject a null value with an
 * IllegalArgumentException carrying the given message.
 */
package unnamed;

import android.os.Build;

public class CompatUtils {
    public static boolean isAtLeastL() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
