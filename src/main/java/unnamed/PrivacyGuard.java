package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * The privacy-consent gate of the start. Until the user has accepted the privacy agreement
 * (AppSettings), needsConsent() holds: the launcher shows the privacy dialog before home, and
 * launches that would route a push, shortcut or link are not handled.
 */
public final class PrivacyGuard {

    private PrivacyGuard() {
    }

    public static boolean needsConsent() {
        return AppSettings.getInstance().isPrivacyRestricted();
    }

    /**
     * While consent is pending, a start of the launcher activity that is not the launcher's own
     * (ACTION_MAIN, CATEGORY_LAUNCHER) is replaced by a plain launcher start, so the privacy
     * dialog comes first; the activity is finished and true returned. Otherwise false.
     */
    public static boolean interceptLaunch(Activity activity) {
        Intent intent = activity.getIntent();
        if (!needsConsent() || intent == null
                || (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER))) {
            return false;
        }
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launcher == null) {
            return false;
        }
        activity.startActivity(launcher);
        activity.finish();
        return true;
    }
}
