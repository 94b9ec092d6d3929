package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The video module's analytics entry: a parameter map is sent as one analytics event. The event
 * name is the map's "event" entry ("video" when there is none); the other entries are its params.
 */
public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void report(Map<?, ?> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        String eventName = "video";
        HashMap<String, String> params = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            String key = String.valueOf(entry.getKey());
            if ("event".equals(key)) {
                eventName = String.valueOf(entry.getValue());
            } else {
                params.put(key, String.valueOf(entry.getValue()));
            }
        }
        AnalyticsReporter.reportEventWithParams(null, eventName, params);
    }
}
