/*
 * Lazily created singleton wrapping the SharedPreferences file "chameleon", opened in private mode
 * (0), for string and boolean settings. getInstance uses double-checked locking on the volatile
 * field, so only the first Context passed is ever used, and peekInstance returns null until that
 * first call. Writes use apply, which commits asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class ChameleonPreferences {

  public static volatile ChameleonPreferences instance;

  public SharedPreferences preferences;

  public ChameleonPreferences(Context context) {
    preferences = context.getSharedPreferences("chameleon", 0);
  }

  public static ChameleonPreferences peekInstance() {
    return instance;
  }

  public static ChameleonPreferences getInstance(Context context) {
    if (instance == null) {
      synchronized (ChameleonPreferences.class) {
        if (instance == null) {
          instance = new ChameleonPreferences(context);
        }
      }
    }
    return instance;
  }

  public void putString(String key, String value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, value);
    editor.apply();
  }

  public String getString(String key, String defValue) {
    return preferences.getString(key, defValue);
  }

  /**
   * The Boolean is unboxed by putBoolean, so a null value throws NullPointerException.
   */
  public void putBoolean(String key, Boolean value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(key, value);
    editor.apply();
  }
  public boolean getBoolean(String key, boolean defValue) {
    return preferences.getBoolean(key, defValue);
  }
}
