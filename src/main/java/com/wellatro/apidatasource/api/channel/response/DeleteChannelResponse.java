/*
 * Builds a delete-channel result from a JSON object. Status and code go through the inherited
 * setters, and each object entry of deleted_channels becomes an empty DeletedChannel. The whole
 * source object and its group_id are kept on public fields.
 */
package com.wellatro.apidatasource.api.channel.response;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseResponse;

@Keep
public class DeleteChannelResponse extends BaseResponse {
  public List<DeletedChannel> deleted_channels;
  public String group_id;
  public JSONObject deleteChannelResponse;

  public static class DeletedChannel {
  }

  public static DeleteChannelResponse parseFromJson(final JSONObject jsonObject) {
    DeleteChannelResponse response = new DeleteChannelResponse();
    response.setStatus(jsonObject.optString("status"));
    // A missing or non-numeric code becomes -1.
    response.setCode(jsonObject.optInt("code", -1));
    JSONArray array = jsonObject.optJSONArray("deleted_channels");
    // A missing or non-array deleted_channels gives n = 0, so deleted_channels ends up an empty
    // list, never null.
    int n = array == null ? 0 : array.length();
    List<DeletedChannel> channelList = new ArrayList<>(n);
    for (int i = 0; i < n; i++) {
      JSONObject rawChannel = array.optJSONObject(i);
      // Entries that are not JSON objects are dropped, so the list can be shorter than the array.
      if (rawChannel == null) {
        continue;
      }
      DeletedChannel channel = new DeletedChannel();
      // The values are read but not kept on the entry.
      rawChannel.optLong("channel_id");
      rawChannel.optString("fromId");
      rawChannel.optString("name");
      channelList.add(channel);
    }
    response.deleted_channels = channelList;
    response.deleteChannelResponse = jsonObject;
    response.group_id = jsonObject.optString("group_id");
    return response;
  }
}
