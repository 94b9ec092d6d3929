/*
 * Parses a video card from feed JSON through the VideoLiveCard field parser and adds the we-media
 * channel and book-button flag exposed through BookButtonDisplay; fromJSON and createFrom return
 * null only for null input.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import org.json.JSONObject;

import unnamed.BookButtonDisplay;

public class WeMeidaVideoCard extends VideoLiveCard implements BookButtonDisplay {
    public static final long serialVersionUID = 1L;
    public Channel weMediaChannel;
    public boolean showBookButtuon;

    @Nullable
    public static WeMeidaVideoCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        WeMeidaVideoCard card = new WeMeidaVideoCard();
        VideoLiveCard.parseCardFields(jsonObject, card);

        JSONObject weMediaObject = jsonObject.optJSONObject("wemedia_info");
        if (weMediaObject != null) {
            card.weMediaChannel = Channel.fromJSON(weMediaObject);
            // Overwrites the parsed channel's category with media_domain, even when that key is
            // missing.
            card.weMediaChannel.category = weMediaObject.optString("media_domain");
            // The flag is true only for a display_flag equal to 1; an absent flag counts as 0.
            card.showBookButtuon = (jsonObject.optInt("display_flag", 0) == 1);
        } else {
            // Keeps the channel non-null when wemedia_info is absent; the flag stays false.
            card.weMediaChannel = new Channel();
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }

    @Override
    public boolean showBookButtuon() {
        return showBookButtuon;
    }
}
