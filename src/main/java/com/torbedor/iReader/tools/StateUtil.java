package com.torbedor.iReader.tools;

import com.torbedor.iReader.DB.SPHelper;

/**
 * Whether cached comic danmaku counts may be used before they were refreshed once (a setting;
 * on by default).
 */
public class StateUtil {

    public static final String KEY = "danmu_cache_enabled";

    public static boolean isEnabled() {
        return SPHelper.getInstance().getBoolean(KEY, true);
    }
}
