/*
 * Keeps one Application in a static field and reads the package name and package manager from it.
 * setApplication must run first, or both getters throw NullPointerException.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;

public class AppContext2 {

    public static Application application;

    public static void setApplication(Application application) {
        AppContext2.application = application;
    }

    public static String getPackageName() {
        return application.getPackageName();
    }

    public static PackageManager getPackageManager() {
        return application.getPackageManager();
    }
}
