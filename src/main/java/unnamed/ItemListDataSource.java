/*
 * Serves play-history items as ListPage objects. fetchItemList loads items through the
 * PlayHistoryLoader and caches them in items. getItemList re-emits that cache, and fetchNextPage
 * emits nothing, so there is never a second page.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ItemListDataSource implements PagedItemSource<ItemInfo, ListRequest, ListPage> {

    public PlayHistoryLoader repository;
    public List<ItemInfo> items = new ArrayList<>();

    public ItemListDataSource(PlayHistoryLoader repository) {
        this.repository = repository;
    }

    @Override
    public Observable<ListPage> fetchNextPage(ListRequest request) {
        return Observable.empty();
    }

    @Override
    public Observable<ListPage> getItemList(ListRequest request) {
        boolean completed = true;
        int count = 0;
        // The cached list is emitted with a count of 0 and marked completed, whereas fetchItemList
        // reports the real size and not completed. Before any fetch, this list is empty.
        return Observable.just(new ListPage(items, count, completed));
    }

    @Override
    public Observable<ListPage> fetchItemList(ListRequest request) {
        return repository.loadPlayHistory(request)
                .flatMap(new Function<List<ItemInfo>, ObservableSource<ListPage>>() {
                    @Override
                    public ObservableSource<ListPage> apply(List<ItemInfo> itemInfos) {
                        // The list is cleared and refilled in place, so every ListPage built from
                        // it shares the same instance and sees later loads.
                        items.clear();
                        items.addAll(itemInfos);

                        return Observable.just(new ListPage(items, itemInfos.size(),
                                false));
                    }
                });
    }
}
