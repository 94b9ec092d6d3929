/*
 * Parses a small weather card: Card.fromJson fills the shared fields, then the icon, temperature,
 * air quality and landing URL strings are copied from top-level keys.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class SmallWeatherCard extends Card {
    public static final long serialVersionUID = 1L;

    public String icon_pic;
    public String temperature;
    public String air_quality;
    public String landing_url;

    @Nullable
    public static SmallWeatherCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SmallWeatherCard weatherCard = new SmallWeatherCard();
        Card.fromJson(weatherCard, json);
        // Each field is set only when its key exists, so an absent key leaves that field null
        // rather than the empty string optString would return.
        if (json.has("icon_pic")) {
            weatherCard.icon_pic = json.optString("icon_pic");
        }
        if (json.has("temperature")) {
            weatherCard.temperature = json.optString("temperature");
        }
        if (json.has("air_quality")) {
            weatherCard.air_quality = json.optString("air_quality");
        }
        if (json.has("landing_url")) {
            weatherCard.landing_url = json.optString("landing_url");
        }

        return weatherCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }
}
