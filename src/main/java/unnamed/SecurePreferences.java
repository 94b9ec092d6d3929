/*
 * Stores and reads string and boolean values in one SharedPreferences file through a lazily
 * created singleton. String entries are saved and looked up under HexMd5Util.md5 of the caller's
 * key, while boolean entries use the key as given, so the two kinds never share a stored name. The
 * prefs field is filled on the first call of any method, so the store name and mode of that first
 * call decide the file that every later call uses.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SecurePreferences {
    public static SecurePreferences instance=null;
    public SharedPreferences prefs=null;

    public SecurePreferences() {}

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SecurePreferences getInstance() {

        if (instance == null) {
            instance = new SecurePreferences();
        }
        return instance;
    }

    public void putEncryptedString(Context mContext, String mStoreName, int mMode, String mKey, String mProperty) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        saveEncryptedString(mContext,mStoreName,mMode,mKey,mProperty,false);
    }

    public void saveEncryptedString(Context mContext, String mStoreName, int mMode, String mKey, String mProperty, boolean isHash) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        if(prefs==null) {
            prefs=mContext.getSharedPreferences(mStoreName,mMode);
        }
        String key = HexMd5Util.md5(mKey);
        // apply updates the in-memory values at once and writes to disk asynchronously, so
        // getEncryptedString sees the new value immediately.
        prefs.edit().putString(key, mProperty).apply();
    }

    public String getEncryptedString(Context mContext,String mStoreName,int mMode,String mKey,String defaultValue) {
        if(prefs==null) {
            prefs = mContext.getSharedPreferences(mStoreName, mMode);
        }

        // An empty store name or key returns null without reading anything.
        String key = !TextUtils.isEmpty(mStoreName) && !TextUtils.isEmpty(mKey) ? mKey : null;

        if (key != null) {
            if(prefs==null) {
                prefs=mContext.getSharedPreferences(mStoreName,mMode);
            }
            key = HexMd5Util.md5(key);
            String res= prefs.getString(key, defaultValue);

            // An empty stored value, or an empty defaultValue when the entry is missing, comes
            // back as null rather than "".
            return !TextUtils.isEmpty(res)?res:null;
        } else {
            return null;
        }
    }

    public void putBoolean2(Context mContext, String mStoreName, int mMode, String mKey, boolean value) {
        if(prefs==null) {
            prefs=mContext.getSharedPreferences(mStoreName,mMode);
        }
        prefs.edit().putBoolean(mKey, value).apply();
    }

    public boolean getBoolean(Context mContext, String mStoreName, int mMode, String mKey, boolean defaultValue) {
        if(prefs==null) {
            prefs=mContext.getSharedPreferences(mStoreName,mMode);
        }
        return prefs.getBoolean(mKey, defaultValue);
    }

}
