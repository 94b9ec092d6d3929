package unnamed;

import java.util.List;

/**
 * Base of every list result that the list use cases pass around: holds the items of one fetch.
 * Subclasses add paging or status flags (PagedItemList, ItemListResult, FlaggedList).
 */
public class BaseItemList<Item> {
    public final List<Item> items;

    public BaseItemList(List<Item> items) {
        this.items = items;
    }
}
