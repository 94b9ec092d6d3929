/*
 * Pages cards from a CardLoader in steps of 15, tags each with the app's current group ids and
 * collects them into one growing list that every emitted page shares. fetchItemList clears the
 * list and counters before loading from offset 0; fetchNextPage loads from the current count, so
 * it continues from whatever the previous load left. A null or empty batch makes either stream
 * fail with NullDataException.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class CardPagingLoader implements
        PagedItemSource<Card, BaseCardData, PagedItemList<Card>> {
    private static final int INCREMENT = 15;
    public final CardLoader repository;
    /**
     * previousCount and currentCount hold the list size before and after the last successful load;
     * currentCount is the offset of the next request.
     */
    public int previousCount = 0;
    public int currentCount = 0;
    public final List<Card> items = new ArrayList<>();

    public CardPagingLoader(CardLoader repository) {
        this.repository = repository;
    }

    @Override
    public Observable<PagedItemList<Card>> fetchItemList(BaseCardData key) {
        previousCount = 0;
        currentCount = 0;
        items.clear();
        return repository.loadCards(currentCount, INCREMENT)
                .flatMap(new Function<List<Card>, ObservableSource<? extends PagedItemList<Card>>>() {
                    @Override
                    public ObservableSource<? extends PagedItemList<Card>> apply(List<Card> cards) throws Exception {
                        if (cards == null || cards.isEmpty()) {
                            throw new NullDataException("");
                        }

                        for (Card data: cards) {
                            data.groupId = AppConfig.getInstance().groupId;
                            data.groupFromId = AppConfig.getInstance().groupFromId;
                        }

                        items.addAll(cards);
                        previousCount = currentCount;
                        currentCount = items.size();
                        // The first page always reports that more data is available.
                        return Observable.just(new PagedItemList<>(items, true));
                    }
                });
    }

    @Override
    public Observable<PagedItemList<Card>> fetchNextPage(BaseCardData key) {
        return repository.loadCards(currentCount, INCREMENT)
                .flatMap(new Function<List<Card>, ObservableSource<? extends PagedItemList<Card>>>() {
                    @Override
                    public ObservableSource<? extends PagedItemList<Card>> apply(List<Card> cards) throws Exception {
                        if (cards == null || cards.isEmpty()) {
                            throw new NullDataException("");
                        }

                        for (Card data: cards) {
                            data.groupId = AppConfig.getInstance().groupId;
                            data.groupFromId = AppConfig.getInstance().groupFromId;
                        }

                        items.addAll(cards);
                        previousCount = currentCount;
                        currentCount = items.size();
                        // Because an empty batch throws above, any batch reaching here grows the
                        // list, e.g. from 15 to 30, which yields true.
                        boolean hasMoreData = previousCount != currentCount;
                        return Observable.just(new PagedItemList<>(items, hasMoreData));
                    }
                });
    }

    @Override
    public Observable<PagedItemList<Card>> getItemList(BaseCardData key) {
        // Offers no cached list: the stream completes without emitting anything.
        return Observable.empty();
    }
}
