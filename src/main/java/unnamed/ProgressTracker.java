/*
 * Passes index, progress and time to TimeStatsBase; both of its progress callbacks do nothing.
 */
package unnamed;

public class ProgressTracker extends TimeStatsBase {

    public ProgressTracker(int index, int progress, long timeMillis) {
        super(index, progress, timeMillis);
    }

    public void onProgress(int progress) {}

    public void onIndexChanged(int progressIndex) {}

}
