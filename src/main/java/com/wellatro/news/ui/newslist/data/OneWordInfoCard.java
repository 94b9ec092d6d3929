package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A we-media profile's one-line notice (ctype "wemedia_profile_1info"): the text, where and when
 * it was published and the document it comes from.
 */
public class OneWordInfoCard extends Card {
    public static final long serialVersionUID = 1L;

    public String infoContent;
    public String publishSource;
    public long publishTime;
    public String sourceDocId;

    /** Null for null input or an empty text. */
    public static OneWordInfoCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        OneWordInfoCard card = new OneWordInfoCard();
        Card.fromJson(card, jo);
        card.infoContent = jo.optString("content");
        card.publishSource = jo.optString("publish_source");
        card.publishTime = jo.optLong("publish_time");
        card.sourceDocId = jo.optString("source_docid");
        return TextUtils.isEmpty(card.infoContent) ? null : card;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public String getPublishSource() {
        return publishSource;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getSourceDocId() {
        return sourceDocId;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
