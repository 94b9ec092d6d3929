package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a ticket card. ContentCard.fromJSON fills the shared fields, then the logo URL is read
 * and each entry of the "buttons" array becomes a button object. Entries that are not objects, or
 * whose name or link is empty, are skipped. The card is returned only when at least one button
 * survives; otherwise the result is null, and createFrom passes that null on.
 */
public class MaoyanBuyTicketCard extends ContentCard {

    public static final long serialVersionUID = 1717961364719418341L;

    public List<MaoyanButton> mBottomButtons;
    public String mLogoUrl;

    /**
     * The list is created here so parsing can append to it and getBottomButtons returns a list,
     * not null, for any constructed card.
     */
    public MaoyanBuyTicketCard() {
        mBottomButtons = new ArrayList<>();
    }

    public List<MaoyanButton> getBottomButtons() {
        return mBottomButtons;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    @Nullable
    public static MaoyanBuyTicketCard createFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        MaoyanBuyTicketCard card = new MaoyanBuyTicketCard();
        ContentCard.fromJSON(card, json);

        card.mLogoUrl = json.optString("logoUrl");

        if (json.has("buttons")) {
            JSONArray array = json.optJSONArray("buttons");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj == null) {
                        continue;
                    }
                    String name = obj.optString("name");
                    String link = obj.optString("link");
                    // The fixed default applies only when "buttonId" is absent. Example:
                    // {"name":"A","link":"L"} yields a button with the default id, so the id check
                    // below fails only when buttonId is present but empty.
                    String id = obj.optString("buttonId", "fakedId");
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(link) && !TextUtils.isEmpty(id)) {
                        MaoyanButton button = new MaoyanButton(id, name, link);
                        card.mBottomButtons.add(button);
                    }
                }
            }
        }

        // No valid button means nothing to show, so the whole card is rejected even when the
        // shared fields parsed.
        if (card.mBottomButtons.size() == 0) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return createFromJson(json);
    }
}
