/*
 * Item list that adds a final hasMore flag plus a mutable label and source index. The two-argument
 * constructor leaves sourceIndex at 0.
 */
package unnamed;

import java.util.List;

public class PagedItemList<Item> extends BaseItemList<Item> {
    public final boolean hasMore;

    public String label;

    public int sourceIndex;

    public PagedItemList(List<Item> list, boolean hasMore) {
        super(list);

        this.hasMore = hasMore;
    }

    public PagedItemList(List<Item> list, int sourceIndex, boolean hasMore) {
        super(list);

        this.sourceIndex = sourceIndex;
        this.hasMore = hasMore;
    }
}
