/*
 * Contract for reading cached items for a request, delivered as an Observable of flagged lists.
 */
package unnamed;

import io.reactivex.Observable;

public interface CacheReader<Item> {

    Observable<FlaggedList<Item>> readCache(CacheRequest cacheDataSourceSpec);
}
