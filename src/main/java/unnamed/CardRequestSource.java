/*
 * Combines paged loading of Card items with reading cached Card items.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardRequestSource<Request extends BaseCardData> extends PagedItemSource<Card, Request, NewsListRequest>, CacheReader<Card> {
}
