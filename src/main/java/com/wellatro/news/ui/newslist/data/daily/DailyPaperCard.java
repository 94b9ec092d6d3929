/*
 * Parses a daily-paper card that combines a theme header with a list of headline items. fromJson
 * reads base fields, the "fromid" channel and the "dtype" layout type. It then maps "header" onto
 * a DailyThemeInfoBean with Gson and turns each "content_list" object into a DailyPagerItemCard. A
 * missing header or an empty content list yields null. canScroll returns false, so the card is not
 * treated as scrollable.
 */
package com.wellatro.news.ui.newslist.data.daily;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日报卡片，继承自ContentCard，内容列表的每一项由内部类DailyPagerItemCard表示
 */

public class DailyPaperCard extends ContentCard {

    public DailyThemeInfoBean dailyThemeInfo;

    /**
     * 1001 survives only on instances not built by fromJson. fromJson overwrites it with
     * optInt("dtype"), which is 0 when the key is missing.
     */
    public int headType = 1001;

    /**
     * One headline row. action and the raw actionParams object are kept for the click handler;
     * actionParams is null when the item has none.
     */
    public static class DailyPagerItemCard extends ContentCard {

        public String action;
        public JSONObject actionParams;

        public DailyPagerItemCard(String title, String action, JSONObject actionParams) {
            this.title = title;
            this.action = action;
            this.actionParams = actionParams;
        }
    }

    /**
     * 内容列表DailyPagerItemCard
     */
    public ArrayList<ContentCard> contentList = new ArrayList<>();

    /**
     * 创建日报卡片
     */
    @Nullable
    public static DailyPaperCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        } else {
            DailyPaperCard card = new DailyPaperCard();
            Card.fromJson(card, jsonObj);
            card.channelFromId = jsonObj.optString("fromid");
            card.headType = jsonObj.optInt("dtype");
            JSONObject header = jsonObj.optJSONObject("header");
            // The header is mandatory. Without it the card is discarded before the content list is
            // even looked at.
            if (header == null) {
                return null;
            } else {
                Gson gson = new Gson();
                // Gson maps the header's JSON keys onto DailyThemeInfoBean fields. The TypeToken
                // supplies the target type.
                card.dailyThemeInfo = gson.fromJson(header.toString(), new TypeToken<DailyThemeInfoBean>() {
                }.getType());
            }
            JSONArray content_list = jsonObj.optJSONArray("content_list");
            // This emptiness check runs before items are filtered.
            if (content_list == null || content_list.length() == 0) {
                return null;
            } else {
                // getJSONObject throws on non-object elements, and those are skipped. For example,
                // [obj, "x", obj] gives two items. If every element is a non-object, the card is
                // still returned with an empty contentList.
                for (int i = 0, len = content_list.length(); i < len; i++) {
                    try {
                        JSONObject object = content_list.getJSONObject(i);
                        card.contentList.add(new DailyPagerItemCard(object.optString("title"),
                                object.optString("action"), object.optJSONObject("actionParams")));
                    } catch (JSONException e) {
                        // skip items that are not JSON objects
                    }
                }
            }
            return card;
        }
    }


    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        return fromJson(jsonObj);
    }


    @Override
    public boolean canScroll() {
        return false;
    }
}
