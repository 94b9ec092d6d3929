/*
 * Persists a set of strings under one key in the private "ad_global_pref" preferences file. The
 * file is reached through a lazily created singleton whose constructor needs AdvertisementModule's
 * application context to be ready.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class AdGlobalPreferences {

    /**
     * Fallback that getWhiteList uses when nothing has been stored yet; it starts out empty.
     */
    public static final Set<String> DEFAULT_WHITE_LIST;
    static {
        DEFAULT_WHITE_LIST = new HashSet<String>();
    }

    public final SharedPreferences prefs;
    public static AdGlobalPreferences instance;

    public static AdGlobalPreferences getInstance() {
        if (instance == null) {
            synchronized (AdGlobalPreferences.class) {
                if (instance == null) {
                    instance = new AdGlobalPreferences();
                }
            }
        }
        return instance;
    }

    public AdGlobalPreferences() {
        prefs = AdvertisementModule.getAppContext()
                .getSharedPreferences("ad_global_pref", Context.MODE_PRIVATE);
    }

    public void setWhiteList(HashSet<String> whiteList) {
        prefs.edit()
                .putStringSet("splash_scheme_white_list", whiteList)
                .apply();
    }

    public Set<String> getWhiteList() {
        Set<String> orig = prefs.getStringSet("splash_scheme_white_list", DEFAULT_WHITE_LIST);
        // Copies the stored set, so callers can change the result without touching the set that
        // SharedPreferences returned.
        return new HashSet<>(orig);
    }
}
