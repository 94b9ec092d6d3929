/*
 * Static shortcuts that look up the ContextDelegate for a context and return either its enabled
 * flag or its value.
 */
package unnamed;

import android.content.Context;

public class ContextDelegateHelper {
    public static boolean isFeatureEnabled(Context applicationContext) {
        return ContextDelegate.getInstance(applicationContext).isEnabled();
    }

    public static String getFeatureValue(Context applicationContext) {
        return ContextDelegate.getInstance(applicationContext).getValue();
    }
}
