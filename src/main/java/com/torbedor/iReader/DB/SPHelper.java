package com.torbedor.iReader.DB;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The reader's lasting key-value settings (one SharedPreferences file). Values survive updates and
 * go into backups; short-lived flags belong in {@link SPHelperTemp}.
 */
public class SPHelper {

    public static final String PREFS_NAME = "com.torbedor.iReader_setting";
    /** Whether other readers' ideas are shown in books (on unless the reader turned them off). */
    public static final String KEY_IDEA_SWITCH = "idea_switch";

    private static volatile SPHelper sInstance;

    private final String mName;
    private SharedPreferences mPrefs;

    protected SPHelper(String name) {
        mName = name;
    }

    public static SPHelper getInstance() {
        if (sInstance == null) {
            synchronized (SPHelper.class) {
                if (sInstance == null) {
                    sInstance = new SPHelper(PREFS_NAME);
                }
            }
        }
        return sInstance;
    }

    protected SharedPreferences prefs() {
        if (mPrefs == null) {
            mPrefs = APP.getAppContext().getSharedPreferences(mName, APP.getPreferenceMode());
        }
        return mPrefs;
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public boolean isIdeaSwitchOn() {
        return getBoolean(KEY_IDEA_SWITCH, true);
    }

    /** Whether the reading screen shows other readers' ideas (its "more" menu switches it). */
    public void setIdeaSwitch(boolean on) {
        setBoolean(KEY_IDEA_SWITCH, on);
    }
}
