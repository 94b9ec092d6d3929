package com.torbedor.iReader.tools;

import com.torbedor.iReader.DB.SPHelper;

/**
 * Server switch for syncing the reading time on the shelf (stored from the server's settings;
 * on unless the server turned it off).
 */
public class ConfigSwitch {

    public static final String KEY = "config_read_time_sync";

    public static boolean isEnabled() {
        return SPHelper.getInstance().getBoolean(KEY, true);
    }
}
