/*
 * Forwards each log call straight to Android logcat and reports every level and tag as loggable.
 */
package unnamed;

import android.util.Log;

public class LogcatLogger implements Logger3 {

    @Override
    public void log(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        return true;
    }
}
