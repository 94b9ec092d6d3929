/*
 * Contract for fetching one page of items, emitted as an Observable, from the given fetch
 * parameters.
 */
package unnamed;

import io.reactivex.Observable;

public interface DataSource2 {
    Observable<ItemPage> fetch(FetchParams params);
}
