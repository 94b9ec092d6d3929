/*
 * Saves three values from a FileInfo into shared preferences, under keys prefixed with the from
 * string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ThirdAuthStorage {

    private static final String STORAGE = "ThirdAuthorAndroidKeeper";
    private static final String UID = "_ThirdAuthorAndroidKeeperUid";
    private static final String TOKEN = "_ThirdAuthorAndroidKeeperAccessToken";
    private static final String EXPIRE = "_ThirdAuthorAndroidKeeperExpiresIn";

    public static void saveAuthInfo(Context context, String from, FileInfo info) {
        if (context == null || info == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(STORAGE, Context.MODE_APPEND);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Keys are from plus a suffix; for example, from "x" gives
        // "x_ThirdAuthorAndroidKeeperUid", so each from value keeps its own entries. name, path
        // and size go under the uid, token and expire keys.
        editor.putString(from + UID, info.name);
        editor.putString(from + TOKEN, info.path);
        editor.putLong(from + EXPIRE, info.size);
        // commit writes synchronously; its boolean result is not checked.
        editor.commit();
    }
}
