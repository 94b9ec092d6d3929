/*
 * Limits a fling velocity to the device's scaled maximum, which is read once from
 * ViewConfiguration on the first call and cached in static fields.
 */
package unnamed;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingVelocityUtil {
    public static boolean initialized;

    public static int maxFlingVelocity;

    public static int clampFlingVelocity(Context context, int velocityY) {
        if (!initialized) {
            ViewConfiguration vc = ViewConfiguration.get(context);
            vc.getScaledMinimumFlingVelocity();
            maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
            initialized = true;
        }

        // Compares the magnitude, so with a maximum of 8000 both 5000 and -5000 come back as given
        // while 9000 yields 8000.
        immediately:
        {
            int v = Math.abs(velocityY);
            if (v > maxFlingVelocity) {
                break immediately;
            }
            return velocityY;
        }
        return maxFlingVelocity;
    }
}
