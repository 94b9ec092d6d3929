package unnamed;

import com.wellatro.news.ui.newsmain.NewsActivity;

import java.lang.ref.WeakReference;

/**
 * Event reporter of one article screen (NewsActivity keeps one per instance and hands it out
 * through accessEventReporter). It holds the screen only weakly, so a reporter kept elsewhere
 * cannot keep a finished screen alive.
 */
public class NewsEventReporter {
    private final WeakReference<NewsActivity> activityRef;

    public NewsEventReporter(NewsActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
