/*
 * Wraps a channel item list as a paged list, treating null as size 0.
 */
package unnamed;

import java.util.List;

public class ItemListAdapter extends PagedItemList<ChannelItem> {
    public ItemListAdapter(List<ChannelItem> list) {
        super(list, list != null ? list.size() : 0, false);
    }
}
