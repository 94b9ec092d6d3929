/*
 * Shows the no-Wi-Fi prompt dialog only when several conditions hold, and at most once until reset
 * is called.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.widgets.dialog.NoWifiPromptDialog;

public class NoWifiPromptHelper {

    public static boolean shown = false;

    public static void showIfNeeded(Context context) {
        // Returns early if the dialog was already shown, the user opted out, SessionState reports
        // a new version, displayMode is not 1, or the network label is not "2g".
        if (shown || PreferenceStore.getBoolean("dont_show_wifi_tip", false) || SessionState.hasNewVersion() || 1 != ProfileIconUtils.displayMode || !"2g".equals(PushNewsConfig.getNetworkLabel())) {
            return;
        }

        LogReporter.logIntTriple(1905, 0, 69);
        try {
            new NoWifiPromptDialog(context).show();
        } catch (Exception e) {
        }

        // Set even when showing the dialog threw, so a failed attempt is not retried before reset.
        shown = true;
    }

    public static void reset() {
        shown = false;
    }
}
