/*
 * Classifies the OS version read from a system property as -1, 0 or 1. supportsVivoFeature is true
 * only on API level M or later with a result of 1.
 */
package unnamed;

import android.os.Build;

import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

/**
 * Checks the vivo OS version of the current device.
 */
public class VivoCompat {

    public static boolean supportsVivoFeature() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getVivoSupportLevel() > 0;
    }

    /*
    -1:not vivo
    0:vivo not support
    1:vivo support
    */
    public static int getVivoSupportLevel() {
        String osVersion = Util.getSystemProperty("ro.vivo.os.version");
        // If the property is missing or empty, the result is -1.
        if (StringUtils2.isEmpty(osVersion)) {
            return -1;
        }
        try {
            String[] version = osVersion.split("\\.");
            // One or two version parts: "2" gives 0 and "3" gives 1; "2.5" and "1.9" give 0, while
            // "2.6" gives 1.
            if ((version.length == 1 && Integer.valueOf(version[0]) <= 2) ||
                    (version.length == 2 && (Integer.valueOf(version[0]) < 2 || (Integer.valueOf(version[0]) == 2 && Integer.valueOf(version[1]) <= 5)))
                    ) {
                return 0;
            }
            // Three or more parts use a strict minor check: "2.4.1" gives 0, but "2.5.1" gives 1.
            if (version.length > 2 && (Integer.valueOf(version[0]) < 2
                    || (Integer.valueOf(version[0]) == 2 && Integer.valueOf(version[1]) < 5))) {
                return 0;
            }

            return 1;

        } catch (Throwable e) {
            // A non-numeric part throws NumberFormatException, which is caught here and gives 0.
            return 0;
        }
    }
}
