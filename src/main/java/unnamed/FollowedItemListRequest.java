package unnamed;

/**
 * The request of the followed-items list (FollowedItemListPresenter.buildRequest): the id of the
 * user whose follow list is loaded (the user token the list fragment was opened with).
 */
public class FollowedItemListRequest extends BaseCardData {
    public final String interestId;

    public FollowedItemListRequest(String interestId) {
        this.interestId = interestId;
    }
}
