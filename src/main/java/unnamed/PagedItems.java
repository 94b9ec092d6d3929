/*
 * One loaded page of items, with its page index, its page size and whether more pages follow.
 */
package unnamed;

import java.util.List;

public interface PagedItems<Item> {
    boolean hasMore();

    int getPageIndex();

    int getPageSize();

    List<Item> getItems();
}
