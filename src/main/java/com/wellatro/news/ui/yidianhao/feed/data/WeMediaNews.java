/*
 * Parses a plain news item from feed JSON with the shared news field parser, then adds the
 * we-media channel and book-button flag that BookButtonDisplay exposes; createFrom and fromJSON
 * return null only for null input.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

import unnamed.BookButtonDisplay;

public class WeMediaNews extends News implements BookButtonDisplay {
    public static final long serialVersionUID = 1L;
    public Channel weMediaChannel;
    public boolean showBookButtuon;

    @Nullable
    public static WeMediaNews fromJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        WeMediaNews news = new WeMediaNews();
        News.parseNewsFields(jsonObj, news);

        JSONObject weMediaObject = jsonObj.optJSONObject("wemedia_info");
        if (weMediaObject != null) {
            news.weMediaChannel = Channel.fromJSON(weMediaObject);
            // media_domain overrides whatever category Channel.fromJSON set, even when the key is
            // absent.
            news.weMediaChannel.category = weMediaObject.optString("media_domain");
            // display_flag must be exactly 1; a missing value defaults to 0.
            news.showBookButtuon = (jsonObj.optInt("display_flag", 0) == 1);
        } else {
            // Keeps weMediaChannel non-null for callers when wemedia_info is absent.
            news.weMediaChannel = new Channel();
        }
        return news;
    }

    @Override
    public Card createFrom(JSONObject jsonObject) {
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
