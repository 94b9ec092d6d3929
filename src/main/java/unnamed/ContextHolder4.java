/*
 * Holds one process-wide Context in a static field, set by setContext and returned by two getters
 * that behave the same. It also tells whether a given context is still usable and opens private
 * preferences through the stored context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class ContextHolder4 {

    public static Context context;

    public static void setContext(Context context) {
        ContextHolder4.context = context;
    }

    public static Context getCurrentContext() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * A null context counts as destroyed. An Activity counts as destroyed if it is finishing, or
     * if it reports isDestroyed on API 17 and later, where that call exists. Any other context is
     * treated as alive.
     */
    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
        }
        return false;
    }

    /**
     * setContext must have been called first, because the stored context is used directly to open
     * the named private preferences file.
     */
    public static SharedPreferences getPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
