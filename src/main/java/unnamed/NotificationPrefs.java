/*
 * Static helpers that read and write string sets in the SharedPreferences file
 * "notification_invalid_data", fetched through ContextHolder4 on each call. Writes use apply,
 * which saves asynchronously. Reads return null for an absent key.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public class NotificationPrefs {
    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static SharedPreferences getPreferences() {
        return ContextHolder4.getPreferences("notification_invalid_data");
    }

    public static void putStringSet2(String key, Set<String> value) {
        getEditor().putStringSet(key, value).apply();
    }

    public static Set<String> getStringSet(String key) {
        return getStringSet2(key);
    }

    public static void putStringSet(String key, Set<String> value) {
        putStringSet2(key, value);
    }

    public static Set<String> getStringSet2(String key) {
        return getPreferences().getStringSet(key, null);
    }
}
