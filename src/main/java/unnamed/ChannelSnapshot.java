/*
 * Mutable holder that copies a channel's ids and name along with a list position and source tag,
 * then exposes them through getters.
 */
package unnamed;

import com.wellatro.news.data.Channel;

public class ChannelSnapshot {
    public int index;
    public String fromId;
    public String channelId;
    public String channelName;
    public String sourceTag;

    /**
     * The category argument is not kept, and channel must be non-null because its fields are read
     * directly.
     */
    public void bind(int position, String tag, String category, Channel channel) {
        this.index = position;
        this.sourceTag = tag;
        this.fromId = channel.fromId;
        this.channelId = channel.id;
        this.channelName = channel.name;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public int getIndex() {
        return index;
    }

    public String getFromId() {
        return fromId;
    }

    public ChannelSnapshot() {
    }
}
