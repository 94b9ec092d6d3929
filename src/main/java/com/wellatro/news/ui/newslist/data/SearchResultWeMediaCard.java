/*
 * Builds a search-result card for one media account from a feed JSON object, filling common card
 * fields through Card.fromJson and the account image, name and channel from the wemedia_info
 * object.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

public class SearchResultWeMediaCard extends ContentCard {
    public static final long serialVersionUID = 5622836134110230134L;
    public String weMediaImgUrl;
    public String weMediaName;
    public String weMeidaUrl;
    public Channel weMediaChannel;

    @Nullable
    public static SearchResultWeMediaCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SearchResultWeMediaCard weMediaCard = new SearchResultWeMediaCard();
        Card.fromJson(weMediaCard, json);
        JSONObject weMediaInfoJson = json.optJSONObject("wemedia_info");
        // Without wemedia_info the card is rejected with null rather than returned with only its
        // common fields.
        if (weMediaInfoJson == null) {
            return null;

        }
        weMediaCard.weMediaImgUrl = weMediaInfoJson.optString("image");
        weMediaCard.weMediaName = weMediaInfoJson.optString("name");
        // media_domain is used twice: as this card's channelId and as the category of the Channel
        // that Channel.fromJSON builds from the same wemedia_info object.
        weMediaCard.channelId = weMediaInfoJson.optString("media_domain");
        weMediaCard.weMediaChannel = Channel.fromJSON(weMediaInfoJson);
        weMediaCard.weMediaChannel.category = weMediaInfoJson.optString("media_domain");
        return weMediaCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }
}
