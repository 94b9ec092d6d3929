/*
 * Holds the settings for one channel list screen and is Serializable, so it can be handed between
 * components as a whole. Instances come only from ChannelDataBuilder: the constructor copies every
 * builder field, newBuilder(ChannelData) copies an instance back into a fresh builder so a changed
 * copy can be built, and newBuilder(RefreshData) starts a builder from the subset of fields that a
 * RefreshData carries. getUniqueIdentify joins the channel and group ids into one string, and
 * BaseChannelPresenter uses that string as the channel's key when it reports exposure and viewing
 * time.
 */
package com.wellatro.news.ui.newslist.newstructure.channel;

import android.support.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.io.Serializable;

import unnamed.Identifiable;

public class ChannelData implements Serializable, Identifiable {
    public static final String CHANNEL_DATA = "channel_data";
    public static final long serialVersionUID = 2309321336281032601L;
    public final String actionSource;
    public final boolean bookable;
    /**
     * Not final, unlike most of the fields: BaseChannelPresenter.onRefreshSuccess replaces it with
     * the channel from a response, so getUniqueIdentify can return a different string after a
     * refresh.
     */
    public Channel channel;
    public final boolean isFromHot;
    public final Location location;
    public final PushMeta pushMeta;
    public String groupId;
    public String groupFromId;
    public String sourceFrom;
    public final int sourceType;
    public String docId;

    /**
     * Reads every field through the builder's static getters, except docId, which is read straight
     * from the field. Anything never set keeps its Java default, so location and the strings are
     * null, the two booleans are false and sourceType is 0.
     */
    public ChannelData(ChannelDataBuilder channelDataBuilder) {
        channel = ChannelDataBuilder.getChannel(channelDataBuilder);
        groupId = ChannelDataBuilder.getGroupId(channelDataBuilder);
        groupFromId = ChannelDataBuilder.getGroupFromId(channelDataBuilder);
        actionSource = ChannelDataBuilder.getActionSource(channelDataBuilder);
        isFromHot = ChannelDataBuilder.isFromHot(channelDataBuilder);
        bookable = ChannelDataBuilder.isBookable(channelDataBuilder);
        location = ChannelDataBuilder.getLocation(channelDataBuilder);
        sourceType = ChannelDataBuilder.getSourceType(channelDataBuilder);
        pushMeta = ChannelDataBuilder.getPushMeta(channelDataBuilder);
        sourceFrom = ChannelDataBuilder.getSourceFrom(channelDataBuilder);
        docId = channelDataBuilder.docId;
    }

    public static ChannelDataBuilder newBuilder() {
        return new ChannelDataBuilder();
    }

    /**
     * The static setChannel used here stores the same Channel reference without calling
     * cloneWithoutNewsList, so the copy and the source share one Channel object. docId is set last
     * with the fluent setter, which returns the builder.
     */
    public static ChannelDataBuilder newBuilder(ChannelData channelData) {
        ChannelDataBuilder builder = newBuilder();
        ChannelDataBuilder.setChannel(builder, channelData.channel);
        ChannelDataBuilder.setGroupId(builder, channelData.groupId);
        ChannelDataBuilder.setGroupFromId(builder, channelData.groupFromId);
        ChannelDataBuilder.setActionSource(builder, channelData.actionSource);
        ChannelDataBuilder.setFromHot(builder, channelData.isFromHot);
        ChannelDataBuilder.setBookable(builder, channelData.bookable);
        ChannelDataBuilder.setLocation(builder, channelData.location);
        ChannelDataBuilder.setSourceType(builder, channelData.sourceType);
        ChannelDataBuilder.setPushMeta(builder, channelData.pushMeta);
        ChannelDataBuilder.setSourceFrom(builder, channelData.sourceFrom);
        return builder.setDocId(channelData.docId);
    }

    /**
     * Copies only channel, groupId, groupFromId, pushMeta, sourceType and isFromHot, so
     * actionSource, bookable, location, sourceFrom and docId keep their defaults. The channel goes
     * through the instance setChannel, which calls cloneWithoutNewsList, so a RefreshData with a
     * null channel throws NullPointerException.
     */
    public static ChannelDataBuilder newBuilder(@NonNull RefreshData refreshData) {
        ChannelDataBuilder newBuilder = newBuilder();
        newBuilder.setChannel(refreshData.channel);
        newBuilder.setGroupId(refreshData.groupId);
        newBuilder.setGroupFromId(refreshData.groupFromId);
        newBuilder.setPushMeta(refreshData.pushMeta);
        newBuilder.setSourceType(refreshData.sourceType);
        newBuilder.setFromHot(refreshData.isFromHot);
        return newBuilder;
    }

    /**
     * Channel id + from id + group from id + group id.
     *
     * @return channel unique identify
     */
    @Override
    public String getUniqueIdentify() {
        // With a channel, the four parts are joined with no separator. For example, id "c1",
        // fromId "f1", groupFromId "g181" and groupId "7" give "c1f1g1817". Without a channel, the
        // key is groupId, then groupFromId, then sourceType, so "7", "g181" and 2 give "7g1812".
        // Null strings join as the text "null".
        if (channel != null) {
            return channel.id + channel.fromId + groupFromId + groupId;
        }
        return groupId + groupFromId + sourceType;
    }

    /**
     * BaseChannelPresenter.showNaviTip checks for NAVI. The constructor leaves location null
     * unless a builder set it, so UNKNOWN is never filled in automatically.
     */
    public enum Location {
        NAVI,
        NAVI_CHANNEL,
        BOOKED_CONTENT,
        CONTENT_LIST,
        CHANEL_PAGE,
        NEW_ACTIVITY,
        APP_PREVIEW,
        BOTTOM_TAB,
        UNKNOWN
    }

    /**
     * Offers two accessor styles over public fields. The static get/set pairs take the builder as
     * an argument, and each setter returns the value it assigned; ChannelData's constructor and
     * copy builder use these. The instance setters return this, so calls can be chained.
     */
    public static final class ChannelDataBuilder {
        public Channel channel;
        public String groupId;
        public String groupFromId;
        public String actionSource;
        public boolean isFromHot;
        public Location location;
        public int sourceType;
        public boolean bookable;
        public PushMeta pushMeta;
        public String sourceFrom;
        public String docId;

        public ChannelDataBuilder() {
        }

        /**
         * Assigns the reference as given, with no clone and no null check, unlike the instance
         * setChannel.
         */
        public static Channel setChannel(ChannelDataBuilder channelDataBuilder, Channel channel) {
            return channelDataBuilder.channel = channel;
        }

        public static Channel getChannel(ChannelDataBuilder channelDataBuilder) {
            return channelDataBuilder.channel;
        }

        public static String setActionSource(ChannelDataBuilder channelDataBuilder, String value) {
            return channelDataBuilder.actionSource = value;
        }

        public static boolean setFromHot(ChannelDataBuilder channelDataBuilder, boolean value) {
            return channelDataBuilder.isFromHot = value;
        }

        public static int setSourceType(ChannelDataBuilder channelDataBuilder, int value) {
            return channelDataBuilder.sourceType = value;
        }

        public static PushMeta setPushMeta(ChannelDataBuilder channelDataBuilder, PushMeta pushMeta2) {
            return channelDataBuilder.pushMeta = pushMeta2;
        }

        public static PushMeta getPushMeta(ChannelDataBuilder channelDataBuilder) {
            return channelDataBuilder.pushMeta;
        }

        public static String setSourceFrom(ChannelDataBuilder channelDataBuilder, String value) {
            return channelDataBuilder.sourceFrom = value;
        }

        public static String getSourceFrom(ChannelDataBuilder channelDataBuilder) {
            return channelDataBuilder.sourceFrom;
        }

        public ChannelDataBuilder setDocId(String value) {
            docId = value;
            return this;
        }

        public ChannelDataBuilder setSourceFrom(String value) {
            sourceFrom = value;
            return this;
        }

        public ChannelDataBuilder setSourceType(int value) {
            sourceType = value;
            return this;
        }

        public ChannelDataBuilder setPushMeta(PushMeta pushMeta2) {
            pushMeta = pushMeta2;
            return this;
        }

        /**
         * Stores the result of cloneWithoutNewsList rather than the argument itself, and throws
         * NullPointerException when channel2 is null.
         */
        public ChannelDataBuilder setChannel(Channel channel2) {
            channel = channel2.cloneWithoutNewsList();
            return this;
        }

        public static String getGroupId(ChannelDataBuilder channelDataBuilder) {
            return channelDataBuilder.groupId;
        }

        public static String setGroupId(ChannelDataBuilder channelDataBuilder, String value) {
            return channelDataBuilder.groupId = value;
        }

        public ChannelDataBuilder setGroupId(String value) {
            groupId = value;
            return this;
        }

        public static String getGroupFromId(ChannelDataBuilder channelDataBuilder) {
            return channelDataBuilder.groupFromId;
        }

        public static String setGroupFromId(ChannelDataBuilder channelDataBuilder, String value) {
            return channelDataBuilder.groupFromId = value;
        }

        public ChannelDataBuilder setGroupFromId(String value) {
            groupFromId = value;
            return this;
        }

        public ChannelDataBuilder setActionSource(String value) {
            actionSource = value;
            return this;
        }

        public ChannelDataBuilder setFromHot(boolean value) {
            isFromHot = value;
            return this;
        }

        public static boolean isBookable(ChannelDataBuilder channelDataBuilder) {
            return channelDataBuilder.bookable;
        }

        public static boolean setBookable(ChannelDataBuilder channelDataBuilder, boolean value) {
            return channelDataBuilder.bookable = value;
        }

        public ChannelDataBuilder setBookable(boolean value) {
            bookable = value;
            return this;
        }

        public static Location setLocation(ChannelDataBuilder channelDataBuilder, Location location2) {
            return channelDataBuilder.location = location2;
        }

        public ChannelDataBuilder setLocation(Location location2) {
            location = location2;
            return this;
        }

        /**
         * Every call builds a new ChannelData from the builder's current fields, so one builder
         * can produce several instances.
         */
        public ChannelData build() {
            return new ChannelData(this);
        }

        public static String getActionSource(ChannelDataBuilder channelDataBuilder) {
            return channelDataBuilder.actionSource;
        }

        public static boolean isFromHot(ChannelDataBuilder channelDataBuilder) {
            return channelDataBuilder.isFromHot;
        }

        public static Location getLocation(ChannelDataBuilder channelDataBuilder) {
            return channelDataBuilder.location;
        }

        public static int getSourceType(ChannelDataBuilder channelDataBuilder) {
            return channelDataBuilder.sourceType;
        }
    }
}
