package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Measures how long each tab page of the home screen stays visible: a page starts when it becomes
 * visible to the user and ends when it is hidden; the time in between goes out as the
 * "tab_page_stay" event with the page's name (value: seconds). reset drops the open starts when
 * the home screen goes away.
 */
public class PageStayTracker {

    private static final PageStayTracker INSTANCE = new PageStayTracker();

    private final Map<String, Long> startTimes = new HashMap<>();

    public static PageStayTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onPageStart(TabPageFragment page) {
        if (page != null) {
            startTimes.put(page.getTabPageName(), SystemClock.elapsedRealtime());
        }
    }

    public synchronized void onPageEnd(TabPageFragment page) {
        if (page == null) {
            return;
        }
        String name = page.getTabPageName();
        Long start = startTimes.remove(name);
        if (start == null) {
            return;
        }
        long seconds = (SystemClock.elapsedRealtime() - start) / 1000;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", name);
        AnalyticsReporter.reportEventValueWithParams(page.getContext(), "tab_page_stay", params, (int) seconds);
    }

    public synchronized void reset() {
        startTimes.clear();
    }
}
