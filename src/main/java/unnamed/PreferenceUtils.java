/*
 * Reads and writes string values in a named SharedPreferences file opened in mode 0, which is
 * private mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class PreferenceUtils {
    public static String getString2(Context context, String prefsName, String name, String defaultValue) {
        return context.getSharedPreferences(prefsName, 0).getString(name, defaultValue);
    }

    /**
     * Puts every entry of params into one editor and commits them together synchronously; an empty
     * map still commits.
     */
    public static void putStrings(Context context, String prefsName, Map<String, String> params) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, 0).edit();
        if (edit != null) {
            for (String key : params.keySet()) {
                edit.putString(key, params.get(key));
            }
            edit.commit();
        }
    }
}
