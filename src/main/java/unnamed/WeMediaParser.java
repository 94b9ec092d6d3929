package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

/**
 * The we-media account a document comes from (the document's "related_wemedia" object), shown
 * by the content toolbar as its source and booked/followed as a channel. Parsed with the keys
 * the API uses for we-media objects elsewhere ("wemedia_info": id, fromId, name, image,
 * channel_id, plus_v); the reward part (avatar, nickname, media_id) feeds the pay-fee page.
 */
public class WeMediaParser implements ChannelInfo3 {
    public String id;
    public String fromId;
    public String name;
    public String imageUrl;
    public int mediaType;
    public boolean subscribed;
    public String docId;
    public boolean rewardEnabled;
    public String avatar;
    public String nickname;
    public int plusV;
    public String mediaId;
    public String weMediaId;
    public String channelId;

    /** Null only for null JSON. */
    public static WeMediaParser parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMediaParser media = new WeMediaParser();
        media.id = json.optString("id");
        media.fromId = json.optString("fromId", media.id);
        media.name = json.optString("name");
        media.imageUrl = json.optString("image");
        media.mediaType = json.optInt("media_type", json.optInt("source_type"));
        media.docId = json.optString("docid");
        media.rewardEnabled = json.optBoolean("reward");
        media.avatar = json.optString("avatar", media.imageUrl);
        media.nickname = json.optString("nickname", media.name);
        media.plusV = json.optInt("plus_v");
        media.mediaId = json.optString("media_id");
        media.weMediaId = json.optString("wemedia_id", media.fromId);
        media.channelId = json.optString("channel_id");
        return media;
    }

    /** The related we-media of a document; see parse. */
    public static WeMediaParser parseWeMedia(JSONObject json) {
        return parse(json);
    }

    /** The channel to book or follow for this account; fromId falls back to the id. */
    public Channel toChannel() {
        Channel channel = new Channel();
        channel.id = id;
        channel.fromId = TextUtils.isEmpty(fromId) ? id : fromId;
        channel.name = name;
        channel.image = imageUrl;
        channel.type = "media";
        channel.wemediaVPlus = plusV;
        return channel;
    }
}
