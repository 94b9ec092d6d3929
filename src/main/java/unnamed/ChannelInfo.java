/*
 * Holds one channel's id, display name and image URL, built from a JSON object by parse, which
 * returns null instead of throwing when the input is null or a required key is absent.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInfo {
    public String channelId;

    public String channelName;

    public String imageUrl;

    public List<Channel> channels = new LinkedList<>();

    @Nullable
    public static ChannelInfo parse(JSONObject jobj) {
        if (jobj == null) {
            return null;
        }

        ChannelInfo info = new ChannelInfo();
        try {
            // The id and image keys are required: getString throws JSONException if either is
            // missing, and parse then returns null.
            info.channelId = jobj.getString("id");
            info.channelName = JsonUtils.optString(jobj, "name");
            // Falls back to the text key when name is missing or empty.
            if (TextUtils.isEmpty(info.channelName)) {
                info.channelName = JsonUtils.optString(jobj, "text");
            }
            info.imageUrl = jobj.getString("image");
        } catch (JSONException e) {
            return null;
        }

        return info;
    }

}
