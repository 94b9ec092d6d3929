package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.observers.DisposableObserver;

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

    /**
     * Loads the first page of the card's video collection (the article page's collection strip)
     * and hands it to the listener; the page also becomes the collection loaded so far. Only a
     * video card that belongs to a collection loads anything.
     */
    public void load(final ResultListener15 listener) {
        if (!(card instanceof VideoLiveCard) || refreshUseCase == null) {
            return;
        }
        String collectionId = ((VideoLiveCard) card).getVideoCollectionId();
        refreshUseCase.execute(new CollectionRequest(collectionId, card.docid, 0),
                new DisposableObserver<CardListPage>() {
                    @Override
                    public void onNext(CardListPage page) {
                        updatePage(page);
                        if (listener != null) {
                            listener.onResult(page);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** The collection's videos loaded so far, or the given page's when none are kept yet. */
    public List<Card> toCards(List<Card> items) {
        return cards != null ? cards : items;
    }

    /** Stops the loads still running (the article page is closed). */
    public void destroy() {
        if (refreshUseCase != null) {
            refreshUseCase.dispose();
        }
        if (loadMoreUseCase != null) {
            loadMoreUseCase.dispose();
        }
    }
}
