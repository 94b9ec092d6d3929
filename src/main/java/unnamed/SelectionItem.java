package unnamed;

/**
 * What a WeChat authorization hands back: the access token, the user's open id within the app
 * and how long the token lasts (in seconds from now).
 */
public class SelectionItem {

    private final String accessToken;
    private final String openId;
    private final long expiresIn;

    public SelectionItem(String accessToken, String openId, long expiresIn) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    /** Seconds the token stays valid. */
    public long getExpiresIn() {
        return expiresIn;
    }
}
