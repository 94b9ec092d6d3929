package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import java.util.List;

/**
 * A page of a talk (topic discussion) feed: the cards, whether more follow, and the talk's own
 * info that came with the page (shown in the page header).
 */
public class CardItem3 extends PagedItemList<Card> {
    public final TalkInfo talkInfo;

    public CardItem3(List<Card> cards, boolean hasMore, TalkInfo talkInfo) {
        super(cards, hasMore);
        this.talkInfo = talkInfo;
    }

    /** The talk's info. */
    public TalkInfo getTalkInfo() {
        return talkInfo;
    }
}
