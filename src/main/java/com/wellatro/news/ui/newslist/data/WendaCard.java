package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Question-and-answer news item. String fields start as "" and are overwritten during parsing.
 */
public class WendaCard extends News {
    public static final long serialVersionUID = 2L;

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

    public Extra extra;


    public static class Extra implements Serializable {
        public static final long serialVersionUID = -5007167958582732145L;

        public String template = "";
        public String interestId = "";
        public String fromId = "";
    }

    @Nullable
    public static WendaCard fromJSON(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        WendaCard card = new WendaCard();
        parseFields(obj, card);
        return card;
    }

    /**
     * Fills a given card in place, so the caller chooses the instance. fromJSON delegates here.
     */
    public static void parseFields(JSONObject obj, WendaCard card) {
        ContentCard.fromJSON(card, obj);

        card.question_id = obj.optString("question_id");
        card.author = obj.optString("author");
        card.dSource = obj.optString("dsource");
        card.summary = obj.optString("summary");
        card.scoreUp = obj.optInt("score_up", 0);
        card.authorImage = obj.optString("author_image");
        card.authorName = obj.optString("author_name");
        card.authorTitle = obj.optString("author_title");
        card.category = obj.optString("category");
        card.channelImage = obj.optString("channel_image");
        card.label = obj.optString("label");

        JSONObject extraObject = obj.optJSONObject("extra");
        if (extraObject != null) {
            Extra extra = new Extra();
            extra.fromId = extraObject.optString("from_id");
            extra.template = extraObject.optString("template");
            extra.interestId = extraObject.optString("interest_id");

            // Extra is kept only with a from_id, or with both template and interest_id. Otherwise
            // card.extra stays null.
            if (!TextUtils.isEmpty(extra.fromId)
                    || (!TextUtils.isEmpty(extra.template) && !TextUtils.isEmpty(extra.interestId))) {
                card.extra = extra;
            }
        }

        // Runs last so coverImages reflects the imageUrls set during the base parse.
        postProcessing(card);
    }

    public static void postProcessing(WendaCard card) {
        // Plain assignment, so both fields refer to the same list.
        card.coverImages = card.imageUrls;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJSON(object);
    }
}
