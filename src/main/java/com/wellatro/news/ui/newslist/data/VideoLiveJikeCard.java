/*
 * Variant of VideoLiveCard that also keeps the wemedia_info author as a Channel plus its
 * authentication text. fromJSON uses parseCardFields directly, so the display-type 25 checks and
 * the video_type read of VideoLiveCard.fromJSON(card, jo) do not run here.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class VideoLiveJikeCard extends VideoLiveCard {
    public static final long serialVersionUID = 5993146964474506901L;

    public Channel weMediaChannel;

    public String weMediaAuthentication;

    @Nullable
    public static VideoLiveJikeCard fromJSON(final JSONObject jo) {
        if (null == jo) {
            return null;
        }
        VideoLiveJikeCard card = new VideoLiveJikeCard();
        VideoLiveCard.parseCardFields(jo, card);

        JSONObject wemedia = jo.optJSONObject("wemedia_info");
        if (wemedia != null) {
            card.weMediaChannel = Channel.fromJSON(wemedia);
            // The channel's category is overwritten with media_domain from the same object.
            card.weMediaChannel.category = wemedia.optString("media_domain");
            card.weMediaAuthentication = wemedia.optString("authentication");
        } else {
            // An empty Channel keeps weMediaChannel non-null when wemedia_info is absent.
            card.weMediaChannel = new Channel();
        }
        return card;
    }

    @NonNull
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
