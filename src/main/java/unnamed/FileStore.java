package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Backend of the JS bridge storage that keeps its values across restarts: every value is also
 * written to the preferences file "storage_file", from which a value missing in memory is read.
 */
public class FileStore extends StoreBase {

    public FileStore() {
        super("file");
    }

    public SharedPreferences prefs() {
        return ContextHolder5.getAppContext().getSharedPreferences("storage_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public synchronized String read(String entryKey) {
        String value = super.read(entryKey);
        if (value == null) {
            value = prefs().getString(entryKey, null);
            if (value != null) {
                super.write(entryKey, value);
            }
        }
        return value;
    }

    @Override
    public synchronized void write(String entryKey, String value) {
        super.write(entryKey, value);
        prefs().edit().putString(entryKey, value).apply();
    }

    @Override
    public synchronized void remove(String entryKey) {
        super.remove(entryKey);
        prefs().edit().remove(entryKey).apply();
    }
}
