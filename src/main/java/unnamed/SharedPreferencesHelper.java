/*
 * Stores and reads single preference values of five boxed types, choosing the typed
 * SharedPreferences call by the value's simple class name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesHelper {
    public static void put(Context context, String tag, String key, Object value) {
        // value must be non-null, since getClass() is called on it; any type other than the five
        // listed writes nothing, yet commit still runs.
        String typeName = value.getClass().getSimpleName();
        SharedPreferences.Editor editor = context.getSharedPreferences(tag, Context.MODE_PRIVATE).edit();
        if ("String".equals(typeName)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(typeName)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(typeName)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(typeName)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(typeName)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    public static Object get(Context context, String tag, String key, Object defaultValue) {
        // The default decides which type is read: passing 0 reads an int, 0L reads a long. A
        // default of any other type returns null.
        String typeName = defaultValue.getClass().getSimpleName();
        SharedPreferences prefs = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
        if ("String".equals(typeName)) {
            return prefs.getString(key, (String) defaultValue);
        } else if ("Integer".equals(typeName)) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if ("Boolean".equals(typeName)) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if ("Float".equals(typeName)) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if ("Long".equals(typeName)) {
            return prefs.getLong(key, (Long) defaultValue);
        }

        return null;
    }
}
