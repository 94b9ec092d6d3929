/*
 * Wraps two native routines, one signing a string and one encrypting a username and password,
 * behind argument checks and a one-time load of the "util" library. Both sign and
 * encryptCredentials call loadLibrary before the native call, and it loads the library once for
 * the whole process using the shared loaded flag. sign turns the native "Error!" result into a
 * JNIException, and signWithDeviceId builds its input and goes through sign. encryptCredentials
 * never surfaces a failure and falls back to DesCipher.encrypt.
 */
package com.wellatro.news.util.sign;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DesCipher;
import unnamed.NativeLibraryLoader;

public class SignUtil {
    /**
     * Shared by all callers and set only after a successful load, so a load that throws is tried
     * again on the next call.
     */
    public static AtomicBoolean loaded = new AtomicBoolean(false);

    public static native String encryptCreditInternal(Context context, String str, String str2) throws JNIException;

    public static native String signInternal(Context context, String str);

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void loadLibrary(@NonNull Context context) throws JNIException {
        // The unlocked check skips the lock once loaded; the check inside the lock stops two
        // racing threads from both loading.
        if (!loaded.get()) {
            synchronized (SignUtil.class) {
                try {
                    if (!loaded.get()) {
                        NativeLibraryLoader.loadLibrary(context, "util");
                        loaded.set(true);
                    }
                } catch (Throwable th) {
                    // Catching Throwable also turns link errors such as UnsatisfiedLinkError into
                    // a checked JNIException.
                    throw new JNIException("Cannot load library util.so", th);
                }
            }
        }
    }

    public static String sign(@NonNull Context context, @NonNull String data) throws JNIException {
        checkNotNull(context, "Context cannot be null.");
        checkNotNull(data, "Data cannot be null.");
        loadLibrary(context);
        String signInternal = signInternal(context, data);
        // The native code reports failure with the literal string "Error!" rather than an
        // exception; any other result, null included, is returned unchanged.
        if (!"Error!".equals(signInternal)) {
            return signInternal;
        }
        throw new JNIException("Error!");
    }

    public static String signWithDeviceId(@NonNull Context context, long j, @NonNull String deviceId) throws JNIException {
        checkNotNull(context, "Context cannot be null.");
        checkNotNull(deviceId, "Device id cannot be null.");
        // Example: j = 42 and deviceId = "abc" signs "42__abc".
        return sign(context, String.valueOf(j) + "__" + deviceId);
    }

    /**
     * Never throws JNIException: a failed load, a native exception or a null native result falls
     * back to DesCipher.encrypt.
     */
    public static String encryptCredentials(@NonNull Context context, @NonNull String username, @NonNull String password) {
        boolean useFallback;
        String encrypted;
        checkNotNull(context, "Context cannot be null.");
        checkNotNull(username, "Username cannot be null.");
        checkNotNull(username, "Password cannot be null.");
        try {
            loadLibrary(context);
            String encryptCreditInternal = encryptCreditInternal(context, username, password);
            // A null native result selects the fallback just as a thrown JNIException does.
            useFallback = encryptCreditInternal == null;
            encrypted = encryptCreditInternal;
        } catch (JNIException e) {
            e.printStackTrace();
            useFallback = true;
            // This empty value is never returned, because useFallback is true on this path.
            encrypted = "";
        }
        // Fall back to the Java implementation when the native one is unavailable or returns null
        return useFallback ? DesCipher.encrypt(username, password) : encrypted;
    }
}
