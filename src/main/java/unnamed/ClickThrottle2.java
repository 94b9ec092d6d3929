package unnamed;

import android.view.View;

/**
 * Guards against double taps: {@link ClickThrottle} with a chosen interval, and a click listener
 * that drops taps coming sooner than that after the previous one. Shares ClickThrottle's clock,
 * so a tap anywhere counts.
 */
public class ClickThrottle2 extends ClickThrottle {
    public static final long DEFAULT_INTERVAL = 500L;

    /** Whether this tap follows the previous one within interval ms; records this tap. */
    public static synchronized boolean isRapidClick(long interval) {
        long now = System.currentTimeMillis();
        boolean rapid = now - lastClickTime <= interval;
        lastClickTime = now;
        return rapid;
    }

    /** Sets a listener that hands on only the taps that are not rapid. */
    public static void setThrottledClickListener(View view, final View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !isRapidClick(DEFAULT_INTERVAL)) {
                    listener.onClick(v);
                }
            }
        });
    }
}
