/*
 * Typed read and write helpers over SharedPreferences. The Java type of the default on reads, or
 * of the value on writes, chooses the getter or putter; overloads without a file name use the
 * share_data file, and overloads without a Context take one from ContextHolder4. Every write and
 * remove ends with apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefUtil {
    static final String NAME = "share_data";

    public static Object getPref(String name, Object def) {
        Context ctx = ContextHolder4.getCurrentContext();
        return getPref(ctx, name, def);
    }

    public static void putPref(String name, Object def) {
        Context ctx = ContextHolder4.getCurrentContext();
        putPref(ctx, name, def);
    }

    public static Object getPref(Context ctx, String name, Object def) {
        return getPrefValue(NAME, ctx, name, def);
    }

    public static void putPref(Context ctx, String name, Object def) {
        putPrefValue(NAME, ctx, name, def);
    }

    public static Object getPrefValue(String tableName, Context ctx, String name, Object def) {
        Object value = null;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences pref = ctx.getSharedPreferences(tableName, 0);
        // A default of 5 reads an int and "" reads a string; a null default reads a string with no
        // default, and a default of any other type, such as a Set, returns null.
        if (def instanceof String) {
            value = pref.getString(name, (String) def);
        } else if (def instanceof Integer) {
            value = pref.getInt(name, (Integer) def);
        } else if (def instanceof Boolean) {
            value = pref.getBoolean(name, (Boolean) def);
        } else if (def instanceof Float) {
            value = pref.getFloat(name, (Float) def);
        } else if (def instanceof Long) {
            value = pref.getLong(name, (Long) def);
        } else if (def == null) {
            value = pref.getString(name, null);
        }
        return value;
    }

    public static void putPrefValue(String tableName, Context ctx, String name, Object value) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(tableName, 0).edit();
        // The runtime type of value picks the putter, e.g. 3L is stored as a long; a Set is stored
        // as a string set, its elements taken to be Strings.
        if (value instanceof String) {
            editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(name, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(name, (Set<String>) value);
        } else if (value == null) {
            editor.remove(name);
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * 获取指定表的boolean
     */
    public static boolean getBoolean(String name, Context ctx, String key, boolean def) {
        return ctx.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static String getString(String tableName, Context ctx, String name, String def) {
        return (String) getPrefValue(tableName, ctx, name, def);
    }

    public static int getInt(String tableName, Context ctx, String name, int def) {
        // The int default is boxed to an Integer, so getPrefValue takes its getInt branch.
        Integer value = (Integer) getPrefValue(tableName, ctx, name, def);
        if (value != null) {
            return value;
        } else {
            return def;
        }
    }

    public static int getInt(Context ctx, String name, int def) {
        return getInt(NAME, ctx, name, def);
    }

    public static long getLong(String tableName, Context ctx, String name, long def) {
        // The long default is boxed to a Long, so getPrefValue takes its getLong branch.
        Object value = getPrefValue(tableName, ctx, name, def);
        if (value instanceof Long) {
            return ((Long) value).longValue();
        }
        return 0;
    }

    public static void remove(String name) {
        Context ctx = ContextHolder4.getCurrentContext();
        remove(ctx, name);
    }

    public static void putInt(String tableName, Context ctx, String name, int value) {
        putPrefValue(tableName, ctx, name, value);
    }

    public static void remove(Context ctx, String name) {
        remove(NAME, ctx, name);
    }

    public static void putInt(Context ctx, String name, int value) {
        putInt(NAME, ctx, name, value);
    }

    public static void remove(String tableName, Context ctx, String name) {
        SharedPreferences pref = ctx.getSharedPreferences(tableName, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(name);
        editor.apply();
    }
}
