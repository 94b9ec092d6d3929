/*
 * Parses a picture-gallery card from feed JSON and adds the we-media channel and book-button flag
 * exposed through BookButtonDisplay, reading the optional wemedia_info object after the inherited
 * fields are filled.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import org.json.JSONObject;

import unnamed.BookButtonDisplay;

public class WeMediaPictureGalleryCard extends PictureGalleryCard implements BookButtonDisplay {
    public static final long serialVersionUID = 1L;
    public Channel weMediaChannel;
    public boolean showBookButtuon;

    /**
     * Declared to return the PictureGalleryCard supertype, so a caller that needs
     * getWeMediaChannel must cast the result; null comes back only for null input.
     */
    @Nullable
    public static PictureGalleryCard fromJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        WeMediaPictureGalleryCard pictureGalleryCard = new WeMediaPictureGalleryCard();
        PictureGalleryCard.parseCardFields(jsonObj, pictureGalleryCard);

        JSONObject weMediaObject = jsonObj.optJSONObject("wemedia_info");
        if (weMediaObject != null) {
            pictureGalleryCard.weMediaChannel = Channel.fromJSON(weMediaObject);
            pictureGalleryCard.weMediaChannel.category = weMediaObject.optString("media_domain");
            // Only a display_flag equal to 1 turns the button on; a missing flag means 0.
            pictureGalleryCard.showBookButtuon = (jsonObj.optInt("display_flag", 0) == 1);
        } else {
            // An empty Channel, not null, when wemedia_info is absent; the flag stays false.
            pictureGalleryCard.weMediaChannel = new Channel();
        }
        return pictureGalleryCard;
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
