/*
 * Holds one process-wide Application reference in a static field; getApplication returns null
 * until setApplication has been called.
 */
package unnamed;

import android.app.Application;

public class AppContext {

    public static Application application;

    public static void setApplication(Application application) {
        AppContext.application = application;
    }

    public static Application getApplication() {
        return application;
    }

}
