/*
 * Estimates offline progress as a percentage from the started and completed flags, which callers
 * set directly. Before start it is 0, and while running it is a fixed 10 in debug mode or 40
 * otherwise. Once completed it is 100, except in debug mode, where it follows remaining out of
 * total, which both start at 10000.
 */
package unnamed;

public class OfflineProgressCalculator {
    public boolean started = false;
    public boolean completed = false;

    public boolean debugMode;
    public int total;
    public volatile int remaining;

    public OfflineProgressCalculator(boolean enabled) {
        debugMode = enabled;
        if (debugMode) {
            total = 10000;
            remaining = total;
        }
    }

    public int getProgress() {
        if (!started) {
            return 0;
        }

        if (started && !completed) {
            return debugMode ? 10 : 40;
        }

        if (completed) {
            if (!debugMode) {
                return 100;
            } else {
                if (total == 0) {
                    return 100;
                } else {
                    LogUtil2.debug("OfflineDebugger", "notD: " + remaining + ", all: " + total);
                    // Finished share of the total, mapped onto 25..100
                    int progress = (int) ((float) (total - remaining) / total * 75.0F) + 25;
                    return progress > 100 ? 100 : progress;
                }
            }
        }
        return 0;
    }
}
