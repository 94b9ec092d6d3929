package unnamed;

import android.content.SharedPreferences;

/**
 * Base of the push token providers: each gives the token it reports for a push channel type
 * ("huawei", "vivo", "getui" ...) and keeps its values in the app's global preferences
 * ("global_pref", the file PushIdProvider also reads the custom device id from).
 */
public abstract class BasePushTokenProvider {

    /** The token this provider reports for the given push channel type. */
    public abstract String getPushToken(String pushType);

    public final SharedPreferences getPrefs() {
        return ContextHolder4.getCurrentContext().getSharedPreferences("global_pref", 0);
    }

    /** The stored string under key, or defValue when none is stored. */
    public final String getPref(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    /** Stores value under key. */
    public final void putPref(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
