package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Request of a business (we-media) profile's feed: whose profile (accountId), which of its feeds
 * (type) in which channel, and the viewing user's id and token.
 */
public class FeedRequest extends BaseCardData {

    public final String accountId;
    public final String type;
    public final Channel channel;
    public final String userId;
    public final String utk;

    public FeedRequest(String accountId, String type, Channel channel, String userId, String utk) {
        this.accountId = accountId;
        this.type = type;
        this.channel = channel;
        this.userId = userId;
        this.utk = utk;
    }
}
