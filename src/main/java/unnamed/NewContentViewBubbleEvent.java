package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the article screen with this context to show the micro-talk toolbar (style 10) with a
 * number. Only the context's hash is kept, so the event holds no Context.
 */
public class NewContentViewBubbleEvent implements IBaseEvent {
    public final int contextHash;
    public final int value;
    public final Card card;

    public NewContentViewBubbleEvent(Context context, int value, Card card) {
        this.contextHash = context.hashCode();
        this.value = value;
        this.card = card;
    }
}
