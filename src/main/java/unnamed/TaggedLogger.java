/*
 * Logs through android.util.Log under a tag taken from the host object's toString. Each level has
 * a public enable flag, and all four start false, so nothing is logged until a caller sets one.
 * Because the flag is checked first, a message's toString runs only when that level is enabled.
 */
package unnamed;

import android.util.Log;

public class TaggedLogger {

    public String tag;

    public boolean debugEnabled;
    public boolean errorEnabled;
    public boolean warnEnabled;
    public boolean infoEnabled;

    /**
     * The tag is fixed at construction, so later changes to the host do not change it.
     */
    public TaggedLogger(Object host) {
        tag = host.toString();

        debugEnabled = false;
        errorEnabled = false;
        warnEnabled = false;
        infoEnabled = false;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public boolean isInfoEnabled() {
        return infoEnabled;
    }

    public boolean isWarnEnabled() {
        return warnEnabled;
    }

    public void debug(Object msg) {
        if (isDebugEnabled()) {
            Log.d(tag, msg.toString());
        }
    }

    public void error(Object msg) {
        if (isErrorEnabled()) {
            Log.e(tag, msg.toString());
        }
    }

    public void info(Object msg) {
        if (isInfoEnabled()) {
            Log.i(tag, msg.toString());
        }
    }

    public void warn(Object msg) {
        if (isWarnEnabled()) {
            Log.w(tag, msg.toString());
        }
    }

    /**
     * Passes the throwable to Log so its stack trace is printed along with the message.
     */
    public void debug(Object msg, Throwable t) {
        if (isDebugEnabled()) {
            Log.d(tag, msg.toString(), t);
        }
    }

    public void warn(Object msg, Throwable t) {
        if (isWarnEnabled()) {
            Log.w(tag, msg.toString(), t);
        }
    }

}
