/*
 * Immutable, serializable description of a vertical channel, built through its Builder: the
 * chained setters fill mutable fields and build copies them into final fields. getUniqueIdentify
 * joins four of those fields into one identity string.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import java.io.Serializable;

import unnamed.Identifiable;

public class VerticalData implements Serializable, Identifiable {

    /**
     * Fixed so that serialized instances stay compatible as long as the field layout matches.
     */
    public static final long serialVersionUID = 2471055249553250057L;
    public static final String VERTICAL_DATA = "vertical_data";
    public final String verticalId;
    public final String verticalName;
    public final String verticalTemplate;
    public final String groupFromId;
    public final String groupId;
    public final String channelId;
    public final String channelFromid;
    /**
     * Same value for every instance: it is not set through the Builder, and the constructor does
     * not change it.
     */
    public final int sourceType = 24;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Fields never set on the builder stay null here.
     */
    public VerticalData(Builder builder) {
        verticalId = builder.verticalId;
        verticalName = builder.verticalName;
        verticalTemplate = builder.verticalTemplate;
        groupFromId = builder.groupFromId;
        groupId = builder.groupId;
        channelId = builder.channelId;
        channelFromid = builder.channelFromid;
    }

    @Override
    public String getUniqueIdentify() {
        // Only four fields take part, so two instances that differ only in groupId, channelId or
        // channelFromid get the same identity; a null field adds the text "null", e.g. "7",
        // "Film", "t1" and null give "7Filmt1null".
        return verticalId + verticalName + verticalTemplate + groupFromId;
    }

    /**
     * Mutable; each build reads the values current at that moment, so one builder can produce
     * several independent instances.
     */
    public static final class Builder {
        public String verticalId;
        public String verticalName;
        public String verticalTemplate;
        public String groupFromId;
        public String groupId;
        public String channelId;
        public String channelFromid;

        public Builder() {
        }

        public Builder setVerticalId(String verticalId) {
            this.verticalId = verticalId;
            return this;
        }

        public Builder setVerticalName(String verticalName) {
            this.verticalName = verticalName;
            return this;
        }

        public Builder setVerticalTemplate(String verticalTemplate) {
            this.verticalTemplate = verticalTemplate;
            return this;
        }

        public Builder setGroupFromId(String groupFromId) {
            this.groupFromId = groupFromId;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setChannelFromid(String channelFromid) {
            this.channelFromid = channelFromid;
            return this;
        }

        public VerticalData build() {
            return new VerticalData(this);
        }
    }
}
