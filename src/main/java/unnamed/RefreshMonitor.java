package unnamed;

/**
 * Keeps track of the refreshes of the video card list (CardListLoader3.refresh calls onRefresh
 * each time the list is reloaded from the network): how many there were in this process and when
 * the last one started, and logs each one. Nothing in the tree reads more of it; this is the
 * plainest form of a refresh monitor.
 */
public class RefreshMonitor {

    private static final String TAG = "RefreshMonitor";
    private static volatile RefreshMonitor instance;

    /** Refreshes since the process started. */
    public int refreshCount;
    /** Time (ms) the last refresh started; 0 before the first. */
    public long lastRefreshTime;

    public static RefreshMonitor getInstance() {
        if (instance == null) {
            synchronized (RefreshMonitor.class) {
                if (instance == null) {
                    instance = new RefreshMonitor();
                }
            }
        }
        return instance;
    }

    public synchronized void onRefresh() {
        long now = System.currentTimeMillis();
        long sinceLast = lastRefreshTime == 0 ? -1 : now - lastRefreshTime;
        refreshCount++;
        lastRefreshTime = now;
        LogUtils3.debug(TAG, "refresh #" + refreshCount + ", ms since last: " + sinceLast);
    }
}
