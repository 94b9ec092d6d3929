/*
 * Parses one broadcast entry from JSON into display-ready fields, shortening the first location
 * and the user name, and gives the fee in whole units through getFee.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardFactory;

/**
 * 广播语音列表
 */

public class RadioStationListCard extends Card implements CardFactory {
    public String userName;//发布者名称
    public String location;//发布者地点
    public String summary;//发布者描述
    public int account_doc_fee;//发布者价格(分)
    public String time;//直播时间
    public int adopt_state;

    @Nullable
    public static RadioStationListCard fromJSON(JSONObject obj){
        if (obj == null){
            return null;
        }
        RadioStationListCard card = new RadioStationListCard();
        JSONArray array = obj.optJSONArray("location");
        // Only the first element of "location" is used; a value longer than four characters
        // becomes its first three plus "...", so "abcde" gives "abc...", while a four-character
        // value is kept whole. location stays null when the array is missing or empty, or when its
        // first item is empty.
        if (array != null && array.length() >= 1) {
            if (!TextUtils.isEmpty(obj.optJSONArray("location").optString(0))) {
                if (obj.optJSONArray("location").optString(0).length() > 4) {
                    card.location = obj.optJSONArray("location").optString(0).substring(0, 3) + "...";
                } else {
                    card.location = obj.optJSONArray("location").optString(0);
                }
            }
        }
        card.summary = obj.optString("summary");
        card.docid = obj.optString("docid");
        card.title = obj.optString("title");
        card.time = obj.optString("create_time");
        String userName = obj.optString("username");
        StringBuilder builder = new StringBuilder();
        // Names shorter than ten characters, or empty, are kept as they are; any name of ten or
        // more characters keeps its first ten characters followed by "...".
        if (TextUtils.isEmpty(userName) || userName.length() < 10) {
            builder.append(userName);
        } else {
            builder.append(userName.substring(0, 10));
            builder.append("...");
        }

        card.userName = builder.toString();
        card.account_doc_fee = obj.optInt("account_doc_fee");
        card.adopt_state =obj.optInt("adopt_state");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject content) {
        return fromJSON(content);
    }

    /**
     * Integer division drops the remainder, so 1999 gives 19 and any value under 100 gives 0.
     */
    public int getFee(){
        return account_doc_fee/100;
    }
}
