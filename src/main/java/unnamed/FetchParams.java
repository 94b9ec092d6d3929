package unnamed;

/**
 * Request of the friend feeds: whose friends or activities to load (userId) and, for the activity
 * feed, the time of the last page fetched (taskId, the cursor sent with the next request; 0 for
 * the first page).
 */
public class FetchParams extends BaseCardData implements ItemRequest {

    public final String userId;
    public final long taskId;

    public FetchParams(String userId) {
        this(userId, 0L);
    }

    public FetchParams(String userId, long lastFetchTime) {
        this.userId = userId;
        this.taskId = lastFetchTime;
    }
}
