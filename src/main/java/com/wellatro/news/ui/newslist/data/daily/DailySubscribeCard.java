/*
 * Parses a subscription card whose "list" array is mapped by Gson into DailyThemeInfoBean entries.
 * Each successful parse also hands the card to the shared subscribe data provider. Readers are
 * meant to use getDailyChannelList, which returns a read-only view.
 */
package com.wellatro.news.ui.newslist.data.daily;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日报订阅卡片，继承自ContentCard，里面使用了一个List<DailyThemeInfoBean>表示刊物列表
 */

public class DailySubscribeCard extends ContentCard {
    public static final long serialVersionUID = 5885790921776022357L;

    /**
     * 刊物列表
     */
    public ArrayList<DailyThemeInfoBean> contentList = new ArrayList<>();

    /**
     * 创建日报订阅卡片
     */
    @Nullable
    public static DailySubscribeCard fromJson(JSONObject jsonObj) {
        // jsonObj must be non-null, because optJSONArray is called on it directly. Only a missing
        // or non-array "list" yields null.
        DailySubscribeCard card = new DailySubscribeCard();
        JSONArray jsonArray = jsonObj.optJSONArray("list");
        if (jsonArray == null) {
            return null;
        }
        Gson gson = new Gson();
        // Gson replaces the initialized list. An empty array gives an empty list, and the card is
        // still returned.
        card.contentList = gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<DailyThemeInfoBean>>() {
        }.getType());
        // This side effect happens on every successful parse, including one with an empty list.
        SubscribeDataProviderKt.getSubscribeDataProvider().setCard(card);
        return card;

    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        return fromJson(jsonObj);
    }

    /**
     * 获取只读的刊物列表
     */
    public List<DailyThemeInfoBean> getDailyChannelList() {
        // The view wraps the list held at call time. It blocks changes made through it, but later
        // changes to that same list still show through.
        return Collections.unmodifiableList(contentList);
    }
}
