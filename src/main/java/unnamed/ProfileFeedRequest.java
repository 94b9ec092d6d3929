package unnamed;

/**
 * Request of a profile's comment feed: whose profile (userId) and which of its feeds (feedType).
 * Refresh and load-more send the same request; the source keeps the page position itself.
 */
public class ProfileFeedRequest extends BaseCardData implements ItemRequest {
    public final String userId;
    public final String feedType;

    public ProfileFeedRequest(String userId, String feedType) {
        this.userId = userId;
        this.feedType = feedType;
    }
}
