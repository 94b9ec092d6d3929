package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

/**
 * Fetches only the metadata of one channel by its id (channel/news-list-for-channel with
 * only_meta, NewsListRequest2.requestChannelMetaOnly), for opening a channel from a scanned QR
 * code or link (QrCodeHandler.fetchAndOpenChannel): the reply's channel name, from id, type and
 * image become a Channel.
 */
public class ChannelFetchTask2 extends NewsListRequest2 {

    public ChannelFetchTask2(String channelId, TaskCallback callback) {
        super(callback);
        requestChannelMetaOnly(null, channelId);
    }

    /** What the reply said about the channel (empty before a reply has been parsed). */
    public ChannelInfo getChannelInfo() {
        return new ChannelInfo(channelId, fromId, channelName, channelType, channelImage);
    }

    /** The channel as the app knows it, or one built from the reply; null without a valid reply. */
    public Channel getChannel() {
        Channel known = ChannelManager.getInstance().getChannelById(channelId);
        if (known != null) {
            return known;
        }
        ChannelInfo info = getChannelInfo();
        if (!info.isValid()) {
            return null;
        }
        Channel channel = new Channel();
        channel.id = info.id;
        channel.fromId = info.fromId;
        channel.name = info.name;
        channel.type = info.type;
        channel.image = info.image;
        return channel;
    }

    /** Channel fields of a meta-only reply. */
    public static class ChannelInfo {
        public final String id;
        public final String fromId;
        public final String name;
        public final String type;
        public final String image;

        public ChannelInfo(String id, String fromId, String name, String type, String image) {
            this.id = id;
            this.fromId = fromId;
            this.name = name;
            this.type = type;
            this.image = image;
        }

        /** A reply names the channel and gives an id or from id to open it by. */
        public boolean isValid() {
            return !TextUtils.isEmpty(name) && (!TextUtils.isEmpty(id) || !TextUtils.isEmpty(fromId));
        }
    }
}
