package unnamed;

/**
 * Parameter of the follow, friend-list, blacklist and user-info use cases: the user (token or id)
 * the request is about. The use cases read it under different field names.
 */
public class FollowRequest {

    public final String userId;
    public final String utk;
    public final String query;
    public final String a;

    public FollowRequest(String userId) {
        this.userId = userId;
        this.utk = userId;
        this.query = userId;
        this.a = userId;
    }
}
