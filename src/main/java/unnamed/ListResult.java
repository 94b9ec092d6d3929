/*
 * A page of comment items plus a flag for whether more pages follow.
 */
package unnamed;

import java.util.List;

public class ListResult extends PagedItemList<CommentItem> {
    public ListResult(List<CommentItem> list, boolean hasMore) {
        super(list, hasMore);
    }
}
