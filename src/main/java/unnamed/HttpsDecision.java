/*
 * Decides whether requests may use HTTPS and rewrites URLs to that scheme. One process-wide
 * instance, created on first use through HttpsHolder, keeps an HttpsState that init fills from a
 * persisted boolean and the app's target SDK. canUseHttps refuses on API 19, accepts when the
 * caller skips the SDK check, and otherwise asks HttpsState.isHttpsAllowed. The boolean sits under
 * key a3 of the open_common preferences; saveHttpsFlag writes only storage, while setHttpsFlag
 * writes storage and memory together.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public final class HttpsDecision {
    /**
     * Volatile so a state replaced on one thread is seen on others; the state's own fields are
     * plain and not synchronised.
     */
    public volatile HttpsState state = new HttpsState();

    public static final class HttpsHolder {
        public static HttpsDecision instance = new HttpsDecision();
    }

    public HttpsDecision() {
        new EncryptedPrefs("HttpsDecisionUtil");
    }

    public static HttpsDecision getInstance() {
        return HttpsHolder.instance;
    }

    public final void init(Context context) {
        if (this.state == null) {
            this.state = new HttpsState();
        }
        // An absent value reads as true, so SDK checking stays on until something stores false.
        boolean isEnabled = EncryptedPrefs.getBoolean(context, "open_common", "a3", true);
        this.state.setCheckSdk(isEnabled);
        this.state.readTargetSdk(context);
    }

    public static boolean isKitKat() {
        return Build.VERSION.SDK_INT == 19;
    }

    public final boolean canUseHttps(boolean skipSdkCheck) {
        // API 19 is rejected before any flag is consulted, so neither skipSdkCheck nor the forced
        // flag can allow HTTPS there.
        if (isKitKat()) {
            return false;
        }
        if (skipSdkCheck) {
            return true;
        }
        if (this.state == null) {
            this.state = new HttpsState();
        }
        if (!state.isHttpsAllowed()) {
            return false;
        }
        return true;
    }

    /**
     * This sets the forced flag: true makes isHttpsAllowed pass on any platform, though
     * canUseHttps still refuses on API 19.
     */
    public final void setSdkCheck(boolean isEnabled) {
        if (this.state == null) {
            this.state = new HttpsState();
        }
        this.state.setForced(isEnabled);
    }

    public static void enableHttps(Context context) {
        saveHttpsFlag(context, true);
    }

    /**
     * Changes only storage; the in-memory state picks it up at the next init.
     */
    public static void saveHttpsFlag(Context context, boolean isEnable) {
        SharedPreferences.Editor edit = EncryptedPrefs.openEditor(context, "open_common");
        EncryptedPrefs.putBoolean(edit, "a3", isEnable);
        EncryptedPrefs.applyEditor(edit);
    }

    public final void setHttpsFlag(Context context, boolean isEnable) {
        if (this.state == null) {
            this.state = new HttpsState();
        }
        saveHttpsFlag(context, isEnable);
        this.state.setCheckSdk(isEnable);
    }

    public static String toHttps(String url) {
        // Null, empty and any string starting with https come back unchanged; the prefix test is
        // case-sensitive, so an upper-case HTTPS prefix is rebuilt. An http URL keeps its host,
        // path and query and gets the https scheme.
        if (!TextUtils.isEmpty(url) && !url.startsWith("https")) {
            try {
                Uri.Builder buildUpon = Uri.parse(url).buildUpon();
                buildUpon.scheme("https");
                return buildUpon.build().toString();
            } catch (Throwable th) {
                return url;
            }
        }
        return url;
    }

    public static final class HttpsState {
        public int targetSdk;
        public boolean checkSdk;
        public boolean forced;

        public HttpsState() {
            this.targetSdk = 0;
            this.checkSdk = true;
            this.forced = false;
        }

        public final void readTargetSdk(Context ctx) {
            if (ctx == null) {
                return;
            }
            // The target is read only while unset, so later init calls keep the first value; a
            // null context leaves 0, which isHttpsAllowed counts as 28.
            if (this.targetSdk <= 0 && Build.VERSION.SDK_INT >= 4) {
                this.targetSdk = ctx.getApplicationContext().getApplicationInfo().targetSdkVersion;
            }
        }

        public final void setForced(boolean forced) {
            this.forced = forced;
        }

        public final void setCheckSdk(boolean checkSdk) {
            this.checkSdk = checkSdk;
        }

        // Allowed when forced, or on API 28+ with a target SDK of 28+ (unknown target counts as 28)
        public final boolean isHttpsAllowed() {
            boolean allowed = true;
            if (!this.forced) {
                boolean newPlatform = Build.VERSION.SDK_INT >= 28;
                // With checkSdk false the target is ignored. Example: API 29, checkSdk true and
                // target 26 gives 26 >= 28 false, so HTTPS is not allowed.
                boolean targetOk = this.checkSdk ? (this.targetSdk > 0 ? this.targetSdk : 28) >= 28 : true;
                if (!newPlatform || !targetOk) {
                    allowed = false;
                }
                return allowed;
            }
            return true;
        }
    }
}
