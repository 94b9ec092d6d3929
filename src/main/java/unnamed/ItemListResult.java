/*
 * Wraps a list of items together with a hasMore flag that is fixed at construction.
 */
package unnamed;

import java.util.List;

public class ItemListResult<Item> extends BaseItemList<Item> {
    public final boolean hasMore;

    public ItemListResult(List<Item> items, boolean hasMore) {
        super(items);
        this.hasMore = hasMore;
    }
}
