/*
 * Parses a question-and-answer news item. ContentCard.fromJSON fills the shared fields, then the
 * answer, author and channel fields are read. An optional "extra" block is kept only when usable,
 * and postProcessing links cover images to the content images. parseFields is public and static so
 * it can fill a card built elsewhere, and it always ends with postProcessing.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import java.io.Serializable;

import org.json.JSONObject;

public class WendaCard extends News {
    public static final long serialVersionUID = 2L;

    /**
     * Defaults are empty strings, and parseFields overwrites each via optString, which yields ""
     * for a missing key.
     */
    public String question_id = "";
    public String author = "";
    public int scoreUp;
    public String authorImage = "";
    public String authorName = "";
    public String authorTitle = "";
    public String dSource = "";
    public String summary = "";
    public String category = "";
    public String channelImage = "";
    public String label = "";

    /**
     * Stays null unless the "extra" object passes the check in parseFields.
     */
    public Extra extra;


    public static class Extra implements Serializable {
        public static final long serialVersionUID = -5007167958582732145L;

        public String template = "";
        public String interestId = "";
        public String fromId = "";
    }

    @Nullable
    public static WendaCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        WendaCard card = new WendaCard();
        parseFields(json, card);
        return card;
    }

    public static void parseFields(JSONObject json, WendaCard card) {
        ContentCard.fromJSON(card, json);

        card.question_id = json.optString("question_id");
        card.author = json.optString("author");
        card.dSource = json.optString("dsource");
        card.summary = json.optString("summary");
        // A missing or non-numeric score_up falls back to 0.
        card.scoreUp = json.optInt("score_up", 0);
        card.authorImage = json.optString("author_image");
        card.authorName = json.optString("author_name");
        card.authorTitle = json.optString("author_title");
        card.category = json.optString("category");
        card.channelImage = json.optString("channel_image");
        card.label = json.optString("label");

        JSONObject extraObject = json.optJSONObject("extra");
        if (extraObject != null) {
            Extra extra = new Extra();
            extra.fromId = extraObject.optString("from_id");
            extra.template = extraObject.optString("template");
            extra.interestId = extraObject.optString("interest_id");

            // Kept when from_id is set, or when both template and interest_id are set; template
            // alone is not enough.
            if (!TextUtils.isEmpty(extra.fromId)
                    || (!TextUtils.isEmpty(extra.template) && !TextUtils.isEmpty(extra.interestId))) {
                card.extra = extra;
            }
        }

        postProcessing(card);
    }

    public static void postProcessing(WendaCard card) {
        // Assigns the same list reference, so later edits through either field are seen through
        // both.
        card.coverImages = card.imageUrls;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJSON(object);
    }
}
