/*
 * Builds channel-navigation network requests and converts between JSON text and Channel lists.
 * fetchChannelNav issues a GET and postChannelList posts the ids of the user's own channels with a
 * timestamp. parseChannelNav turns a response into ChannelData2, while parseChannels, parseChannel
 * and toJsonString map channel arrays in both directions, adding sortIndex only for reader type 2.
 * A single instance is shared through a nested holder.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.bookLibrary.model.ChannelData2;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.NetRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelNavApi {
  public ChannelNavApi() {
  }

  /**
   * INSTANCE is created by the JVM when Holder is first initialized, which happens on the first
   * getInstance call; class initialization makes that creation happen once.
   */
  public static class Holder {
    public static final ChannelNavApi INSTANCE = new ChannelNavApi();

    public static ChannelNavApi getInstance() {
      return INSTANCE;
    }
  }

  public static ChannelNavApi getInstance() {
    return Holder.getInstance();
  }

  /**
   * Empty input or "[]" returns an empty list without parsing; a parse failure is logged and also
   * yields an empty list, so callers never get null.
   */
  public static ArrayList<String> parseStringList(String idStr) {
    ArrayList<String> ids = new ArrayList<String>();
    if (TextUtils.isEmpty(idStr) || "[]".equals(idStr)) {
      return ids;
    }
    ChannelData2.IdList idDataList = null;
    try {
      idDataList = JSON.parseObject(idStr, ChannelData2.IdList.class);
    } catch (Throwable e) {
      LOG.E("log", e.getMessage());
      LOG.I("fetch_url", e.toString());
    }
    if (idDataList != null && idDataList.ids != null) {
      for (int i = 0; i < idDataList.ids.size(); i++) {
        ids.add(idDataList.ids.get(i));
      }
    }
    return ids;
  }

  public void fetchChannelNav(HttpEventListener listener, String idStr) {
    NetRequest request = new NetRequest();
    request.setListener(listener);
    String url = URL.appendURLParam(URL.URL_CHANNEL_NAV);
    if (!TextUtils.isEmpty(idStr)) {
      // idStr is appended verbatim to the URL returned by appendURLParam, so it must already carry
      // its own separator and encoding.
      url += idStr;
    }
    request.get(url);
    LOG.I("channel", "fetch_url " + url);
  }

  public void postChannelList(ChannelData2 channelData2, HttpEventListener listener) {
    ArrayMap<String, String> postBody = new ArrayMap<String, String>();

    // A null channelData2 gives an empty list, so "[]" is posted with the current time in
    // milliseconds as the timestamp.
    ArrayList<Channel> channelList = channelData2 == null ? null : parseChannels(channelData2.myChannel, 0);

    int count = null == channelList ? 0 : channelList.size();
    JSONArray jsonArr = new JSONArray();
    for (int i = 0; i < count; i++) {
      jsonArr.put(channelList.get(i).id);
    }
    postBody.put("channel_list", jsonArr.toString());
    LOG.I("postChannelList", "idList: " + " " + jsonArr.toString());
    postBody.put("timestamp", String.valueOf(channelData2 == null ? System.currentTimeMillis() : channelData2.timestamp));
    NetRequest request = new NetRequest();

    request.setListener(listener);
    try {
      // The body is the sorted parameter string as UTF-8 bytes; if the encoding is unsupported,
      // the error is logged and nothing is posted.
      request.post(URL.appendURLParam(URL.URL_SAVE_USER_CHANNEL_NAV), Util.getSortedParamStr(postBody).getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      LOG.E("log", e.getMessage());
    }
  }

  /**
   * Returns null when the code is missing or non-zero, or the body is no object. On malformed
   * JSON it returns whatever was filled in before the exception.
   */
  public ChannelData2 parseChannelNav(String result) {
    JSONObject json;
    ChannelData2 channelData = null;
    try {
      // opt* lookups never throw JSONException, so only this constructor can throw, and then
      // channelData is still null and null is returned.
      json = new JSONObject(result);
      final int code = json.optInt("code", -1);
      if (0 != code) {
        return null;
      }

      channelData = new ChannelData2();
      JSONObject body = json.optJSONObject("body");
      if (body == null) {
        return null;
      }

      channelData.myChannel = body.optString("myChannel");
      channelData.moreChannel = body.optString("moreChannel");
      channelData.activity = body.optString("activity");
      channelData.preferenceKey = body.optString("preferenceKey");
      channelData.timestamp = body.optLong("timestamp");
      channelData.time = body.optLong("time");
      channelData.lastSupportVersion = body.optLong("lastSupportVersion");
      // navList comes from the top-level object, not from body.
      channelData.ext2 = json.optString("navList");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return channelData;
  }

  /**
   * Empty input gives an empty list, and so does text that is not a JSON array, since only the
   * array constructor throws. Entries whose id is "ch_readClub" or "2X2X" are dropped.
   */
  public static ArrayList<Channel> parseChannels(String result, int readerType) {
    JSONObject json;
    JSONArray array;
    Channel channel;
    ArrayList<Channel> list = new ArrayList<Channel>();
    try {
      if (!TextUtils.isEmpty(result)) {
        array = new JSONArray(result);

        for (int i = 0; i < array.length(); i++) {
          json = array.optJSONObject(i);
          channel = parseChannel(json, readerType);
          if (channel != null && !"ch_readClub".equals(channel.id) && !"2X2X".equals(channel.id)) {
            list.add(channel);
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return list;
  }

  /**
   * Missing keys fall back to opt defaults: empty strings, false and 0. sortIndex is read only for
   * reader type 2, defaulting to -1; otherwise it keeps the Channel default.
   */
  public static Channel parseChannel(JSONObject json, int readerType) {
    Channel channel = new Channel();

    channel.id = json.optString("id");
    channel.name = json.optString("name");
    channel.url = json.optString("url");
    channel.isEditable = json.optBoolean("isEdit");
    channel.showNewIcon = json.optBoolean("showNewIcon", false);
    if(readerType == 2) {
      channel.sortIndex = json.optInt("sortIndex", -1);
    }
    channel.preference = json.optInt("preferenceKey");
    channel.isNative = json.optBoolean("isNative");
    
    return channel;
  }

  /**
   * Writes the same keys parseChannel reads, so output can be parsed back. A null list gives "[]",
   * and on a JSONException the array built so far is returned.
   */
  public static String toJsonString(ArrayList<Channel> channels, int readerType) {
    JSONArray jsonArr = new JSONArray();

    try {
      int count = null == channels ? 0 : channels.size();
      for (int i = 0; i < count; i++) {
        JSONObject json = new JSONObject();
        Channel channel = channels.get(i);
        json.put("id", channel.id);
        json.put("isEdit", channel.isEditable);
        json.put("showNewIcon", channel.showNewIcon);
        json.put("url", channel.url);
        json.put("name", channel.name);
        if(readerType == 2) {
          json.put("sortIndex", channel.sortIndex);
        }
        json.put("preferenceKey", channel.preference);
        json.put("isNative", channel.isNative);
        jsonArr.put(json);
      }
    } catch (JSONException e) {
      LOG.E("log", e.getMessage());
    }

    return jsonArr.toString();
  }

  /**
   * For ids a and b this yields navList: {, a newline, then channel_ids: ["a","b"]}; null or empty
   * input leaves the brackets empty.
   */
  public static String buildNavListString(ArrayList<String> ids) {
    StringBuilder sb = new StringBuilder();
    sb.append("navList: {\n");
    sb.append("channel_ids: [");
    int count = ids == null ? 0 : ids.size();
    for (int i = 0; i < count; i++) {
      sb.append("\"").append(ids.get(i)).append("\"");
      if (i != count - 1) {
        sb.append(",");
      }
    }
    sb.append("]}");
    return sb.toString();
  }
}
