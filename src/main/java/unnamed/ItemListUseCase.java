/*
 * Paged item list use case that reads ListPage results from ItemListDataSource and registers an
 * AlbumFilterTransformer on the inherited transformer chain when it is constructed.
 */
package unnamed;

import io.reactivex.Scheduler;

public class ItemListUseCase extends PagedUseCase<ItemInfo, ListRequest, ListPage> {
    public ItemListUseCase(ItemListDataSource source, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(source, subscribeScheduler, observeScheduler);
        addTransformer(new AlbumFilterTransformer<ListPage, ItemInfo>());
    }
}
