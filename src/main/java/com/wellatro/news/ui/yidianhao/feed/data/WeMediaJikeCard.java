/*
 * Parses a Jike card from feed JSON, plus the we-media channel and book-button flag that
 * BookButtonDisplay exposes; inherited fields are filled first, then the optional wemedia_info
 * object is read.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;

import org.json.JSONObject;

import unnamed.BookButtonDisplay;

public class WeMediaJikeCard extends JikeCard implements BookButtonDisplay {
    public static final long serialVersionUID = 4L;
    public Channel weMediaChannel;
    public boolean showBookButton;

    @Nullable
    public static WeMediaJikeCard fromJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        WeMediaJikeCard card = new WeMediaJikeCard();

        JikeCard.parseCardFields(jsonObj, card);

        JSONObject weMediaObject = jsonObj.optJSONObject("wemedia_info");
        if (weMediaObject != null) {
            card.weMediaChannel = Channel.fromJSON(weMediaObject);
            // The category is replaced by media_domain from wemedia_info, even when that key is
            // absent.
            card.weMediaChannel.category = weMediaObject.optString("media_domain");
            // The button is shown only when display_flag is exactly 1; a missing flag reads as 0.
            card.showBookButton = (jsonObj.optInt("display_flag", 0) == 1);
        } else {
            // Without wemedia_info the channel is a fresh empty Channel instead of null, and the
            // flag stays false.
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
        return showBookButton;
    }
}
