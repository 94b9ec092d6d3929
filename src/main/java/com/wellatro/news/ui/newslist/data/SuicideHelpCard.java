/*
 * Parses a help card that shows a background image, a phone image and a phone number, with a link
 * to more information. All four values come from the extra object, and any empty one rejects the
 * card. The link is stored as a new CardDisplayInfo with actionType url and a fixed footer title;
 * because it is assigned after Card.fromJson, it replaces any display info set there.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;

import org.json.JSONObject;

public class SuicideHelpCard extends Card {
    public static final long serialVersionUID = 2L;

    public String mBgUrl = "";
    public String mPhoneBgUrl = "";
    public String mPhoneNumber = "";

    @Nullable
    public static SuicideHelpCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SuicideHelpCard suicideHelpCard = new SuicideHelpCard();
        Card.fromJson(suicideHelpCard, json);
        JSONObject extraJson = json.optJSONObject("extra");
        // Without extra none of the required values exist, so the card is dropped.
        if (extraJson == null) {
            return null;
        }
        suicideHelpCard.mBgUrl = extraJson.optString("bgImgUrl");
        suicideHelpCard.mPhoneBgUrl = extraJson.optString("phonebgUrl");
        suicideHelpCard.mPhoneNumber = extraJson.optString("phoneNumber");
        // moreInfoUrl is kept in a local rather than a field; it is required like the three fields
        // and becomes the display action below.
        String moreInfoUrl = extraJson.optString("moreInfoUrl");
        if (TextUtils.isEmpty(suicideHelpCard.mBgUrl)
                || TextUtils.isEmpty(suicideHelpCard.mPhoneBgUrl)
                || TextUtils.isEmpty(suicideHelpCard.mPhoneNumber)
                || TextUtils.isEmpty(moreInfoUrl)) {
            return null;
        }
        suicideHelpCard.mDisplayInfo = new CardDisplayInfo();
        suicideHelpCard.mDisplayInfo.action = moreInfoUrl;
        suicideHelpCard.mDisplayInfo.actionType = "url";
        suicideHelpCard.mDisplayInfo.footerTitle = "更多免费咨询";
        return suicideHelpCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }
}
