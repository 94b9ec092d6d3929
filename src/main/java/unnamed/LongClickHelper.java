/*
 * Replaces v's touch listener with one that calls listener once the finger has stayed down for
 * duration milliseconds, timed on handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public class LongClickHelper {
    public static void setLongClickListener(Handler handler, View v, long duration, View.OnLongClickListener listener) {
        v.setOnTouchListener(new LongPressTouchListener(handler, duration,listener, v));
    }
}
