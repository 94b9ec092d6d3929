package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a web page asks the app to refresh its recommendation list (the JS bridge's
 * refreshRecommendList), with the parameters the page gave.
 */
public class RefreshRecommendEvent implements IBaseEvent {

    public final String refreshParams;

    public RefreshRecommendEvent(String refreshParams) {
        this.refreshParams = refreshParams;
    }
}
