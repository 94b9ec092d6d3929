/*
 * Parses a reminder card from a feed JSON object. ContentCard.fromJSON fills the shared fields,
 * cardDisplayInfo supplies the title and its colour, and btnDisplayInfo supplies the button image,
 * text, colour, action and action type. The button style is read next and turned from icon back to
 * button when no button image exists. specialCheck then decides whether the card is returned or
 * null, and createFrom sends the generic factory path through the same parser.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

public class ReminderCard extends ContentCard {
    public static final long serialVersionUID = 3L;
    public static final String ACTION_LOGIN = "login";
    public static final String Display_Icon = "icon";
    public static final String Display_Button = "button";
    public static final String ACTIONTYPE_NATIVE = "native";
    public static final String ACTION_LOCATION_PERMISSION = "location_permission";
    public static final int REQUEST_LOCATION_PERMISSION = 110;

    public static final String ACTION_CHANNEL_ADVANCE = "channel_advance";
    public String default_color = "#129aee";
    public String remind_bg_url;
    public String remind_title;
    public String remind_title_color;
    public String remind_btn_bg_url;
    public String remind_btn_title;
    public String remind_btn_title_color;
    public String remind_btn_action;
    public String remind_btn_actionType;
    /**
     * Starts as button, but fromJSON overwrites it with the raw btn_style value, which is an empty
     * string when the key is absent; the icon fallback below does not apply in that case.
     */
    public String btn_style = Display_Button; // button or icon
    public int remind_bg_res;

    @Nullable
    public static ReminderCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        ReminderCard reminderCard = new ReminderCard();
        ContentCard.fromJSON(reminderCard, json);
        // getJSONObject throws when either object is missing or is not an object, and the catch
        // swallows that. A missing cardDisplayInfo also skips btnDisplayInfo, so the empty fields
        // then fail specialCheck.
        try {
            JSONObject card = json.getJSONObject("cardDisplayInfo");
            if (card != null) {
                reminderCard.remind_bg_url = card.optString("headerBgImage");
                reminderCard.remind_title = card.optString("headerTitle");
                reminderCard.remind_title_color = card.optString("headerTitleColor");
            }
            JSONObject btnCard = json.getJSONObject("btnDisplayInfo");
            if (btnCard != null) {
                reminderCard.remind_btn_bg_url = btnCard.optString("headerBgImage");
                reminderCard.remind_btn_action = btnCard.optString("action");
                reminderCard.remind_btn_actionType = btnCard.optString("actionType");
                reminderCard.remind_btn_title = btnCard.optString("headerTitle");
                reminderCard.remind_btn_title_color = btnCard.optString("headerTitleColor");
            }
        } catch (Exception ignored) {
        }

        reminderCard.btn_style = json.optString("btn_style");
        // An icon button needs a background image; fall back to a plain button otherwise
        if (!TextUtils.isEmpty(reminderCard.btn_style)
                && Display_Icon.equalsIgnoreCase(reminderCard.btn_style)
                && TextUtils.isEmpty(reminderCard.remind_btn_bg_url)) {
            reminderCard.btn_style = Display_Button;
        }

        boolean result = reminderCard.specialCheck();
        if (!result) {
            return null;
        }
        return reminderCard;
    }

    /**
     * Keeps the card only when title, button title, action and action type are all non-empty and
     * the action is not channel_advance in any letter case; for example, an action of
     * "Channel_Advance" makes fromJSON return null.
     */
    private boolean specialCheck() {
        boolean result = !TextUtils.isEmpty(remind_title)
                && !TextUtils.isEmpty(remind_btn_title)
                && !TextUtils.isEmpty(remind_btn_action)
                && !TextUtils.isEmpty(remind_btn_actionType)
                && !ACTION_CHANNEL_ADVANCE.equalsIgnoreCase(remind_btn_action);
        return result;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }
}
