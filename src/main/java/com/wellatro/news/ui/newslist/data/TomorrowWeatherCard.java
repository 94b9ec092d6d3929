/*
 * Turns one JSON object into a card for tomorrow's weather, or rejects it. fromJson first lets
 * Card.fromJson fill the shared card fields. It then reads the weather strings, the two-entry
 * traffic_control array and the icon, location and link fields, and returns null unless every
 * required display field is non-empty. createFrom routes the generic card factory to the same
 * parse.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 存放Weather信息, 用于展示天气卡片
 */
public class TomorrowWeatherCard extends Card {
    public static final long serialVersionUID = -248109027676288138L;
    public String weather;          // 天气状态
    public String min_temperature;        // 最低温
    public String max_temperature;        // 最高温
    public String air_quality; // 空气质量
    /**
     * Always two slots; they stay 0 unless the JSON array has exactly two entries.
     */
    public int[] traffic_control = new int[2];  // 限行信息
    public String wear_index;       // 穿衣指数
    public String weather_icon;   // 天气状态图片地址
    public String air_quality_icon; // 空气指数图片地址
    public String loc;     //location
    public String landing_url;

    @Nullable
    public static TomorrowWeatherCard fromJson(JSONObject oj) {
        if (null == oj) {
            return null;
        }

        TomorrowWeatherCard card = new TomorrowWeatherCard();
        // Fills the inherited fields before the weather fields are read, so the card returned
        // carries both.
        Card.fromJson(card, oj);

        card.weather = oj.optString("weather");
        card.min_temperature = oj.optString("min_temperature");
        card.max_temperature = oj.optString("max_temperature");
        card.air_quality = oj.optString("air_quality");

        JSONArray tcJsonArray = oj.optJSONArray("traffic_control");
        if (null != tcJsonArray) {
            int size = tcJsonArray.length();
            // 长度为其他的时候自动忽略
            if (size == 2) {
                for (int i = 0; i < size; i++) {
                    // optInt gives 0 for an entry that is not a number, e.g. [3, "x"] stores {3,
                    // 0}.
                    card.traffic_control[i] = tcJsonArray.optInt(i);
                }
            }
        }

        card.wear_index = oj.optString("wear_index");
        card.weather_icon = oj.optString("weather_icon");
        card.air_quality_icon = oj.optString("air_quality_icon");
        // The link is read from the key url, not landing_url.
        card.landing_url = oj.optString("url");
        card.loc = oj.optString("location");

        // 以下必需项目有一个为空则返回null，对信息进行过滤
        if (TextUtils.isEmpty(card.weather_icon)
                || TextUtils.isEmpty(card.air_quality_icon)
                || TextUtils.isEmpty(card.weather)
                || TextUtils.isEmpty(card.air_quality)
                || TextUtils.isEmpty(card.max_temperature)
                || TextUtils.isEmpty(card.min_temperature)
                || TextUtils.isEmpty(card.loc)) {
            // A missing key gives optString's empty string, so e.g. JSON without location ends
            // here; wear_index, landing_url and traffic_control are not required.
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
