package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted (sticky) when an outside link opened the app towards a feed item: fromId is what the
 * link named (a document id, or "1"/"2" for the bottom tab / channel targets), which the popular
 * channel then puts first when it refreshes.
 */
public class DeepLinkEvent implements IBaseEvent {

    public final String fromId;

    public DeepLinkEvent(String fromId) {
        this.fromId = fromId;
    }
}
