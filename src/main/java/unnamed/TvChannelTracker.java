package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;

/**
 * Logs to the online action log that the reader opened the radio ("diantai") channel of the home
 * channel pager (NaviChannelFragment reports the same entry to analytics beside it).
 */
public final class TvChannelTracker {

    private TvChannelTracker() {
    }

    public static void reportTvEntry() {
        ActionLogger.ActionEventBuilder builder = ActionLogger.newEventBuilder(ActionMethod.BROWSER_CHANNEL);
        builder.setDestination("diantai");
        builder.send();
    }
}
