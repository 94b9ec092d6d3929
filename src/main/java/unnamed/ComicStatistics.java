/*
 * Reports a comic event under the fixed category "Comic", passing the event type unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * 漫画相关统计
 */
public class ComicStatistics {

    public static void report(Context context, String eventType) {
        AnalyticsReporter.reportNamedEvent(context, "Comic", eventType);
    }
}
