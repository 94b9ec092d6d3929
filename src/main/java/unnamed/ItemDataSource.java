package unnamed;

import io.reactivex.Observable;

/**
 * A card list source that can also answer from its cache: readCache gives the list kept for the
 * request (an empty stream when the source keeps none).
 *
 * @param <Item> the items of the list
 */
public interface ItemDataSource<Item> {

    Observable<CacheResult<Item>> readCache(CacheRequest cacheRequest);
}
