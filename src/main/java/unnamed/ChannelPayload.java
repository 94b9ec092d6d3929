/*
 * Immutable request payload for a channel list, built through a mutable builder. The builder
 * starts from a ChannelData's channel, group ids, source type and source from. Its other fields
 * are set directly or through the two fluent setters. build passes the builder to the payload
 * constructor. That constructor sends the channel, group id, group from-id, source label, source
 * type and version to BaseChannelRequest. It copies the remaining values through the builder's
 * static getters.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelPayload extends BaseChannelRequest {

    public final String channelKey;
    public final String channelName;
    public final String fakeChannelName;
    public final String extraParam;
    public final String sourceFrom;
    public final String sourceTag;

    public final long timestamp;
    public final boolean loadMore;
    public final String groupKey;

    /**
     * The one non-final field, so it can be changed after construction, unlike the other payload
     * values.
     */
    public MiguClassify miguClassify;

    /**
     * The six values go to the base constructor in this exact order, so reordering them would
     * silently swap same-typed strings such as group id and group from-id.
     */
    public ChannelPayload(ChannelPayloadBuilder builder) {
        super(
                ChannelPayloadBuilder.getChannel(builder),
                ChannelPayloadBuilder.getGroupId(builder),
                ChannelPayloadBuilder.getGroupFromId(builder),
                ChannelPayloadBuilder.getSourceLabel(builder),
                ChannelPayloadBuilder.getSourceType(builder),
                ChannelPayloadBuilder.getVersion(builder)
        );

        // Fields unset on the builder arrive as null, 0 or false. A builder made only from
        // ChannelData therefore yields null names and keys.
        this.groupKey = ChannelPayloadBuilder.getGroupKey(builder);
        this.timestamp = ChannelPayloadBuilder.getTimestamp(builder);
        ChannelPayloadBuilder.isCacheEnabled(builder);
        this.loadMore = ChannelPayloadBuilder.isLoadMore(builder);

        this.fakeChannelName = ChannelPayloadBuilder.getFakeChannelName(builder);
        this.channelName = ChannelPayloadBuilder.getChannelName(builder);
        this.channelKey = ChannelPayloadBuilder.getChannelKey(builder);
        ChannelPayloadBuilder.getExtraLabel(builder);
        this.extraParam = ChannelPayloadBuilder.getExtraParam(builder);
        this.sourceFrom = ChannelPayloadBuilder.getSourceFrom(builder);
        this.miguClassify = ChannelPayloadBuilder.getMiguClassify(builder);
        this.sourceTag = ChannelPayloadBuilder.getSourceTag(builder);
    }

    /**
     * Creates the builder from ChannelData, so the channel and group ids always start from that
     * data.
     */
    public static ChannelPayloadBuilder newBuilder(ChannelData data) {
        return new ChannelPayloadBuilder(data);
    }

    /**
     * Mutable holder whose public fields callers may assign directly. Only miguClassify and
     * sourceTag have chaining setters.
     */
    public static final class ChannelPayloadBuilder {

        public Channel channel;
        public String groupId;
        public String groupFromId;
        public String sourceLabel;
        public int sourceType;
        /**
         * Version is 1 unless a caller overwrites the field.
         */
        public int version = 1;
        public String groupKey;
        public long timestamp;
        public boolean cacheEnabled;
        public boolean loadMore;
        public String fakeChannelName;
        public String channelName;
        public String channelKey;
        public String extraLabel;
        public String extraParam;
        public String sourceFrom;
        public MiguClassify miguClassify;
        public String sourceTag;

        /**
         * Copies only five values from the data. The source label, names, keys, timestamp and
         * flags keep their defaults.
         */
        public ChannelPayloadBuilder(ChannelData data) {
            this.channel = data.channel;
            this.groupId = data.groupId;
            this.groupFromId = data.groupFromId;
            this.sourceType = data.sourceType;
            this.sourceFrom = data.sourceFrom;
        }

        /**
         * The static getters take the builder as an argument. The payload constructor reads every
         * value through them.
         */
        public static Channel getChannel(ChannelPayloadBuilder builder) {
            return builder.channel;
        }

        public static String getGroupId(ChannelPayloadBuilder builder) {
            return builder.groupId;
        }

        public static String getFakeChannelName(ChannelPayloadBuilder builder) {
            return builder.fakeChannelName;
        }

        public static String getChannelName(ChannelPayloadBuilder builder) {
            return builder.channelName;
        }

        public static String getChannelKey(ChannelPayloadBuilder builder) {
            return builder.channelKey;
        }

        public static String getExtraLabel(ChannelPayloadBuilder builder) {
            return builder.extraLabel;
        }

        public static String getExtraParam(ChannelPayloadBuilder builder) {
            return builder.extraParam;
        }

        public static String getSourceFrom(ChannelPayloadBuilder builder) {
            return builder.sourceFrom;
        }

        public static MiguClassify getMiguClassify(ChannelPayloadBuilder builder) {
            return builder.miguClassify;
        }

        public static String getSourceTag(ChannelPayloadBuilder builder) {
            return builder.sourceTag;
        }

        public static String getGroupFromId(ChannelPayloadBuilder builder) {
            return builder.groupFromId;
        }

        public static String getSourceLabel(ChannelPayloadBuilder builder) {
            return builder.sourceLabel;
        }

        public static int getSourceType(ChannelPayloadBuilder builder) {
            return builder.sourceType;
        }

        public static int getVersion(ChannelPayloadBuilder builder) {
            return builder.version;
        }

        public static String getGroupKey(ChannelPayloadBuilder builder) {
            return builder.groupKey;
        }

        public static long getTimestamp(ChannelPayloadBuilder builder) {
            return builder.timestamp;
        }

        public static boolean isCacheEnabled(ChannelPayloadBuilder builder) {
            return builder.cacheEnabled;
        }

        public static boolean isLoadMore(ChannelPayloadBuilder builder) {
            return builder.loadMore;
        }

        public ChannelPayloadBuilder setMiguClassify(MiguClassify miguClassify) {
            this.miguClassify = miguClassify;
            return this;
        }

        public ChannelPayloadBuilder setSourceTag(String sourceTag) {
            this.sourceTag = sourceTag;
            return this;
        }

        /**
         * Each call creates a new payload from the builder's current fields, so later builder
         * changes do not touch payloads already built, except by shared references.
         */
        public ChannelPayload build() {
            return new ChannelPayload(this);
        }

    }

}
