package com.wellatro.news.util.sign;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DesCipher;
import unnamed.NativeLibraryLoader;

/**
 * Wraps the native "util" library, which signs request data and encrypts credentials.
 */
public class SignUtil {
    public static AtomicBoolean loaded = new AtomicBoolean(false);

    public static native String encryptCreditInternal(Context context, String str, String str2) throws JNIException;

    public static native String signInternal(Context context, String str);

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void loadLibrary(@NonNull Context context) throws JNIException {
        // The unlocked check skips the lock once loading has succeeded. The check under the lock
        // stops two threads from both loading. loaded is set only after a successful load, so a
        // failed load is retried on the next call.
        if (!loaded.get()) {
            synchronized (SignUtil.class) {
                try {
                    if (!loaded.get()) {
                        NativeLibraryLoader.loadLibrary(context, "util");
                        loaded.set(true);
                    }
                } catch (Throwable th) {
                    // Any Throwable, such as a link error, reaches callers only as JNIException.
                    throw new JNIException("Cannot load library util.so", th);
                }
            }
        }
    }

    public static String sign(@NonNull Context context, @NonNull String str) throws JNIException {
        checkNotNull(context, "Context cannot be null.");
        checkNotNull(str, "Data cannot be null.");
        loadLibrary(context);
        String signInternal = signInternal(context, str);
        // The native side reports failure with the literal "Error!" rather than throwing, so that
        // string is never returned.
        if (!"Error!".equals(signInternal)) {
            return signInternal;
        }
        throw new JNIException("Error!");
    }

    public static String signWithDeviceId(@NonNull Context context, long j, @NonNull String str) throws JNIException {
        checkNotNull(context, "Context cannot be null.");
        checkNotNull(str, "Device id cannot be null.");
        // Example: j = 42 and str = "abc" signs "42__abc".
        return sign(context, String.valueOf(j) + "__" + str);
    }

    /**
     * Never throws JNIException: a failed load, a native exception or a null native result falls
     * back to DesCipher.encrypt.
     */
    public static String encryptCredentials(@NonNull Context context, @NonNull String str, @NonNull String str2) {
        boolean z;
        String str3;
        checkNotNull(context, "Context cannot be null.");
        checkNotNull(str, "Username cannot be null.");
        checkNotNull(str, "Password cannot be null.");
        try {
            loadLibrary(context);
            String encryptCreditInternal = encryptCreditInternal(context, str, str2);
            z = encryptCreditInternal == null;
            str3 = encryptCreditInternal;
        } catch (JNIException e) {
            e.printStackTrace();
            z = true;
            str3 = "";
        }
        // Fall back to the Java implementation when the native one is unavailable or returns null
        return z ? DesCipher.encrypt(str, str2) : str3;
    }
}
