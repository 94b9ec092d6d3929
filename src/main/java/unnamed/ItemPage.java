/*
 * A page of comment items. The first constructor holds a loaded list with hasMore, timestamp and
 * page size, and fixes pageNumber at 0. The second holds only a page number and size, with a null
 * list, hasMore false and timestamp 0.
 */
package unnamed;

import java.util.List;

public class ItemPage extends PagedItemList<CommentItem> {
    public final int pageNumber;
    public final int pageSize;
    public final long timestamp;

    public ItemPage(List<CommentItem> list, boolean hasMore, long timestamp, int pageSize) {
        super(list, hasMore);

        this.timestamp = timestamp;
        this.pageSize = pageSize;
        this.pageNumber = 0;
    }

    public ItemPage(int pageNumber, int pageSize) {
        super(null, false);

        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.timestamp = 0L;
    }
}
