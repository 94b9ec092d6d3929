package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicTopicCardViewHolder;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTopicCard;

/**
 * Every OlympicTopicCard uses the one OlympicTopicCardViewHolder, whatever the card holds.
 */
public class OlympicTopicCardMapper extends CardViewHolderFactory<OlympicTopicCard> {
    @Override
    public Class<?> getCardClass() {
        return OlympicTopicCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{OlympicTopicCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(OlympicTopicCard card) {
        return OlympicTopicCardViewHolder.class;
    }
}
