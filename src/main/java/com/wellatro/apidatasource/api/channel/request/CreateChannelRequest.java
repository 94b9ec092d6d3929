package com.wellatro.apidatasource.api.channel.request;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of channel/create (Gson writes the fields): the channels to follow (ids joined by
 * commas), the channel group they go to, the group the action comes from, and which fields of
 * the created channels the answer should carry.
 */
@Keep
public class CreateChannelRequest {
    @SerializedName("channel_id")
    public String channelIds;
    @SerializedName("channel_group")
    public String channelGroup;
    @SerializedName("action_source")
    public String actionSource;
    @SerializedName("field_selection")
    public int fieldSelection;
    @SerializedName("keyword_cid")
    public int keywordCid;
    @SerializedName("extra_field_selection")
    public int extraFieldSelection;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Collects the body's values; build gives the request. */
    public static class Builder {
        private final CreateChannelRequest request = new CreateChannelRequest();

        public Builder fieldSelection(int fieldSelection) {
            request.fieldSelection = fieldSelection;
            return this;
        }

        public Builder keywordCid(int keywordCid) {
            request.keywordCid = keywordCid;
            return this;
        }

        public Builder extraFieldSelection(int extraFieldSelection) {
            request.extraFieldSelection = extraFieldSelection;
            return this;
        }

        public Builder channelIds(String[] channelIds) {
            request.channelIds = channelIds == null ? null : TextUtils.join(",", channelIds);
            return this;
        }

        public Builder channelGroup(String channelGroup) {
            request.channelGroup = channelGroup;
            return this;
        }

        public Builder actionSource(String actionSource) {
            request.actionSource = actionSource;
            return this;
        }

        public CreateChannelRequest build() {
            return request;
        }
    }
}
