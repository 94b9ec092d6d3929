package unnamed;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

import java.util.List;

/**
 * Answer of a channel-create request (ChannelListParser fills it): the channels created, those
 * that failed, and whether a failure was "channel not found"; json keeps the raw answer.
 */
public class CreateChannelResponse {
    public List<Channel> createdChannels;
    public List<Channel> failedChannels;
    public boolean notFound;
    public JSONObject json;
}
