/*
 * Describes which list to refresh as an immutable, serializable set of identifiers: channel,
 * keyword, topic, vertical, group, profile, comic, push and preset data plus a numeric source
 * type. Each static from* factory copies the fields relevant to one entry point into a Builder and
 * calls build(), leaving the rest at the builder's defaults. build() fills uniqueId from other
 * fields when none was set, then the constructor copies every builder field into the final fields.
 */
package com.wellatro.news.ui.newslist.newstructure.common.adapter;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import java.io.Serializable;

import unnamed.ChannelManager;
import unnamed.PresenterParams;

public class RefreshData implements Serializable {

    public static final String REFRESH_DATA = "refresh_data";
    /**
     * Explicit version id; changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    public static final long serialVersionUID = 8715350921658738350L;
    public final Channel channel;
    public final String keyword;
    public final String keywordId;
    public final String keywordType;
    public final String topicId;
    public final String topicName;
    public final String verticalId;
    public final String verticalName;
    public final String groupId;
    public final String groupFromId;
    /**
     * When built through build(), never null or empty: either supplied by the caller or derived in
     * Builder.build().
     */
    public final String uniqueId;
    public final String profileId;
    public final String profileTab;
    public final boolean isFromHot;
    public final boolean isMyProfile;
    public final String comicDocId;
    public final String comicAlbumId;
    /**
     * -1 unless set through fromComicDetail or the builder.
     */
    public final int comicForceOrderNum;
    /**
     * May be null; among the factories only fromChannelData sets it.
     */
    public final ChannelData.Location location;
    /**
     * Null unless the two-argument fromDeeplink or setPresetId supplies it.
     */
    public final String presetId;
    /**
     * 0 unless a factory or setSourceType supplies one; factories here use fixed values such as
     * 11, 14, 15, 16, 33, 9998 and 9999.
     */
    public final int sourceType;
    /**
     * May be null; only fromChannelData and the push factories set it.
     */
    public final PushMeta pushMeta;

    /**
     * Copies every field out of the builder, reading uniqueId directly rather than through a
     * static getter. Calling this directly instead of through build() skips the uniqueId
     * derivation, so uniqueId can stay empty.
     */
    public RefreshData(Builder builder) {
        channel = Builder.getChannel(builder);
        keyword = Builder.getKeyword(builder);
        keywordId = Builder.getKeywordId(builder);
        keywordType = Builder.getKeywordType(builder);
        topicId = Builder.getTopicId(builder);
        topicName = Builder.getTopicName(builder);
        verticalId = Builder.getVerticalId(builder);
        verticalName = Builder.getVerticalName(builder);
        groupId = Builder.getGroupId(builder);
        groupFromId = Builder.getGroupFromId(builder);
        pushMeta = Builder.getPushMeta(builder);
        isFromHot = Builder.isFromHot(builder);
        sourceType = Builder.getSourceType(builder);
        profileId = Builder.getProfileId(builder);
        profileTab = Builder.getProfileTab(builder);
        isMyProfile = Builder.isMyProfile(builder);
        uniqueId = builder.uniqueId;
        comicAlbumId = Builder.getComicAlbumId(builder);
        comicDocId = Builder.getComicDocId(builder);
        comicForceOrderNum = Builder.getComicForceOrderNum(builder);
        location = Builder.getLocation(builder);
        presetId = Builder.getPresetId(builder);
    }

    /**
     * Produces an instance carrying only the given key; an empty or null id makes build() derive
     * one from the default Channel and source type 0.
     */
    public static RefreshData emptyData(String uniqueId) {
        Builder builder = RefreshData.newBuilder();
        builder.setUniqueId(uniqueId);
        return builder.build();
    }

    /**
     * Sets source type 9998 and nothing else, so its derived key is the default Channel's id and
     * fromId followed by 9998.
     */
    public static RefreshData fromAdTestData() {
        Builder builder = RefreshData.newBuilder();
        builder.setSourceType(9998);
        return builder.build();
    }

    /**
     * Builds a fresh Channel holding only the card's channel id and from-id rather than reusing a
     * full channel object; the card id becomes the unique key and source type stays 0.
     */
    public static RefreshData fromCard(Card card) {
        Channel channel = new Channel();
        channel.id = card.channelId;
        channel.fromId = card.channelFromId;
        Builder builder = RefreshData.newBuilder();
        builder.setUniqueId(card.id);
        builder.setChannel(channel);
        builder.setGroupId(card.groupId);
        builder.setGroupFromId(card.groupFromId);
        return builder.build();
    }

    /**
     * Carries over channel, group, push metadata, source type and location. If channelData.channel
     * is null and its unique identifier is empty, build() concatenates source type with the
     * keyword, topic and vertical fields, all empty here, so source type 3 gives the key 3.
     */
    public static RefreshData fromChannelData(ChannelData channelData) {
        Builder builder = RefreshData.newBuilder();
        builder.setChannel(channelData.channel);
        builder.setGroupId(channelData.groupId);
        builder.setGroupFromId(channelData.groupFromId);
        builder.setPushMeta(channelData.pushMeta);
        builder.setSourceType(channelData.sourceType);
        builder.setLocation(channelData.location);
        builder.setUniqueId(channelData.getUniqueIdentify());
        return builder.build();
    }

    /**
     * Sets only the comic document id, source type and forced order number; comicAlbumId stays
     * empty and the key is derived from the default Channel and sourceType.
     */
    public static RefreshData fromComicDetail(String docId, int sourceType, int forceOrderNum) {
        Builder builder = RefreshData.newBuilder();
        builder.setSourceType(sourceType);
        builder.setComicDocId(docId);
        builder.setComicForceOrderNum(forceOrderNum);
        return builder.build();
    }

    /**
     * Source type alone distinguishes this entry; the two-argument overload also carries a preset
     * id.
     */
    public static RefreshData fromDeeplink(int sourceType) {
        Builder builder = RefreshData.newBuilder();
        builder.setSourceType(sourceType);
        return builder.build();
    }

    /**
     * Copies keyword identity, group fields and source type but no channel, so the builder's
     * default empty Channel remains.
     */
    public static RefreshData fromKeyword(KeywordData keywordData) {
        Builder builder = RefreshData.newBuilder();
        builder.setKeyword(keywordData.keyword);
        builder.setKeywordId(keywordData.keywordId);
        builder.setKeywordType(keywordData.keywordType);
        builder.setGroupId(keywordData.groupId);
        builder.setGroupFromId(keywordData.groupFromId);
        builder.setSourceType(keywordData.sourceType);
        builder.setUniqueId(keywordData.getUniqueIdentify());
        return builder.build();
    }

    /**
     * Resolves the group id from ChannelManager by the fixed from-id g181 and stores that from-id
     * too; the profile flag replaces the builder's default of true. sourceType stays 0 and no
     * uniqueId is set.
     */
    public static RefreshData fromProfileTab(PresenterParams params) {
        Builder builder = RefreshData.newBuilder();
        builder.setGroupId(ChannelManager.getInstance().getGroupIdByFromId("g181"));
        builder.setGroupFromId("g181");
        builder.setProfileId(params.profileId);
        builder.setProfileTab(params.profileTab);
        builder.setMyProfile(params.isMyProfile);
        return builder.build();
    }

    /**
     * Uses source type 11 with the given push metadata; the derived key ignores pushMeta, so two
     * calls with different metadata get the same uniqueId.
     */
    public static RefreshData fromPushData(PushMeta pushMeta) {
        Builder builder = RefreshData.newBuilder();
        builder.setSourceType(11);
        builder.setPushMeta(pushMeta);
        return builder.build();
    }

    /**
     * Source type 14 with no other fields.
     */
    public static RefreshData fromPushMessageListData() {
        Builder builder = RefreshData.newBuilder();
        builder.setSourceType(14);
        return builder.build();
    }

    /**
     * Topic fields, push metadata and source type 16 come from the list data; its own unique
     * identifier is the key when non-empty.
     */
    public static RefreshData fromPushNewsListData(PushNewsListData pushNewsListData) {
        Builder builder = RefreshData.newBuilder();
        builder.setTopicId(pushNewsListData.topicId);
        builder.setTopicName(pushNewsListData.topicName);
        builder.setSourceType(16);
        builder.setPushMeta(pushNewsListData.pushMeta);
        builder.setUniqueId(pushNewsListData.getUniqueIdentify());
        return builder.build();
    }

    /**
     * Source type 15 with no other fields.
     */
    public static RefreshData fromReadingHistoryData() {
        Builder builder = RefreshData.newBuilder();
        builder.setSourceType(15);
        return builder.build();
    }

    /**
     * The deeplink URL itself serves as the unique key; source type stays 0.
     */
    public static RefreshData fromTalkFeed(String deeplinkUrl) {
        Builder builder = RefreshData.newBuilder();
        builder.setUniqueId(deeplinkUrl);
        return builder.build();
    }

    /**
     * Source type 9999 with no other fields, alongside fromAdTestData's 9998.
     */
    public static RefreshData fromTestData() {
        Builder builder = RefreshData.newBuilder();
        builder.setSourceType(9999);
        return builder.build();
    }

    /**
     * Same g181 group lookup as fromProfileTab, with source type 33. A null channel switches
     * build() to the keyword and topic based key, which here is 33 since those fields are empty.
     */
    public static RefreshData fromUgcData(Channel channel) {
        Builder builder = RefreshData.newBuilder();
        builder.setChannel(channel);
        builder.setGroupId(ChannelManager.getInstance().getGroupIdByFromId("g181"));
        builder.setGroupFromId("g181");
        builder.setSourceType(33);
        return builder.build();
    }

    /**
     * Sets vertical id and name and group from-id but not groupId, which stays empty; source type
     * stays 0.
     */
    public static RefreshData fromVerticalData(VerticalData verticalData) {
        Builder builder = RefreshData.newBuilder();
        builder.setVerticalId(verticalData.verticalId);
        builder.setVerticalName(verticalData.verticalName);
        builder.setGroupFromId(verticalData.groupFromId);
        builder.setUniqueId(verticalData.getUniqueIdentify());
        return builder.build();
    }

    public static RefreshData fromWeb(int sourceType) {
        Builder builder = RefreshData.newBuilder();
        builder.setSourceType(sourceType);
        return builder.build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Like the one-argument overload but also stores presetId, which takes no part in the derived
     * key.
     */
    public static RefreshData fromDeeplink(int sourceType, String presetId) {
        Builder builder = RefreshData.newBuilder();
        builder.setSourceType(sourceType);
        builder.setPresetId(presetId);
        return builder.build();
    }

    /**
     * Mutable accumulator whose fields all start non-null except pushMeta, location and presetId;
     * setters return this so calls can be chained. The static get* helpers take the builder as an
     * argument and are what the RefreshData constructor reads.
     */
    public static final class Builder {

        /**
         * A non-null default Channel means build() takes the channel branch unless
         * setChannel(null) is called.
         */
        public Channel channel = new Channel();
        public String keyword = "";
        public String keywordId = "";
        public String keywordType = "";
        public String topicId = "";
        public String topicName = "";
        public String verticalId = "";
        public String verticalName = "";
        public String groupId = "";
        public String groupFromId = "";
        public String uniqueId = "";
        public int sourceType = 0;
        public boolean isFromHot;
        public PushMeta pushMeta;
        public String profileId = "";
        public String profileTab = "";
        /**
         * Stays true unless setMyProfile(false) is called, as fromProfileTab may do.
         */
        public boolean isMyProfile = true;
        public String comicDocId = "";
        public String comicAlbumId = "";
        /**
         * -1 when no forced order is given.
         */
        public int comicForceOrderNum = -1;
        public ChannelData.Location location;
        public String presetId;

        public static Channel getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getKeyword(Builder builder) {
            return builder.keyword;
        }

        public static PushMeta getPushMeta(Builder builder) {
            return builder.pushMeta;
        }

        public static boolean isFromHot(Builder builder) {
            return builder.isFromHot;
        }

        public static int getSourceType(Builder builder) {
            return builder.sourceType;
        }

        public static String getProfileId(Builder builder) {
            return builder.profileId;
        }

        public static String getProfileTab(Builder builder) {
            return builder.profileTab;
        }

        public static boolean isMyProfile(Builder builder) {
            return builder.isMyProfile;
        }

        public static String getComicAlbumId(Builder builder) {
            return builder.comicAlbumId;
        }

        public static String getComicDocId(Builder builder) {
            return builder.comicDocId;
        }

        public static int getComicForceOrderNum(Builder builder) {
            return builder.comicForceOrderNum;
        }

        public static ChannelData.Location getLocation(Builder builder) {
            return builder.location;
        }

        public static String getKeywordId(Builder builder) {
            return builder.keywordId;
        }

        public static String getPresetId(Builder builder) {
            return builder.presetId;
        }

        public static String getKeywordType(Builder builder) {
            return builder.keywordType;
        }

        public static String getTopicId(Builder builder) {
            return builder.topicId;
        }

        public static String getTopicName(Builder builder) {
            return builder.topicName;
        }

        public static String getVerticalId(Builder builder) {
            return builder.verticalId;
        }

        public static String getVerticalName(Builder builder) {
            return builder.verticalName;
        }

        public static String getGroupId(Builder builder) {
            return builder.groupId;
        }

        public static String getGroupFromId(Builder builder) {
            return builder.groupFromId;
        }

        public Builder setChannel(Channel channel) {
            this.channel = channel;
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

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder setKeywordId(String keywordId) {
            this.keywordId = keywordId;
            return this;
        }

        public Builder setKeywordType(String keywordType) {
            this.keywordType = keywordType;
            return this;
        }

        public Builder setPresetId(String presetId) {
            this.presetId = presetId;
            return this;
        }

        public Builder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setProfileTab(String profileTab) {
            this.profileTab = profileTab;
            return this;
        }

        public Builder setTopicId(String topicId) {
            this.topicId = topicId;
            return this;
        }

        public Builder setTopicName(String topicName) {
            this.topicName = topicName;
            return this;
        }

        public Builder setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder setVerticalId(String verticalId) {
            this.verticalId = verticalId;
            return this;
        }

        public Builder setVerticalName(String verticalName) {
            this.verticalName = verticalName;
            return this;
        }

        public Builder setPushMeta(PushMeta pushMeta) {
            this.pushMeta = pushMeta;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setMyProfile(boolean myProfile) {
            isMyProfile = myProfile;
            return this;
        }

        public Builder setComicDocId(String comicDocId) {
            this.comicDocId = comicDocId;
            return this;
        }

        public Builder setComicForceOrderNum(int comicForceOrderNum) {
            this.comicForceOrderNum = comicForceOrderNum;
            return this;
        }

        public Builder setLocation(ChannelData.Location location) {
            this.location = location;
            return this;
        }

        /**
         * Derives uniqueId only when it is null or empty. With a channel, its id, fromId and
         * sourceType are concatenated: for a channel whose id and fromId are the strings c1 and f1
         * and source type 33, the key is c1f133. Without one, sourceType leads a concatenation of
         * the keyword, topic and vertical fields, so source type 0, keyword k and keywordId 7 give
         * 0k7.
         */
        public RefreshData build() {
            if (TextUtils.isEmpty(uniqueId)) {
                if (channel != null) {
                    uniqueId = channel.id + channel.fromId + sourceType;
                } else {
                    uniqueId = sourceType + keyword + keywordId + topicId
                            + topicName + verticalId + verticalName;
                }
                // Ensures the key is non-empty before construction.
                if (TextUtils.isEmpty(uniqueId)) {
                    uniqueId = "default_uniqueId";
                }
            }
            // The builder's own uniqueId is overwritten, so a second build() on the same builder
            // reuses the derived key even if channel or sourceType changed in between.
            return new RefreshData(this);
        }
    }

}
