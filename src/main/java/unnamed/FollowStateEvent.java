package unnamed;

/**
 * Posted on the event bus while a user, media account or channel is followed or unfollowed:
 * first with loading set (the request runs), then with the result in followed. The key is the
 * followed one's id (user token / fromId); its other field names are the ones receivers read.
 * showTip asks the profile header to confirm an unfollow with a toast.
 */
public class FollowStateEvent {

    public final String key;
    public final String utk;
    public final String userUtk;
    public final String userToken;
    public final String name;

    public final boolean loading;
    public final boolean inProgress;

    public final boolean followed;
    public final boolean isFollowed;

    public final boolean showTip;

    public FollowStateEvent(String key, boolean loading, boolean followed) {
        this(key, loading, followed, false);
    }

    public FollowStateEvent(String key, boolean loading, boolean followed, boolean showTip) {
        this.key = key;
        this.utk = key;
        this.userUtk = key;
        this.userToken = key;
        this.name = key;
        this.loading = loading;
        this.inProgress = loading;
        this.followed = followed;
        this.isFollowed = followed;
        this.showTip = showTip;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean shouldShowTip() {
        return showTip;
    }
}
