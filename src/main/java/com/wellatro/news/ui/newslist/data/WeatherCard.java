/*
 * Parses a weather card from a JSON object: base Card fields first, then current conditions,
 * today's range, and up to two future-day entries from "futureWeathers". After parsing, the card's
 * cType decides which validator must pass. "weather" uses isNormalWeatherCardValid, "weather_push"
 * uses isPushWeatherCardValid, and any other type is returned without checks. Both validators
 * treat a pm25 of -1, and temperatures equal to INVALID_TEMPERATURE, as absent values, because
 * those are the defaults fromJson passes to optInt.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherCard extends Card {
    public static final long serialVersionUID = 1L;

    public String bg_pic;
    public String icon_pic;
    public String temperature;
    public String weather_phenomena;
    /**
     * Starts at -1, the same sentinel fromJson passes to optInt, so a missing key and an unparsed
     * card both read as "no value".
     */
    public int pm25 = -1;
    public String air_quality;
    public String restricted_digits;
    public String landing_url;
    /**
     * Sentinel used as the optInt default for today's range; the push validator rejects a card
     * whose max or min equals it.
     */
    public static int INVALID_TEMPERATURE = -999;
    public int today_max_temperature;
    public int today_min_temperature;
    public String location;

    /**
     * The two labels line up by index with the three future arrays, which are sized 2 to match.
     */
    public String[] days = new String[]{"明天", "后天"};
    public int[] future_max_temperature = new int[2];
    public int[] future_min_temperature = new int[2];
    public String[] future_weather_icon = new String[2];

    @Nullable
    public static WeatherCard fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        WeatherCard card = new WeatherCard();

        // Base fields, including cType, must be filled here because the type check at the end
        // reads cType.
        Card.fromJson(card, object);

        card.bg_pic = object.optString("bg_pic");
        card.icon_pic = object.optString("icon_pic");
        card.temperature = object.optString("temperature");
        card.weather_phenomena = object.optString("weather_phenomena");
        card.pm25 = object.optInt("pm25", -1);
        card.air_quality = object.optString("air_quality");
        card.restricted_digits = object.optString("restricted_digits");
        card.landing_url = object.optString("landing_url");
        card.today_max_temperature = object.optInt("today_max_temperature", INVALID_TEMPERATURE);
        card.today_min_temperature = object.optInt("today_min_temperature", INVALID_TEMPERATURE);
        card.location = object.optString("location");

        JSONArray array = object.optJSONArray("futureWeathers");
        if (array != null) {
            // Copies at most two entries. A four-element array fills indices 0 and 1 only; a
            // one-element array leaves index 1 with max and min at 0 and icon null.
            for (int i = 0, len = Math.min(array.length(), card.future_max_temperature.length); i < len; i++) {
                JSONObject item = array.optJSONObject(i);
                card.future_max_temperature[i] = item.optInt("max_temperature");
                card.future_min_temperature[i] = item.optInt("min_temperature");
                card.future_weather_icon[i] = item.optString("icon_pic");
            }
        }

        // Only these two cType values are validated; calling equalsIgnoreCase on the literal also
        // copes with a null cType, which falls through and returns the card unchecked.
        if ("weather".equalsIgnoreCase(card.cType)) {
            if (!isNormalWeatherCardValid(card)) {
                return null;
            }
        } else if ("weather_push".equalsIgnoreCase(card.cType)) {
            if (!isPushWeatherCardValid(card)) {
                return null;
            }
        }

        return card;
    }

    /**
     * Requires every display string plus a known pm25. The array checks pass for a card from
     * fromJson, which keeps the length-2 arrays from the field initializers. Today's range and
     * location are not checked here, unlike the push variant.
     */
    public static boolean isNormalWeatherCardValid(WeatherCard weatherCard) {
        // pm25 为 -1 表示没有值
        return !TextUtils.isEmpty(weatherCard.bg_pic)
                && !TextUtils.isEmpty(weatherCard.icon_pic)
                && !TextUtils.isEmpty(weatherCard.temperature)
                && !TextUtils.isEmpty(weatherCard.weather_phenomena)
                && weatherCard.pm25 != -1
                && !TextUtils.isEmpty(weatherCard.air_quality)
                && !TextUtils.isEmpty(weatherCard.landing_url)
                && weatherCard.future_max_temperature != null
                && weatherCard.future_max_temperature.length == 2
                && weatherCard.future_min_temperature != null
                && weatherCard.future_min_temperature.length == 2
                && weatherCard.future_weather_icon != null
                && weatherCard.future_weather_icon.length == 2;
    }

    /**
     * Returns false at the first missing field. Unlike the normal check, it needs today's max and
     * min and the location, but not bg_pic, landing_url or the future arrays.
     */
    public static boolean isPushWeatherCardValid(WeatherCard weatherCard) {
        if (weatherCard == null) {
            return false;
        }
        // 图片地址
        if (TextUtils.isEmpty(weatherCard.icon_pic)) {
            return false;
        }

        // 当前温度
        if (TextUtils.isEmpty(weatherCard.temperature)) {
            return false;
        }

        // 最低气温和最高气温
        if (weatherCard.today_max_temperature == WeatherCard.INVALID_TEMPERATURE
                || weatherCard.today_min_temperature == WeatherCard.INVALID_TEMPERATURE) {
            return false;
        }

        // 天气现象
        if (TextUtils.isEmpty(weatherCard.weather_phenomena)) {
            return false;
        }

        // PM2.5
        if (weatherCard.pm25 == -1) {
            return false;
        }

        // 空气质量描述
        if (TextUtils.isEmpty(weatherCard.air_quality)) {
            return false;
        }

        // 当前城市
        return !TextUtils.isEmpty(weatherCard.location);
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }
}
