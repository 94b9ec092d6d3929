package unnamed;

import java.util.List;

/**
 * One load of the audio play-history list: the items, how many the load read, and whether the
 * list is complete (the history is always read whole, so there is no next page then).
 */
public class ListPage extends PagedItemList<ItemInfo> {
    public final int count;
    public final boolean completed;

    public ListPage(List<ItemInfo> items, int count, boolean completed) {
        super(items, !completed);
        this.count = count;
        this.completed = completed;
    }
}
