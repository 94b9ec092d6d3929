package unnamed;

import android.content.ContentValues;

/**
 * Base of the friend-list requests (followers, following, follow create / delete): one endpoint
 * whose "op" parameter names the list or action; each subclass puts its "op" (and paging) in
 * sendRequest, which runs right before the request is sent, and parses its own list.
 *
 * No friend-list path appears in the tree: "user/friend" follows the naming
 * of the neighbouring account requests (user/suggest-follow, user/block, user/get-info). The user
 * whose lists are asked for goes in "userid".
 */
public abstract class FriendRequest extends BaseApiTask {

    public static final String PATH = "user/friend";

    /**
     * The request's query parameters (the api request's own map): subclasses write them under
     * either name.
     */
    public final ContentValues params;
    public final ContentValues requestParams;

    public FriendRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest(PATH);
        params = apiUrlBuilder.params;
        requestParams = params;
        taskName = "friend";
    }

    /** Puts the subclass's own parameters; called by dispatch just before the request goes out. */
    public abstract void sendRequest();

    /** The user whose friends are listed; the server takes the signed-in user when unset. */
    public void setUserId(String userId) {
        if (!TextUtil.isEmpty(userId)) {
            apiUrlBuilder.putParam("userid", userId);
        }
    }

    @Override
    public void dispatch() {
        sendRequest();
        super.dispatch();
    }
}
