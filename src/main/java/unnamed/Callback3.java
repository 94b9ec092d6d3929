package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * The video collection shared by the article page, its floating collection panel and the
 * collection list (NewsCollectionFragment): the card it belongs to, the use cases that load it,
 * and the videos loaded so far, so that a newly shown list starts with them.
 */
public class Callback3 {
    public final Card card;
    public final CardPresenter2 refreshUseCase;
    public final CardListPresenter3 loadMoreUseCase;
    /** The videos loaded so far; null before the first page. */
    public List<Card> cards;
    /** True once the last page has been loaded. */
    public boolean reachedEnd;

    public Callback3(Card card, CardPresenter2 refreshUseCase, CardListPresenter3 loadMoreUseCase) {
        this.card = card;
        this.refreshUseCase = refreshUseCase;
        this.loadMoreUseCase = loadMoreUseCase;
    }

    /** A page of the collection arrived in one of the lists: the others start from it. */
    public void updatePage(CardListPage page) {
        if (page == null) {
            return;
        }
        cards = page.items;
        reachedEnd = !page.hasMore;
    }
}
