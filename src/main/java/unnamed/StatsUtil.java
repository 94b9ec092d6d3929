package unnamed;

import android.content.Context;

/**
 * The analytics calls of the comment and city screens under the name they use; they are
 * {@link EventTracker}'s (plain events, events with a source label or one parameter).
 */
public final class StatsUtil {

    private StatsUtil() {
    }

    public static void onEvent(Context context, String event) {
        EventTracker.onEvent(context, event);
    }

    public static void onEventWithLabel(Context context, String event, String label) {
        EventTracker.onEventWithLabel(context, event, label);
    }

    public static void onEventWithParam(Context context, String event, String key, String value) {
        EventTracker.onEventWithParam(context, event, key, value);
    }
}
