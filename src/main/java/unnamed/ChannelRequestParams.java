/*
 * Request parameters for a channel, built only through Builder. Builder takes its channel, group
 * ids, source type and source from a ChannelData. The private constructor passes six values to
 * BaseChannelRequest and copies the rest through static getters. After build, the final fields are
 * fixed, while extra and duration stay mutable.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelRequestParams extends BaseChannelRequest {
    public final String sourceId;
    public final long timestamp;
    public final boolean hidden;
    public final String tag;
    public final String title;
    public final String sourceFrom;
    public final String description;
    public final String fromId;

    /**
     * Not final, so extra and duration can still change after build.
     */
    public String extra;
    public long duration;

    /**
     * The values go through static getters because an argument to super() may not call instance
     * methods. Each getter only reads the matching Builder field.
     */
    private ChannelRequestParams(Builder builder) {
        super(getChannel(builder),
                getGroupId(builder),
                getGroupFromId(builder),
                getSubType(builder),
                getSourceType(builder),
                getType(builder));

        sourceId = getSourceId(builder);
        timestamp = getTimestamp(builder);
        boolean needsRefresh = isNeedsRefresh(builder);
        hidden = isHidden(builder);
        tag = getTag(builder);
        title = getTitle(builder);
        fromId = getFromId(builder);
        String extraTag = getExtraTag(builder);
        description = getDescription(builder);
        sourceFrom = getSourceFrom(builder);
        extra = getExtra(builder);
        duration = getDuration(builder);
    }

    /**
     * data must be non-null, because the Builder constructor reads data.channel straight away.
     */
    public static Builder newBuilder(ChannelData data) {
        return new Builder(data);
    }

    private static Channel getChannel(Builder builder) {
        return builder.channel;
    }

    private static String getGroupId(Builder builder) {
        return builder.groupId;
    }

    private static String getGroupFromId(Builder builder) {
        return builder.groupFromId;
    }

    private static String getSubType(Builder builder) {
        return builder.subType;
    }

    private static int getSourceType(Builder builder) {
        return builder.sourceType;
    }

    private static int getType(Builder builder) {
        return builder.type;
    }

    private static String getSourceId(Builder builder) {
        return builder.sourceId;
    }

    private static long getTimestamp(Builder builder) {
        return builder.timestamp;
    }

    private static boolean isNeedsRefresh(Builder builder) {
        return builder.needsRefresh;
    }

    private static boolean isHidden(Builder builder) {
        return builder.hidden;
    }

    private static String getTag(Builder builder) {
        return builder.tag;
    }

    private static String getTitle(Builder builder) {
        return builder.title;
    }

    private static String getFromId(Builder builder) {
        return builder.fromId;
    }

    private static String getExtraTag(Builder builder) {
        return builder.extraTag;
    }

    private static String getDescription(Builder builder) {
        return builder.description;
    }

    private static String getSourceFrom(Builder builder) {
        return builder.sourceFrom;
    }

    private static String getExtra(Builder builder) {
        return builder.extra;
    }

    private static long getDuration(Builder builder) {
        return builder.duration;
    }

    /**
     * Fields start at their defaults except the five copied from ChannelData and type, which
     * starts at 1. Only extra and duration have setters.
     */
    public static final class Builder {
        private Channel channel;
        private String groupId;
        private String groupFromId;
        private String subType;
        private int sourceType;
        private String sourceFrom;
        private int type = 1;
        private String sourceId;
        private long timestamp;
        private boolean needsRefresh;
        private boolean hidden;
        private String tag;
        private String title;
        private String fromId;
        private String extraTag;
        private String description;
        private String extra;
        private long duration;

        private Builder(ChannelData data) {
            this.channel = data.channel;
            groupId = data.groupId;
            groupFromId = data.groupFromId;
            sourceType = data.sourceType;
            sourceFrom = data.sourceFrom;
        }

        /**
         * Returns this so calls can be chained before build.
         */
        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Every call makes a new ChannelRequestParams from the builder's current values, so one
         * builder can produce several.
         */
        public ChannelRequestParams build() {
            return new ChannelRequestParams(this);
        }
    }
}
