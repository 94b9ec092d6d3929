/*
 * Picks the intent by SDK level and launches it only for a non-null context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Opens the system settings screen (the wireless settings on very old releases).
 */

public class SettingsNavigator {


    public static void openWirelessSettings(Context context) {

        Intent intent = new Intent();
        // From SDK 14 the general settings action is used. Older releases get an explicit
        // component for the settings app's wireless screen.
        if (Build.VERSION.SDK_INT >= 14) {
            intent = (new Intent("android.settings.SETTINGS"));
        } else {
            intent.setClassName("com.android.settings",
                    "com.android.settings.WirelessSettings");
        }

        if (context != null) {
            context.startActivity(intent);
        }
    }

}
