package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted by the reward web page's JS bridge (EnhancedJsInterface) to the view that hosts it:
 * action 1 hide the page, 2 open url in a new web page, 3 loading progress (progress).
 */
public class WebPageEvent implements IBaseEvent {
    public final int action;
    public final String url;
    public final double progress;

    public WebPageEvent(int action) {
        this(action, null, 0);
    }

    public WebPageEvent(int action, String url) {
        this(action, url, 0);
    }

    public WebPageEvent(int action, Double progress) {
        this(action, null, progress == null ? 0 : progress);
    }

    private WebPageEvent(int action, String url, double progress) {
        this.action = action;
        this.url = url;
        this.progress = progress;
    }
}
