package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * Parses an itinerary card. Card.fromJson fills the common fields, the header and action come from
 * the nested "cardDisplayInfo" object, and date, location, route text and source id come from the
 * top level. fromJson returns null unless the action has what it needs: "channel" needs a
 * non-empty fromId, and "url" needs a non-empty action. Every card also needs non-empty
 * actionType, name, date, route and image_url, while location may be empty.
 */
public class MainPageItineraryCard extends Card {

    public static final long serialVersionUID = -8196873845445240169L;

    public String actionType;
    public String action;
    public String name;
    public String image_url;
    public String date;
    public String location;
    public String route;
    public String fromId;

    public static final String ACTION_TO_CHANNEL = "channel";
    public static final String ACTION_TO_URL = "url";

    public MainPageItineraryCard() {
    }

    @Nullable
    public static MainPageItineraryCard fromJson(JSONObject jsonCard) {
        if (jsonCard == null) {
            return null;
        }
        MainPageItineraryCard card = new MainPageItineraryCard();
        // parse common fields
        Card.fromJson(card, jsonCard);
        // parse card display info
        JSONObject display_info = jsonCard.optJSONObject("cardDisplayInfo");
        // Without cardDisplayInfo the four display fields stay null, so the final check always
        // rejects the card.
        if(display_info != null){
            card.actionType = display_info.optString("actionType");
            card.action = display_info.optString("action");
            card.name = display_info.optString("headerName");
            card.image_url = display_info.optString("headerImage");
        }
        // parse itinerary info
        card.date = jsonCard.optString("date");
        card.location = jsonCard.optString("location");
        card.route = jsonCard.optString("text");
        card.fromId = jsonCard.optString("fromid");

        // Example: actionType "channel" with an empty "fromid" gives null even when every other
        // field is set. Any actionType other than the two constants skips both checks and needs
        // only the common fields.
        if(TextUtils.equals(card.actionType, ACTION_TO_CHANNEL) && TextUtils.isEmpty(card.fromId)){
            return null;
        }
        if(TextUtils.equals(card.actionType, ACTION_TO_URL) && TextUtils.isEmpty(card.action)){
            return null;
        }
        if (!TextUtils.isEmpty(card.actionType) && !TextUtils.isEmpty(card.name)
                && !TextUtils.isEmpty(card.date) && !TextUtils.isEmpty(card.route)
                && !TextUtils.isEmpty(card.image_url)) {
            return card;
        }
        return null;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }
}
