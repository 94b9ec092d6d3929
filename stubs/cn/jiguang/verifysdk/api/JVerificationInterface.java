package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for JVerification's JVerificationInterface (carrier one-click login; the SDK is not
 * served). It signs nobody in: init succeeds, but one-click login is never available on this
 * device, so pre-login and login answer with failure codes and the app falls back to its other
 * login. Answers arrive on the main thread, as the SDK's do.
 */
public final class JVerificationInterface {
    /** Init succeeded. */
    public static final int CODE_INIT_SUCCESS = 8000;
    /** Login failed: no token from the carrier. */
    public static final int CODE_LOGIN_FAILED = 6001;
    /** Pre-login failed: no masked number from the carrier. */
    public static final int CODE_PRELOGIN_FAILED = 7001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean sInitSuccess;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
        // The stand-in writes no log of its own.
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        sInitSuccess = context != null;
        if (callback != null) {
            final int code = sInitSuccess ? CODE_INIT_SUCCESS : 8004;
            MAIN.post(() -> callback.onResult(code, sInitSuccess ? "init success" : "init failed: no context"));
        }
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    /** Whether the carrier network allows one-click login here: never, with this stand-in. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeoutMs, final PreLoginListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_PRELOGIN_FAILED, "one-click login is not available", null, null));
        }
    }

    public static void loginAuth(Context context, int timeoutMs, final VerifyListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onResult(CODE_LOGIN_FAILED, "one-click login is not available", null));
        }
    }

    /** Drops a cached pre-login number (the stand-in caches none). */
    public static void clearPreLoginCache(Context context) {
        // No number is ever cached: there is nothing to drop.
    }
}
