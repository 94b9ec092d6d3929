package unnamed;

/**
 * Holder of the statistics event builder under the name that the city settings and some comment
 * and history views use: EventReport.EventBuilder is StatisticsEvent's builder.
 */
public final class EventReport {

    private EventReport() {
    }

    public static class EventBuilder extends StatisticsEvent.EventBuilder {
        public EventBuilder(int action) {
            super(action);
        }
    }
}
