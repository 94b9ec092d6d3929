package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the article screen with this context to show the reminder toolbar (style 6) with a count
 * of new items. Only the context's hash is kept, so the event holds no Context.
 */
public class ContentViewBubbleEvent implements IBaseEvent {
    public final int contextHash;
    public final String count;
    public final Card card;

    public ContentViewBubbleEvent(Context context, String count, Card card) {
        this.contextHash = context.hashCode();
        this.count = count;
        this.card = card;
    }
}
