package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A forum post card (ctype "forum"): the post and its reply count.
 */
public class ForumItem extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String replyCount;

    /** Null for null input. */
    public static ForumItem fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ForumItem card = new ForumItem();
        ContentCard.fromJSON(card, jo);
        card.replyCount = jo.optString("reply_count");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
