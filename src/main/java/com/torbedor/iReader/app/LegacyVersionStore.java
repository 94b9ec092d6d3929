package com.torbedor.iReader.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where older versions of the reader kept their version number (preferences file "iReader_" plus
 * the store version), read once to carry it over into the current settings.
 */
public class LegacyVersionStore {

    private static final String KEY = "iReader_version";

    private static SharedPreferences prefs(int storeVersion) {
        return APP.getAppContext().getSharedPreferences("iReader_" + storeVersion, Context.MODE_PRIVATE);
    }

    public static boolean hasLegacyVersion(int storeVersion) {
        return prefs(storeVersion).contains(KEY);
    }

    public static String getLegacyVersion(int storeVersion) {
        return prefs(storeVersion).getString(KEY, "");
    }
}
