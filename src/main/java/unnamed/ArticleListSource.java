/*
 * Loads item pages through a `CardListLoader` and keeps every item received so far in `items`.
 * Both fetch methods request a card list and append each emitted batch. `getItemList` re-emits the
 * accumulated items without a request, so it only returns what earlier fetches have stored.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ArticleListSource implements PagedItemSource<ChannelItem, PlaceholderResult, ItemListAdapter> {
    public List<ChannelItem> items = new ArrayList<>();
    public CardListLoader repository;

    @Override
    public Observable<ItemListAdapter> fetchNextPage(PlaceholderResult request) {
        return repository.fetchCardList().doOnNext(new Consumer<ItemListAdapter>() {
            @Override
            public void accept(ItemListAdapter itemListAdapter) throws Exception {
                // Appends rather than replaces, so a fresh first-page fetch keeps items loaded
                // before it.
                items.addAll(itemListAdapter.items);
            }
        });
    }

    public ArticleListSource(CardListLoader loader) {
        this.repository = loader;
    }


    @Override
    public Observable<ItemListAdapter> getItemList(PlaceholderResult request) {
        // No request is made here; the result is exactly what earlier fetches stored.
        return Observable.just(new ItemListAdapter(items));
    }


    @Override
    public Observable<ItemListAdapter> fetchItemList(PlaceholderResult request) {
        return repository.fetchCardList().doOnNext(new Consumer<ItemListAdapter>() {
            @Override
            public void accept(ItemListAdapter itemListAdapter) throws Exception {
                items.addAll(itemListAdapter.items);
            }
        });
    }
}
