package com.calvofen.support.util;

import android.os.SystemProperties;

/**
 * The phone's ColorOS version as a code: the major number of ro.build.version.opporom
 * ("V3.0" gives 3), 0 when the phone does not run ColorOS.
 */
public final class ColorOSVersionUtil {

    private ColorOSVersionUtil() {
    }

    public static int getColorOSVersionCode() {
        String version = SystemProperties.get("ro.build.version.opporom", "");
        StringBuilder digits = new StringBuilder();
        for (char c : version.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            } else if (digits.length() > 0) {
                break;
            }
        }
        return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
    }
}
