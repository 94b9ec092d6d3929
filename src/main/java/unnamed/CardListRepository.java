/*
 * Card list source built on CardListApi: fetchItemList loads cards remotely and replaces the
 * cached list, getItemList serves that cached list without a request, and paging yields nothing.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CardListRepository implements PagedItemSource<Card,LinkPayload,CardListWrapper> {
    public List<Card> cards = new ArrayList<>();
    public CardListApi dataSource;


    public CardListRepository(CardListApi dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<CardListWrapper> fetchItemList(LinkPayload params) {
        return dataSource.fetchCards(params).flatMap(new Function<List<Card>, ObservableSource<CardListWrapper>>() {
            @Override
            public ObservableSource<CardListWrapper> apply(List<Card> cards) throws Exception {
                // An empty response becomes an error instead of clearing the cache, so earlier
                // cards stay available to getItemList.
                if (cards.isEmpty()){
                    return Observable.error(new NullDataException("Can't get card list !"));
                }else {
                    CardListRepository.this.cards.clear();
                    CardListRepository.this.cards.addAll(cards);
                    // The wrapper is given the cached list field itself rather than the response
                    // list.
                    return Observable.just(new CardListWrapper(CardListRepository.this.cards,false));
                }
            }
        });
    }

    @Override
    public Observable<CardListWrapper> getItemList(LinkPayload params) {
        // Before any successful fetch, this wraps an empty list.
        return Observable.just(new CardListWrapper(cards,false));
    }

    @Override
    public Observable<CardListWrapper> fetchNextPage(LinkPayload linkPayload) {
        // Completes at once with no items, so there is never a next page.
        return Observable.empty();
    }

    public Observable<Void> reportAction(ItemListParams params){
        return dataSource.reportAction(params);
    }
}
