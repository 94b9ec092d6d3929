/*
 * Helpers around SharedPreferences, all opened with mode 0 (Context.MODE_PRIVATE). The plain
 * getters and putters wrap each call in a catch that logs the error, and the getters then fall
 * back to the default. Putters only stage changes on an Editor, so the usual order is openEditor,
 * then put or removeKey calls, then applyEditor. The encrypted pair stores a string as encrypted
 * bytes turned into text. Its key is made from device id bytes and its half key is the key's first
 * half; both are cached in static fields shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;

public final class EncryptedPrefs {
    public String prefsName;
    public static byte[] halfKeyBytes;
    public static byte[] keyBytes;

    public EncryptedPrefs(String prefsName) {
        // An all-digit name is replaced by "SPUtil" before NameCodec.encode, and the encoded
        // result becomes the preferences file used by getString3 and putEncrypted.
        prefsName = TextUtils.isDigitsOnly(prefsName) ? "SPUtil" : prefsName;
        this.prefsName = NameCodec.encode(prefsName);
    }

    /**
     * Returns null for a null context, but returns defaultResult when the read fails, for example
     * when the stored value is not a String.
     */
    public static String getStringPref(Context context, String spName, String keyName, String defaultResult) {
        if (context == null) {
            return null;
        } else {
            try {
                return context.getSharedPreferences(spName, 0).getString(keyName, defaultResult);
            } catch (Throwable e) {
                ErrorLogger.log(e, "csp", "gsv");
                return defaultResult;
            }
        }
    }

    /**
     * Unlike getStringPref, there is no context check: a null context throws inside the try, is
     * logged, and yields defaultResult.
     */
    public static boolean getBoolean(Context context, String spName, String keyName, boolean defaultResult) {
        try {
            return context.getSharedPreferences(spName, 0).getBoolean(keyName, defaultResult);
        } catch (Throwable e) {
            ErrorLogger.log(e, "csp", "gbv");
            return defaultResult;
        }
    }

    public static long getLongPref(Context context, String spName, String keyName) {
        try {
            return context.getSharedPreferences(spName, 0).getLong(keyName, 0L);
        } catch (Throwable e) {
            ErrorLogger.log(e, "csp", "glv");
            return 0L;
        }
    }

    public static int getInt(Context context, String spName, String keyName, int defaultResult) {
        try {
            return context.getSharedPreferences(spName, 0).getInt(keyName, defaultResult);
        } catch (Throwable e) {
            ErrorLogger.log(e, "csp", "giv");
            return defaultResult;
        }
    }

    /**
     * Only stages the value; nothing is written until applyEditor or the caller's own apply or
     * commit runs. A null editor throws inside the try and is only logged.
     */
    public static void putBoolean(Editor editor, String keyName, boolean keyValue) {
        try {
            editor.putBoolean(keyName, keyValue);
        } catch (Throwable e) {
            ErrorLogger.log(e, "csp", "setPrefsStr");
        }

    }

    public static void putInt(Editor editor, String keyName, int keyValue) {
        try {
            editor.putInt(keyName, keyValue);
        } catch (Throwable e) {
            ErrorLogger.log(e, "csp", "putPrefsInt");
        }

    }

    public static void putLong(Editor prefsStr, String keyName, long keyValue) {
        if (prefsStr != null && !TextUtils.isEmpty(keyName)) {
            try {
                prefsStr.putLong(keyName, keyValue);
            } catch (Throwable e) {
                ErrorLogger.log(e, "csp", "plv");
            }

        }
    }

    public final String getString3(Context context, String keyName) {
        return context == null ? "" : getEncryptedString(context, prefsName, keyName);
    }

    /**
     * Here keyName is the preferences file name and keyField is the entry key. The stored text
     * goes through ByteConverter.toBytesFromText, decrypt and ByteConverter.toText, and any
     * failure along the way yields an empty string.
     */
    public static String getEncryptedString(Context context, String keyName, String keyField) {
        if (context == null) {
            return "";
        } else {
            String resultStr = "";

            try {
                resultStr = ByteConverter.toText(decrypt(context, ByteConverter.toBytesFromText(context.getSharedPreferences(keyName, 0).getString(keyField, ""))));
            } catch (Throwable e) {
                ;
            }

            return resultStr;
        }
    }

    public static byte[] decrypt(Context context, byte[] sourceBytes) {
        byte[] resultBytes = new byte[0];

        try {
            resultBytes = DataObfuscator.decrypt(getKey(context), sourceBytes, getHalfKey(context));
        } catch (Exception e) {
            ;
        }

        return resultBytes;
    }

    public final void putEncrypted(Context context, String keyName, String keyField) {
        if (context != null && !TextUtils.isEmpty(keyName) && !TextUtils.isEmpty(keyField)) {
            putEncryptedString(context, prefsName, keyName, keyField);
        }

    }

    /**
     * Empty key names or values are skipped, so this method never stores an empty string. The
     * write goes through applyEditor, which calls apply and so writes to disk asynchronously.
     */
    public static void putEncryptedString(Context context, String spName, String keyName, String keyField) {
        if (context != null && !TextUtils.isEmpty(keyName) && !TextUtils.isEmpty(keyField)) {
            try {
                Editor localEditor = context.getSharedPreferences(spName, 0).edit();
                localEditor.putString(keyName, ByteConverter.encodeText(encrypt(context, ByteConverter.toBytes(keyField))));
                applyEditor(localEditor);
            } catch (Throwable e) {
                ;
            }
        }

    }

    /**
     * Like decrypt, a failure returns an empty array, which the caller then encodes and stores.
     */
    public static byte[] encrypt(Context context, byte[] sourceBytes) {
        byte[] encryptedBytes = new byte[0];

        try {
            encryptedBytes = DataObfuscator.encrypt(getKey(context), sourceBytes, getHalfKey(context));
        } catch (Throwable e) {
            ;
        }

        return encryptedBytes;
    }

    /**
     * The half key is the first length/2 bytes of getKey; for example, a 15-byte key gives 7
     * bytes. An empty cached value counts as unset, so it is rebuilt on the next call.
     */
    public static byte[] getHalfKey(Context context) {
        if (halfKeyBytes != null && halfKeyBytes.length > 0) {
            return halfKeyBytes;
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            int byteIndex;
            // Arrays.copyOfRange is not available below SDK 9, so the bytes are copied by hand
            // there.
            if (sdkInt < 9) {
                halfKeyBytes = new byte[getKey(context).length / 2];

                for(byteIndex = 0; byteIndex < halfKeyBytes.length; ++byteIndex) {
                    halfKeyBytes[byteIndex] = getKey(context)[byteIndex];
                }
            } else {
                halfKeyBytes = Arrays.copyOfRange(getKey(context), 0, getKey(context).length / 2);
            }

            return halfKeyBytes;
        }
    }

    /**
     * A null context returns an empty array without touching the cache. Otherwise the bytes of
     * DeviceInfo.getDeviceId, in the platform default charset, are cached once the result is
     * non-empty.
     */
    public static byte[] getKey(Context context) {
        if (context == null) {
            return new byte[0];
        } else {
            return keyBytes != null && keyBytes.length > 0 ? keyBytes : (keyBytes = DeviceInfo.getDeviceId(context).getBytes());
        }
    }

    public static void removeKey(Editor prefsStr, String keyName) {
        try {
            if (prefsStr != null && !TextUtils.isEmpty(keyName)) {
                prefsStr.remove(keyName);
            }
        } catch (Throwable e) {
            CrashReporter2.report(e, "sp", "rk");
        }

    }

    /**
     * Empty values are not written, so an existing entry keeps its old value.
     */
    public static void putString(Editor prefsStr, String keyName, String keyValue) {
        try {
            if (prefsStr != null && !TextUtils.isEmpty(keyName) && !TextUtils.isEmpty(keyValue)) {
                prefsStr.putString(keyName, keyValue);
            }
        } catch (Throwable e) {
            CrashReporter2.report(e, "sp", "ps");
        }

    }

    public static void applyEditor(Editor editor) {
        if (editor == null) {
            return;
        }

        try {
            editor.apply();
        } catch (Throwable e) {
            CrashReporter2.report(e, "sp", "cm");
        }

    }

    /**
     * Returns null for a null context, an empty name or a failure; putLong, putString and
     * removeKey then do nothing with that null editor.
     */
    public static SharedPreferences.Editor openEditor(Context context, String spName) {
        try {
            if (context != null && !TextUtils.isEmpty(spName)) {
                return context.getSharedPreferences(spName, 0).edit();
            }
        } catch (Throwable e) {
            CrashReporter2.report(e, "sp", "ge");
        }

        return null;
    }
}
