/*
 * Builds a news card that also carries the special_jump_docid value, filling the shared content
 * fields through ContentCard.fromJSON before reading that one extra key.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

public class HotEventCard extends News {
    public static final long serialVersionUID = -5127533744321265574L;
    public String specialJumpDocid;

    /**
     * Same steps as fromJSON but with no null check, since the argument is declared non-null; a
     * change to one path should be mirrored in the other.
     */
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        HotEventCard hotEventCard = new HotEventCard();
        ContentCard.fromJSON(hotEventCard, jsonObject);
        hotEventCard.specialJumpDocid = jsonObject.optString("special_jump_docid");
        return hotEventCard;
    }

    @Nullable
    public static HotEventCard fromJSON(JSONObject data) {
        if (data == null) {
            return null;
        }
        HotEventCard hotEventCard = new HotEventCard();
        ContentCard.fromJSON(hotEventCard, data);
        hotEventCard.specialJumpDocid = data.optString("special_jump_docid");
        return hotEventCard;

    }
}
