/*
 * Parses a recommended-channels reply into valid Channel objects and Gson-mapped ThemeInfo
 * entries, along with a separator and a step length.
 */
package com.wellatro.apidatasource.api.channel.response;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.ThemeInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseResponse;
import unnamed.Holder;

@Keep
public class RecommendChannelResponse extends BaseResponse implements Holder<RecommendChannelResponse> {
  public List<Channel> channels;
  public List<ThemeInfo> themeInfos;
  public String separator;
  public int step_length;

  public RecommendChannelResponse() {
  }

  /**
   * Ignores the object it is called on and returns a new one, so the caller must use the returned
   * value.
   */
  public RecommendChannelResponse parseFromJson(JSONObject json) {
    RecommendChannelResponse rsp = new RecommendChannelResponse();
    // When the keys are missing, the defaults are " | " for the separator and 1 for the step
    // length.
    rsp.separator = json.optString("separator", " | ");
    rsp.step_length = json.optInt("step_length", 1);
    rsp.channels = new ArrayList<>();
    JSONArray channels = json.optJSONArray("channels");
    // The null check in the loop condition leaves channels empty when the array is absent, and
    // entries that fail Channel.isChannelValid are skipped.
    for (int i = 0; channels != null && i < channels.length(); i++) {
      Channel channel = Channel.fromJSON(channels.optJSONObject(i));
      if (!Channel.isChannelValid(channel)) {
        continue;
      }

      rsp.channels.add(channel);
    }

    rsp.themeInfos = new ArrayList<>();
    JSONArray themes = json.optJSONArray("themes");
    // An absent or empty themes array keeps the empty list; otherwise the Gson result replaces it.
    if (themes != null && themes.length() > 0) {
      // The anonymous TypeToken subclass keeps the generic List<ThemeInfo> type, so Gson builds
      // ThemeInfo elements rather than generic maps.
      Type theType = new TypeToken<List<ThemeInfo>>() {
      }.getType();
      rsp.themeInfos = new Gson().fromJson(themes.toString(), theType);
    }

    return rsp;
  }
}
