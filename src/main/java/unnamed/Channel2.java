/*
 * Card data for a channel, built through a nested builder. Each fluent setter returns the builder,
 * so calls can be chained before build(). build() passes the builder to the constructor, which
 * copies the values out through the builder's static getters. The built object's fields are final,
 * so later reassignments of builder fields do not change an instance that was already built.
 */
package unnamed;

import com.wellatro.news.data.Channel;

public class Channel2 extends BaseCardData {

    public final Channel channel;
    public final String subtitle;
    public final String summary;
    public final String extra;

    public Channel2(Builder builder) {
        this.channel = Builder.getChannel(builder);
        Builder.getTitle(builder);
        this.subtitle = Builder.getSubtitle(builder);
        this.summary = Builder.getSummary(builder);
        Builder.getLimit(builder);
        Builder.getTag(builder);
        this.extra = Builder.getExtra(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Channel channel;
        public String title;
        public String subtitle;
        public String summary;
        /**
         * Starts at 0 and has no setter, so it changes only through direct field assignment.
         */
        public int limit = 0;
        public String tag;
        public String extra;

        public Builder() {
        }

        public static Channel getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getSummary(Builder builder) {
            return builder.summary;
        }

        public static int getLimit(Builder builder) {
            return builder.limit;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getExtra(Builder builder) {
            return builder.extra;
        }

        public static String getSubtitle(Builder builder) {
            return builder.subtitle;
        }

        public Builder setChannel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * produce several objects.
         */
        public Channel2 build() {
            return new Channel2(this);
        }
    }
}
