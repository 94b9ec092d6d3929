package com.wellatro.apidatasource.api.channel.request;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of channel/delete (Gson writes the fields): the channel to drop and the group it is
 * dropped from.
 */
@Keep
public class DeleteChannelRequest {
    @SerializedName("channel_id")
    public String channelId;
    @SerializedName("group_id")
    public String groupId;
}
