package unnamed;

import io.reactivex.Observable;

/**
 * Paged Item Source
 */
public interface PagedItemSource<Item, Request extends BaseCardData, Response extends PagedItemList<Item>> {

    /**
     * Get next page data.
     */
    Observable<Response> fetchNextPage(Request request);

    /**
     * Get data by request.
     */
    Observable<Response> getItemList(Request request);

    /**
     * Fetch data from network.
     */
    Observable<Response> fetchItemList(Request request);
}
