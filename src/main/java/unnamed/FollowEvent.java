package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a channel or media account was followed or unfollowed from a page, so the content
 * toolbar can show the new state: which one (fromId, and the channel id where known), its name,
 * and whether it is followed now.
 */
public class FollowEvent implements IBaseEvent {

    private final String fromId;
    private final String channelId;
    private final String name;
    private final boolean followed;

    public FollowEvent(String fromId, String name, boolean followed) {
        this(fromId, null, name, followed);
    }

    public FollowEvent(String fromId, String channelId, String name, boolean followed) {
        this.fromId = fromId;
        this.channelId = channelId;
        this.name = name;
        this.followed = followed;
    }

    public String getFromId() {
        return fromId;
    }

    public String getName() {
        return name;
    }

    public boolean isFollowed() {
        return followed;
    }
}
