package unnamed;

import android.content.ContentValues;

import org.json.JSONObject;

/**
 * Builds the "log meta" text that statistics events carry and reports named conversion events
 * (e.g. "activation" once the device fingerprint is known).
 */
public final class LogMetaHelper {

    private LogMetaHelper() {
    }

    /**
     * Reports a named event with a numeric value to the analytics SDK (the value is sent in
     * whole units, as the SDK takes an int).
     */
    public static void reportEvent(String eventName, double value) {
        AnalyticsReporter.reportEventValue(null, eventName, (int) Math.round(value));
    }

    /**
     * The log meta for an event: the value stored under key when the values carry one, else the
     * values themselves as a JSON object text ("" for no values).
     */
    public static String toMeta(ContentValues values, String key) {
        if (values == null || values.size() == 0) {
            return "";
        }
        String meta = values.getAsString(key);
        if (meta != null) {
            return meta;
        }
        JSONObject json = new JSONObject();
        for (String name : values.keySet()) {
            try {
                json.put(name, values.get(name));
            } catch (Exception ignored) {
                // a key JSONObject refuses (null name) is left out
            }
        }
        return json.toString();
    }
}
