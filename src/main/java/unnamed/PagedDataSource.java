/*
 * Declares three observable sources of MessageParams: everything at once, the next page, or a
 * given page.
 */
package unnamed;

import io.reactivex.Observable;

public interface PagedDataSource {
  Observable<MessageParams> fetchAll();
  Observable<MessageParams> fetchNextPage(int page);
  Observable<MessageParams> fetchPage(int page);
}
