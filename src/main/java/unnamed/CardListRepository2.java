/*
 * Pages through cards from the data source and keeps every loaded card in one list, which it wraps
 * in a result with a has-more flag. fetchItemList replaces the list with a fresh first page.
 * fetchNextPage appends to it, using the current count as the offset. getItemList returns the
 * cached list without a request. The same list object goes into each result, so later loads change
 * lists already emitted.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CardListRepository2 implements PagedItemSource<Card, CardModel, CardListResult> {
    public List<Card> cards = new ArrayList<>();
    public MiguDataSource api;

    public CardListRepository2(MiguDataSource api) {
        this.api = api;
    }

    @Override
    public Observable<CardListResult> fetchNextPage(CardModel query) {
        // Offset is the number of cards already held and the page size is 30; with 60 cards
        // loaded, the request starts at 60.
        return api.getCards(query, cards.size(), 30)
                .flatMap(new Function<List<Card>, ObservableSource<CardListResult>>() {
                    @Override
                    public ObservableSource<CardListResult> apply(List<Card> cardList) {
                        cards.addAll(cardList);
                        // The flag stays true as long as the page was non-empty, even if it held
                        // fewer than 30 cards.
                        return Observable.just(new CardListResult(cards, !cardList.isEmpty()));
                    }
                });
    }

    @Override
    public Observable<CardListResult> getItemList(CardModel query) {
        return Observable.just(new CardListResult(cards, true));
    }

    @Override
    public Observable<CardListResult> fetchItemList(CardModel query) {
        return api.getCards(query)
                .flatMap(new Function<List<Card>, ObservableSource<CardListResult>>() {
                    @Override
                    public ObservableSource<CardListResult> apply(List<Card> cardList) {
                        // An empty first page becomes an error and leaves the previously cached
                        // cards untouched.
                        if (cardList.isEmpty()) {
                            return Observable.error(new NullDataException("Can't get card list !"));
                        } else {
                            cards.clear();
                            cards.addAll(cardList);
                        }
                        // Here the flag is true only when exactly 30 cards came back; 29 cards
                        // mark the list as complete.
                        return Observable.just(new CardListResult(cards, cardList.size() == 30));
                    }
                });
    }

    public Observable<DislikeNewsBean> dislike(StringListRequest dislikeRequest) {
        return api.reportDislike(dislikeRequest);
    }
}
