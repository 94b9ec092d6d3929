package unnamed;

import java.util.List;

/**
 * The adapter side of a refresh list page (RefreshView and the list fragments): takes a new
 * list of items and says whether it shows any. The flag tells the adapter how to treat the
 * new list (keep the position before it, more data to come ...), as each adapter defines.
 */
public interface ComicAlbumSource<Item> {
    void resetList(List<Item> items, boolean flag);

    boolean isEmpty();
}
