package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A navigation card (ctypes "interest_navigation", "olympic_navigation", "movie_navigation"):
 * a row or grid of {@link FullContentNaviItem}s shown in one of several styles
 * ({@link #mDisplayStyle}: "button", "icon", "editor" ...).
 */
public class FullContentNaviCard extends ComplexListCard<FullContentNaviItem> {
    public static final long serialVersionUID = 1L;

    public String mDisplayStyle;

    @Nullable
    public static FullContentNaviCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        FullContentNaviCard card = new FullContentNaviCard();
        ComplexListCard.fromJSON(card, jo);
        card.mDisplayStyle = jo.optString("displayStyle", "button");
        card.contentList = new ArrayList<>();
        JSONArray items = jo.optJSONArray("documents");
        if (items == null) {
            items = jo.optJSONArray("items");
        }
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                FullContentNaviItem item = FullContentNaviItem.fromJson(items.optJSONObject(i));
                if (item != null) {
                    item.parentCard = card;
                    item.groupFromId = card.groupFromId;
                    item.channelFromId = card.channelFromId;
                    card.contentList.add(item);
                }
            }
        }
        return card.contentList.isEmpty() ? null : card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
