/*
 * Reports whether the given activity's window is immersive by asking the shared ImmersionBar
 * instance.
 */
package unnamed;

import android.app.Activity;

@Deprecated
public class WindowHelper {

    public static boolean isImmersive(Activity activity) {
        ImmersionBar immersionBar = ImmersionBar.getInstance();
        return immersionBar.isImmersive(activity.getWindow());
    }

}
