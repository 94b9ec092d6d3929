package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

import java.util.Set;

/**
 * A named SharedPreferences file with typed get/put helpers, the base of the app's small
 * preference stores (account, app state, permissions, festival header, ...). The file is opened
 * on first use, so a store can be created before the application context is set; every put
 * writes through (apply).
 */
public abstract class BaseRequest4 {
    public final String name;
    /** Whether the file is shared with the app's other processes. */
    public final boolean multiProcess;
    public SharedPreferences preferences;

    public BaseRequest4(String name) {
        this(name, false);
    }

    public BaseRequest4(String name, boolean multiProcess) {
        this.name = name;
        this.multiProcess = multiProcess;
    }

    @SuppressWarnings("deprecation")
    public SharedPreferences getPreferences() {
        if (preferences == null) {
            Context context = HipuApplication.getInstance().getApplicationContext();
            preferences = context.getSharedPreferences(name,
                    multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }

    public String get(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public void put(String key, String value) {
        edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return get(key, defaultValue);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getPreferences().getStringSet(key, defaultValue);
    }

    public boolean loadFlag(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public void saveFlag(String key, boolean value) {
        put(key, value);
    }

    public String getStringPreference(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public void setStringPreference(String key, String value) {
        put(key, value);
    }

    public boolean getBooleanPreference(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public void setBooleanPreference(String key, boolean value) {
        put(key, value);
    }

    public int getIntPreference(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public void setIntPreference(String key, int value) {
        put(key, value);
    }
}
