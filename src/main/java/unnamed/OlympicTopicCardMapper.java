package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicTopicCardViewHolder;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTopicCard;

/**
 * Every OlympicTopicCard uses the one OlympicTopicCardViewHolder, whatever the card holds.
 */
public class OlympicTopicCardMapper extends CardViewHolderFactory<OlympicTopicCard> {
    @Override
    public Class<?> getFallbackClass() {
        return OlympicTopicCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{OlympicTopicCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(OlympicTopicCard card) {
        return OlympicTopicCardViewHolder.class;
    }
}
