/*
 * Logs each message at debug level under the isoparser tag, prefixed with this instance's tag and
 * a colon.
 */
package unnamed;

import android.util.Log;

public class IsoParserLogger extends TagLogger {
    public String tag;

    public IsoParserLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String message) {
        Log.d("isoparser", tag + ":" + message);
    }
}
