package unnamed;

import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/**
 * A document card as the older list card views read it: besides the content card fields it has
 * the news type, its we-media, the doc id and image under their own names, the big image, the
 * source tag and the logging extras. The article page copies newsType and the media from the
 * list card to the loaded card (NewsActivity). newsType stays -1 while unknown.
 */
public class BaseItem extends ContentCard {
    public static final long serialVersionUID = 1L;

    public int newsType = -1;
    public String mediaId;
    public String mediaName;
    public String docId;
    public String imageUrl;
    public String bigImageUrl;
    public String fromId;
    public String fromTag;
    public String posId;
    public String cardType;
    public String logMeta;
    public String logTag;
    public String logExtra;
    public String extraInfo;
    public String extraMeta;

    public BaseItem() {
    }

    /**
     * Reads the card from its JSON; a null object leaves every field at its default.
     */
    public BaseItem(JSONObject json) {
        if (json == null) {
            return;
        }
        ContentCard.fromJSON(this, json);
        newsType = json.optInt("news_type", newsType);
        mediaId = json.optString("mediaId", mediaId);
        mediaName = json.optString("media_name", mediaName);
        docId = docid;
        imageUrl = image;
        logMeta = log_meta;
        cardType = cType;
        bigImageUrl = json.optString("big_image", null);
        fromId = json.optString("fromId", channelFromId);
        fromTag = json.optString("from_tag", null);
        posId = json.optString("pos_id", null);
        logTag = json.optString("log_tag", null);
        logExtra = json.optString("log_extra", null);
        extraInfo = json.optString("extra_info", null);
        extraMeta = json.optString("extra_meta", null);
    }
}
