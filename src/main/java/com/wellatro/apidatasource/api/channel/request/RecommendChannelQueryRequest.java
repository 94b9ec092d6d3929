package com.wellatro.apidatasource.api.channel.request;

import com.wellatro.network.QueryMap;

/**
 * Query of channel/recommend-channel: where the recommendation shows (position: feed_head,
 * navigator, search ...), the group, the channel and keyword it relates to, and how many channels
 * are wanted. Each setter adds its parameter (nulls are left out) and returns this for chaining.
 */
public class RecommendChannelQueryRequest extends QueryMap {

    public static RecommendChannelQueryRequest newInstance() {
        return new RecommendChannelQueryRequest();
    }

    public RecommendChannelQueryRequest position(String position) {
        putSafety("position", position);
        return this;
    }

    public RecommendChannelQueryRequest group_id(String groupId) {
        putSafety("group_id", groupId);
        return this;
    }

    public RecommendChannelQueryRequest group_fromid(String groupFromId) {
        putSafety("group_fromid", groupFromId);
        return this;
    }

    public RecommendChannelQueryRequest channel_id(String channelId) {
        putSafety("channel_id", channelId);
        return this;
    }

    public RecommendChannelQueryRequest keyword(String keyword) {
        putSafety("keyword", keyword);
        return this;
    }

    public RecommendChannelQueryRequest num(int num) {
        putSafety("num", num);
        return this;
    }
}
