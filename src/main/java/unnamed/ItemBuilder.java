/*
 * Builds a paged list of type T from items plus paging state.
 */
package unnamed;

import java.util.List;

public interface ItemBuilder<K, T extends PagedItemList<K>> {
    T build(List<K> items, int nextPageIndex, boolean hasNextPage);
}
