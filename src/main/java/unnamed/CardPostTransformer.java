package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Last transformer of the discovery list's refresh (CardListPresenter12, after
 * CardPreTransformer): sets the tips of a failed load, as the card lists' CardFetchErrorHandler
 * does (a server failure shows the "click to retry" text). The caller shows nothing more of this
 * step; this is the plainest form of a post-load card page transformer.
 */
public class CardPostTransformer<Response extends PagedItemList<Card>> extends CardFetchErrorHandler<Response> {
}
