package unnamed;

/**
 * A page that adds its own parameters (document, channel, report values) to the offline
 * statistics events sent about it, such as the page duration event of ActivityDurationTracker.
 */
public interface OfflineEventParamsProvider {
    void addOfflineEventParams(StatisticsEvent.EventBuilder builder);
}
