/*
 * Detects the device vendor and its ROM. Brand and model are lower-cased once when the class loads
 * and matched by substring. The ROM tag is found by running getprop for a few system properties,
 * at most once, and is then cached. The vendor checks combine the substring matches with
 * hasRomTag, and the target and supported methods just forward to those checks.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtil {
    public static final String model;
    public static final String brand;

    static {
        int SDK_INT = Build.VERSION.SDK_INT;

        // Lower-casing once lets every contains check compare against lowercase literals.
        model = Build.MODEL.toLowerCase();
        brand = Build.BRAND.toLowerCase();
    }

    public static String getBrand() {
        return brand;
    }

    public static String getModel() {
        return model;
    }

    public static boolean isEmui() {
        return hasRomTag("EMUI");
    }

    public static boolean isHuaweiDevice() {
        // A match on either substring in brand or model, or the ROM tag, is enough, so any one
        // signal makes this true.
        return model.contains("huawei") || brand.contains("honor") || model.contains("honor") ||
                brand.contains("huawei") || isEmui();
    }

    public static boolean isMiui() {
        return hasRomTag("MIUI");
    }

    public static boolean isOppoDevice() {
        return model.contains("oppo") || brand.contains("oppo") || isOppoRom();
    }

    public static boolean isOppoRom() {
        return hasRomTag("OPPO");
    }

    /** Launcher shortcuts are offered first on the OPPO ROM (ColorOS) this build ships for. */
    public static boolean isPrimaryTargetRom() {
        return isOppoRom();
    }

    /** ... and on OPPO hardware whose ROM tag is not OPPO's. */
    public static boolean isSecondaryTargetRom() {
        return isOppoDevice();
    }

    public static boolean isSamsungDevice() {
        return model.contains("samsung") || brand.contains("samsung");
    }

    public static boolean isVivoDevice() {
        return model.contains("vivo") || brand.contains("vivo") || isVivoRom();
    }

    public static boolean isVivoRom() {
        return hasRomTag("VIVO");
    }

    public static boolean isXiaomiDevice() {
        return brand.contains("xiaomi") || isMiui();
    }

    /**
     * The ROM whose windows need the special handling (Huawei's EMUI: its views get their size
     * only after layout, and its split screen keeps a paused activity visible), as
     * RomChecker.isSupported.
     */
    public static boolean isSupportedRom() {
        return isHuaweiDevice();
    }

    /** A ROM with its own split screen, on which a paused activity can still be visible. */
    public static boolean isMultiWindowRom() {
        return isSupportedRom();
    }

    /**
     * Holds the tag found by detection; it stays null when no property matched.
     */
    public static String cachedRom;
    public static boolean romChecked;

    public static boolean hasRomTag(String tag) {
        // Once a tag is cached, each call is a plain string comparison and no process is started.
        String mockRom = cachedRom;
        if (mockRom != null) {
            return mockRom.equals(tag);
        }
        // Detection runs at most once. If nothing matched, cachedRom stays null and later calls
        // reach the final comparison with null, returning false without running getprop again.
        if (!romChecked) {
            romChecked = true;
            // Properties are probed in a fixed order and the first non-empty one wins, so a device
            // reporting two of them gets only the first tag.
            if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                mockRom = "MIUI";
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
                mockRom = "EMUI";
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"))) {
                mockRom = "OPPO";
            } else if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.rom"))) {
                mockRom = "VIVO";
            }
            cachedRom = mockRom;
        }

        // Calling equals on tag means a null mockRom gives false; tag itself must not be null.
        return tag.equals(mockRom);
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first output line is read. An unset property yields an empty line or null,
            // and TextUtils.isEmpty treats both as absent.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // On IOException the error is logged and null is returned, which hasRomTag treats as
            // an unset property.
            Logger4.errorWithThrowable("RomUtil", "Unable to read prop " + propName, ex);
            return null;
        } finally {
            // Closing in finally covers the case where readLine throws before the close in the try
            // block runs.
            if (input != null) {
                try {
                    //noinspection ThrowFromFinallyBlock
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }
}
