/*
 * Parses a news item like any News card and also keeps the author's media profile from
 * wemedia_info. It exposes that profile's channel through the WeMediaView interface.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WemdiaInfo;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

import unnamed.WeMediaView;

public class NewsLikeJike extends News implements WeMediaView {

    public WemdiaInfo wemdiaInfo;

    @Nullable
    public static NewsLikeJike fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewsLikeJike newsLikeJike = new NewsLikeJike();
        News.parseNewsFields(jsonObject, newsLikeJike);

        // optJSONObject yields null when wemedia_info is absent or is not an object;
        // WemdiaInfo.fromJSON's result is then stored as is.
        newsLikeJike.wemdiaInfo = WemdiaInfo.fromJSON(jsonObject.optJSONObject("wemedia_info"));

        return newsLikeJike;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    @Override
    public Channel getWeMediaChannel() {
        // Returns null when no profile was parsed.
        return wemdiaInfo == null ? null : wemdiaInfo.weMediaChannel;
    }
}
