/*
 * Keeps string values encrypted in a named preferences file. saveValue encrypts with
 * StringCipher's key and writes one key/value pair, and loadValue reads the stored text back and
 * decrypts it. Both methods lock on the class, so reads and writes through this class never
 * interleave.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public class EncryptedStore
{
  public static String loadValue(Context context, String filename, String key)
  {
    synchronized (EncryptedStore.class)
    {
      String value = null;
      // Returns null for a null context, an empty filename or key, a missing value, or any failure
      // while decrypting.
      if (context != null && !StringUtils2.isEmpty(filename) && !StringUtils2.isEmpty(key)) {
        try
        {
          value = PreferenceUtils.getString2(context, filename, key, "");
          if (StringUtils2.isEmpty(value)) {
            return null;
          }
          value = StringCipher.decrypt(StringCipher.getKey(), value);
          return value;
        }
        catch (Throwable e) {}
      }
      return null;
    }
  }
  
  public static void saveValue(Context context, String filename, String key, String value)
  {
    synchronized (EncryptedStore.class)
    {
      if ((StringUtils2.isEmpty(filename)) || (StringUtils2.isEmpty(key)) || (context == null)) {
        return;
      }
      try
      {
        // Any error during encryption or writing is discarded, and nothing is stored.
        value = StringCipher.encrypt(StringCipher.getKey(), value);
        HashMap<String, String> map = new HashMap();
        map.put(key, value);
        PreferenceUtils.putStrings(context, filename, map);
        return;
      }
      catch (Throwable e) {}
    }
  }
}
