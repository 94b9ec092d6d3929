/*
 * Gives the Application a static init hook that does no work.
 */
package unnamed;

import android.app.Application;

public class AppInitializer2 {
    public static void init(Application application) {}
}
