package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the device-identifier provider: keeps the identifiers that are costly or unstable to
 * read again (the generated unique id, the guest device id, OAID/VAID/AAID) in their own
 * preferences file, so they stay the same across starts.
 */
public abstract class BaseDeviceIdentifiers implements DeviceInfoProvider {

    public static final String PREFS_NAME = "device_identifiers";

    public SharedPreferences getIdentifierPrefs() {
        return ContextHolder4.getCurrentContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value of key, or defaultValue when none is stored. */
    public String getStoredValue(String key, String defaultValue) {
        return getIdentifierPrefs().getString(key, defaultValue);
    }

    public void storeValue(String key, String value) {
        getIdentifierPrefs().edit().putString(key, value).apply();
    }
}
