/*
 * Parses a channel entry from server JSON and maps it onto a Channel. fromJson copies the scalar
 * fields and, when a docs array exists, reads the title of its first entry. toChannel copies the
 * fields across, choosing fromId or falling back to id.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebChannelData implements ChannelInfo3 {

    public String id;
    public String name;
    public String image;
    public String summary;
    public String bookCount;
    public String firstDocTitle;
    public String type;
    public boolean sticky;
    public boolean isStickyFlag;
    public String fromId;
    public int disableOp;
    /**
     * Whether the user has subscribed to the channel from its card (SubscribeChannelViewHolder sets
     * it after a subscribe); not part of the server data.
     */
    public boolean subscribed;

    @Nullable
    public static WebChannelData fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        WebChannelData data = new WebChannelData();
        data.id = jsonObject.optString("id");
        // The explicit null fallback keeps an absent fromId null, which toChannel then replaces
        // with id.
        data.fromId = jsonObject.optString("fromId", null);
        data.name = jsonObject.optString("name");
        data.image = jsonObject.optString("image");
        data.bookCount = jsonObject.optString("bookcount");
        data.type = jsonObject.optString("type");
        data.summary = jsonObject.optString("summary");

        data.sticky = jsonObject.optBoolean("sticky");
        data.disableOp = jsonObject.optInt("disable_op", 0);
        JSONArray docs = jsonObject.optJSONArray("docs");
        // An absent docs array is accepted, but a present one whose first item is not an object,
        // including an empty array, makes the whole parse return null.
        if (docs != null) {
            JSONObject doc = docs.optJSONObject(0);
            if (doc == null) {
                return null;
            }
            String docId = doc.optString("docid");
            data.firstDocTitle = doc.optString("title");
            int dtype = doc.optInt("dtype");
            int mtype = doc.optInt("mtype");
        }
        return data;
    }

    public Channel toChannel() {
        Channel channel = new Channel();
        channel.id = this.id;
        channel.name = this.name;
        channel.image = this.image;
        channel.bookedInfo = this.bookCount;
        channel.type = this.type;
        channel.summary = this.summary;
        channel.disableSubscribe = this.disableOp;
        // Empty or null fromId falls back to id, e.g. id "c1" with fromId "" yields fromId "c1".
        channel.fromId = TextUtils.isEmpty(this.fromId) ? this.id : this.fromId;
        return channel;
    }

}
