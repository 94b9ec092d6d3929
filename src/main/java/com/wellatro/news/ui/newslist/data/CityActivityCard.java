/*
 * Local activity card for a city. fromJson fills the base fields and takes the header title, icon,
 * color and landing action from "cardDisplayInfo". It takes the link, text, location, date and
 * first image from the top level of the JSON. Only null input returns null.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityActivityCard extends Card {
    @SuppressWarnings("compatibility:6054781228523959252")
    public static final long serialVersionUID = 1L;
    public String mHeaderTitle;
    public String mHeaderIconUrl;
    public String mHeaderColor;
    public String mLocation;
    public String mLandingUrl;

    @Nullable
    public static CityActivityCard fromJson(final JSONObject json) {
        if (json == null) {
            return null;
        }

        final CityActivityCard o = new CityActivityCard();
        Card.fromJson(o, json);
        JSONObject cardDisplayJson = json.optJSONObject("cardDisplayInfo");
        // Using an empty object lets the header reads below yield empty strings when
        // "cardDisplayInfo" is absent.
        if (cardDisplayJson == null) {
            cardDisplayJson = new JSONObject();
        }
        o.mHeaderTitle = cardDisplayJson.optString("headerName");
        o.mHeaderIconUrl = cardDisplayJson.optString("headerIcon");
        o.mHeaderColor = cardDisplayJson.optString("headerNameColor");
        o.mLandingUrl = cardDisplayJson.optString("action");
        o.url = json.optString("url");
        o.title = json.optString("text");
        o.mLocation = json.optString("location");
        o.date = json.optString("date");
        // Only the first image is used. An empty "images" array makes getString(0) throw
        // JSONException, which leaves image null, and a missing array does the same.
        try {
            JSONArray images = json.optJSONArray("images");
            o.image = images != null ? images.getString(0) : null;
        } catch (JSONException e) {
            o.image = null;
        }
        return o;
    }

    @Override
    public Card createFrom(@NonNull final JSONObject cardData) {
        return fromJson(cardData);
    }

}
