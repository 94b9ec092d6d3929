package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Holds the "back" link that an app opening us through a deep link passes (back_url/backurl and
 * btn_name, read by the deep-link router activities), so every screen can show the floating
 * DeepLinkBackButton and send the user back to that app. The link is used once: going back clears it.
 */
public class DeepLinkBackHelper {

    private static String backUrl;
    private static String buttonName;

    public static void setBackUrl(String url) {
        backUrl = url;
    }

    public static void setButtonName(String name) {
        buttonName = name;
    }

    /** The label the calling app asked for, or null for the default one. */
    public static String getBackButtonText() {
        return buttonName;
    }

    /** True while a back link is held, i.e. the floating back button is to be shown. */
    public static boolean isBackViewEnabled() {
        return !TextUtils.isEmpty(backUrl);
    }

    public static boolean isBackButtonEnabled() {
        return isBackViewEnabled();
    }

    /** The back key returns to the calling app while a back link is held. */
    public static boolean shouldInterceptBack() {
        return isBackViewEnabled();
    }

    /** Handles the back key: true when the user was sent back to the calling app. */
    public static boolean handleBack(Activity activity) {
        return goBack(activity);
    }

    /**
     * Opens the back link and clears it. Returns false when there is none or no app can open it,
     * so the caller falls back to its own handling.
     */
    public static boolean goBack(Activity activity) {
        if (activity == null || TextUtils.isEmpty(backUrl)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(backUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            return false;
        }
        backUrl = null;
        buttonName = null;
        return true;
    }
}
