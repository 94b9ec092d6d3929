/*
 * Thin wrapper over one named SharedPreferences file: each setter or remove opens an editor,
 * applies one change and commits it synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {
    public SharedPreferences prefs;

    public SharedPrefsStore(String str, Context context) {
        // Mode 0 is MODE_PRIVATE, so the file belongs to this app alone.
        this.prefs = context.getSharedPreferences(str, 0);
    }

    public void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        // commit blocks until the change is written, and its success result is ignored.
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public void remove(String key) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.remove(key);
        edit.commit();
    }
}
