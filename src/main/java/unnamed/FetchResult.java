package unnamed;

import java.util.List;

/**
 * One fetched page of a friend feed: its items and whether more follow, plus the server's refresh
 * time of the page and the number of users the reader follows, which the feed header shows.
 */
public class FetchResult<Item> extends PagedItemList<Item> implements ItemResponse<Item> {

    public final long refreshTime;
    public final int followingCount;

    public FetchResult(List<Item> items, boolean hasMore, long refreshTime, int followingCount) {
        super(items, hasMore);
        this.refreshTime = refreshTime;
        this.followingCount = followingCount;
    }

    /** A single, last page (the cached one) with the following count. */
    public FetchResult(List<Item> items, int followingCount) {
        this(items, false, 0L, followingCount);
    }
}
