package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The large boil-point card (a "template_card" with several themes): pages of hot-point video
 * cards, each under its own title, shown in a pager.
 */
public class HotpointLargeCard extends BaseVideoLiveCard {
    public static final long serialVersionUID = 1L;

    public ArrayList<String> mTitleList = new ArrayList<>();
    public ArrayList<HotpointCard> mHotPointCardList = new ArrayList<>();

    /**
     * Null for null input and for a card without any theme; with one theme ("themes" missing) the
     * object itself is the only page.
     */
    @Nullable
    public static HotpointLargeCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        HotpointLargeCard card = new HotpointLargeCard();
        parseCardFields(jo, card);
        JSONArray themes = jo.optJSONArray("themes");
        if (themes == null) {
            themes = new JSONArray().put(jo);
        }
        for (int i = 0; i < themes.length(); i++) {
            JSONObject theme = themes.optJSONObject(i);
            HotpointCard page = HotpointCard.fromJSON(theme);
            if (page != null) {
                card.mTitleList.add(theme.optString("theme_title", page.title));
                card.mHotPointCardList.add(page);
            }
        }
        return card.mHotPointCardList.isEmpty() ? null : card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
