package unnamed;

/**
 * What a we-media card's views ask of their presenter (WeMediaCardPresenter): follow and
 * unfollow the card's account, ask its follow state, and open the pages around it.
 */
public interface WeMediaCardContract {

    /** The card's data: a Card, a Channel or an AddAttentionCard. */
    void setData(Object data);

    void subscribe(int position, FollowCallback callback);

    void unsubscribe(int position, FollowCallback callback);

    void queryFollowStatus(FollowCallback callback);

    void openFollowPage();

    void openChannelSettings();

    void openProfileFeed(int position);

    /**
     * Follow state of the account with the given id (fromId, or id when fromId is empty): while
     * a request is pending inProgress is true; followed is the state known so far.
     */
    interface FollowCallback {
        void onFollowStateChanged(String id, boolean inProgress, boolean followed);
    }
}
