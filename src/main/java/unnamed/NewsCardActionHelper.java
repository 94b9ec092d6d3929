package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * The action helper of the plain news cards (one picture, three pictures, Q&A, channel
 * recommendation): opening and reporting a card, all as NewsListCardPresenter does it.
 */
public class NewsCardActionHelper<GenericCard extends Card> extends NewsListCardPresenter<GenericCard> {
}
