/*
 * Builds a topic list card from the "themes" array: each entry becomes a ThemeItemListBean,
 * entries missing any of the four name fields are skipped, and the card is dropped when none
 * remain.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeItemListCard extends ContentCard {

    public static final long serialVersionUID = 4351358885563895461L;
    /**
     * Initialized at declaration so fromJson can append without creating the list.
     */
    public List<ThemeItemListBean> contentList = new ArrayList<>();

    @Nullable
    public static ThemeItemListCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ThemeItemListCard card = new ThemeItemListCard();

        Card.fromJson(card, jsonObject);

        // A missing or non-array "themes" value leaves the list empty, which returns null below.
        JSONArray jsonArray = jsonObject.optJSONArray("themes");
        if (jsonArray != null) {
            for (int i = 0, len = jsonArray.length(); i < len; i++) {
                // Non-object entries give null from the bean parser and are skipped like invalid
                // ones.
                ThemeItemListBean themeItemList = ThemeItemListBean.fromJSON(jsonArray.optJSONObject(i));
                if (themeItemList != null) {
                    card.contentList.add(themeItemList);
                }
            }
        }

        // One valid entry is enough to keep the card.
        if (card.contentList.isEmpty()) {
            return null;
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * One topic entry; the string fields default to "" so they are non-null even before parsing.
     */
    public static class ThemeItemListBean implements Serializable {
        public String themeName = "";
        public String themeShowName = "";
        public String themeFromId = "";
        public String themeType = "";
        public boolean showHotIcon;
        public String hotIcon = "";

        public int themeDocCount;
        public int pv;

        public static final long serialVersionUID = 4727684943459584598L;

        @Nullable
        public static ThemeItemListBean fromJSON(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }

            ThemeItemListBean themeItemList = new ThemeItemListBean();

            themeItemList.themeName = jsonObject.optString("theme_name");
            themeItemList.themeShowName = jsonObject.optString("theme_show_name");
            themeItemList.themeFromId = jsonObject.optString("theme_from_id");
            themeItemList.themeType = jsonObject.optString("theme_type");

            // All four names are required; an entry lacking "theme_type" returns null and its
            // optional fields are never read.
            if (TextUtils.isEmpty(themeItemList.themeName) ||
                    TextUtils.isEmpty(themeItemList.themeShowName) ||
                    TextUtils.isEmpty(themeItemList.themeFromId) ||
                    TextUtils.isEmpty(themeItemList.themeType)) {
                return null;
            }

            // Only a "hot" value of exactly 1 shows the icon; 0, 2 or a missing key all give
            // false.
            themeItemList.showHotIcon = jsonObject.optInt("hot") == 1;
            themeItemList.hotIcon = jsonObject.optString("hot_icon");
            // Missing counts become 0.
            themeItemList.themeDocCount = jsonObject.optInt("theme_doc_count");
            themeItemList.pv = jsonObject.optInt("pv");
            return themeItemList;
        }
    }
}
