/*
 * Describes one channel-list request as an immutable value assembled by a builder. The Builder
 * takes the channel, group ids and source type from a ChannelData and collects optional display
 * settings through chained setters. build hands the builder to the constructor. The constructor
 * copies every value into final fields, passes the shared ones to BaseChannelRequest and seeds the
 * pager field from the builder's offset.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

public class ChannelRequest extends BaseChannelRequest {

    public final int type;

    @NonNull
    public final LifecycleTimestamps pager;

    public final int offset;
    public final String channelName;

    public final String title;
    public final String subtitle;
    public final String url;
    public final boolean showTitle;
    public final int maxCount;
    public final boolean showHeader;
    public final boolean showFooter;

    /**
     * Entry point for the builder. The channel, group ids and source type are fixed at this step,
     * and no setter can change them.
     */
    public static ChannelRequest.Builder builder(ChannelData channelData) {
        return new ChannelRequest.Builder(channelData);
    }

    public ChannelRequest(Builder builder) {
        // The first six values go to BaseChannelRequest; the rest are kept in this class's own
        // fields.
        super(Builder.getChannel(builder), Builder.getGroupId(builder), Builder.getGroupFromId(builder), Builder.getExtra(builder), Builder.getSourceType(builder), Builder.getStyle(builder));
        this.type = Builder.getType(builder);
        this.channelName = Builder.getChannelName(builder);
        this.title = Builder.getTitle(builder);
        this.subtitle = Builder.getSubtitle(builder);
        this.url = Builder.getUrl(builder);
        this.showHeader = Builder.getShowHeader(builder);
        this.showFooter = builder.showFooter;
        this.showTitle = builder.showTitle;
        this.maxCount = builder.maxCount;
        this.offset = builder.offset;
        // Built from the copied offset. For example, setOffset(20) gives a LifecycleTimestamps
        // constructed with 20, and with no setOffset call it gets 0.
        this.pager = new LifecycleTimestamps(offset);
    }

    public static final class Builder {
        public final Channel channel;
        public final String groupId;
        public final String groupFromId;
        public int type;
        public String channelName;
        public String title;
        public String subtitle;
        public int offset;
        public boolean showHeader;
        public String url;
        public int maxCount;
        public boolean showTitle;
        public boolean showFooter;
        public String extra;
        public int sourceType;
        /**
         * style starts at 1, while every other unset setting keeps Java's default of 0, false or
         * null.
         */
        public int style = 1;

        /**
         * channelData must not be null, since its fields are read immediately.
         */
        public Builder(ChannelData channelData) {
            this.channel = channelData.channel;
            this.groupId = channelData.groupId;
            this.groupFromId = channelData.groupFromId;
            this.sourceType = channelData.sourceType;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPlaceholder(boolean placeholder) {
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        /**
         * Each call creates a new ChannelRequest from the builder's current values, so setter
         * calls made afterwards do not affect requests already built.
         */
        public ChannelRequest build() {
            return new ChannelRequest(this);
        }

        /**
         * These static accessors only read the builder's fields for the constructor; they add no
         * checks or defaults.
         */
        public static Channel getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getGroupId(Builder builder) {
            return builder.groupId;
        }

        public static String getGroupFromId(Builder builder) {
            return builder.groupFromId;
        }

        public static int getType(Builder builder) {
            return builder.type;
        }

        public static String getChannelName(Builder builder) {
            return builder.channelName;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getSubtitle(Builder builder) {
            return builder.subtitle;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static boolean getShowHeader(Builder builder) {
            return builder.showHeader;
        }

        public static String getExtra(Builder builder) {
            return builder.extra;
        }

        public static int getSourceType(Builder builder) {
            return builder.sourceType;
        }

        public static int getStyle(Builder builder) {
            return builder.style;
        }
    }
}
