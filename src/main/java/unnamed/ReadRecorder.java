/*
 * Saves the timestamp as the last sync time for the type in user preferences.
 */
package unnamed;

public class ReadRecorder {
    public static void recordValue(long timestamp, int type) {
        UserPreferences.getInstance().saveSyncLastTimeStamp(Long.valueOf(timestamp), type);
    }
}
