package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * A we-media profile's policy notice (ctype "wemedia_profile_pinfo"): the text, where and when
 * it was published, and the document or url it comes from.
 */
public class PolicyInfoCard extends Card {
    public static final long serialVersionUID = 1L;

    public String content;
    public String publishSource;
    public long publishTime;
    public String sourceDocId;
    public String sourceUrl;

    /** Null for null input or an empty text. */
    public static PolicyInfoCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        PolicyInfoCard card = new PolicyInfoCard();
        Card.fromJson(card, jo);
        card.content = jo.optString("content");
        card.publishSource = jo.optString("publish_source");
        card.publishTime = jo.optLong("publish_time");
        card.sourceDocId = jo.optString("source_docid");
        card.sourceUrl = jo.optString("source_url");
        return TextUtils.isEmpty(card.content) ? null : card;
    }

    public String getContent() {
        return content;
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

    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
