/*
 * A value holder for channel query options, filled either by the four-argument constructor or by
 * the nested Builder. Builder offers a chainable setter only for cached. Its other fields are
 * public and must be assigned directly; otherwise they keep the Java defaults of null and 0. All
 * fields stay public and mutable after construction.
 */
package unnamed;

public class ChannelQuery {
    public boolean cached;
    public String groupFromId;
    public int lastDocId;
    public String channelFake;

    public String getGroupFromId() {
        return groupFromId;
    }

    public String getChannelFake() {
        return channelFake;
    }

    public int getLastDocId() {
        return lastDocId;
    }

    public boolean isCached() {
        return cached;
    }

    /**
     * Copies the builder's fields, so later changes to the builder do not reach this query.
     */
    public ChannelQuery(Builder builder) {
        this.cached = builder.cached;
        this.groupFromId = builder.groupFromId;
        this.lastDocId = builder.lastDocId;
        this.channelFake = builder.channelFake;
    }

    public ChannelQuery(boolean cached, String groupFromId, int lastDocId, String channelFake) {
        this.cached = cached;
        this.groupFromId = groupFromId;
        this.lastDocId = lastDocId;
        this.channelFake = channelFake;
    }

    public static final class Builder {
        public boolean cached;
        public String groupFromId;
        public int lastDocId;
        public String channelFake;


        public Builder setCached(boolean cached) {
            this.cached = cached;
            return this;
        }




        /**
         * Each call creates a new query from the builder's current values.
         */
        public ChannelQuery build() {
            return new ChannelQuery(this);
        }
    }
}
