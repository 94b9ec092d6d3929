/*
 * Channel list card whose display style and explore options come from the JSON. fromJSON sets up
 * the list state, reads the style and explore flags, and runs CardDisplayInfo.fromJSON on the same
 * JSON. It then patches the header title for the actor navigation card and parses the channels.
 * Each channel that RecommendChannelCard.fromJSON accepts is kept, with no filtering and with only
 * parentCard set.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.JsonUtils;

public class ChannelListCard extends ComplexListCard<RecommendChannelCard> {

    @SuppressWarnings("compatibility:8795841950916778850")
    public static final long serialVersionUID = 2L;
    public boolean show_explore; // flag to show more channels.
    public String show_explore_reason;// display text if no more channels.

    public static final String Display_Icon = "icon";
    public static final String Display_Tab = "tab";
    public static final String Display_Editor = "editor";
    public static final String Display_Button = "button";
    public static final String Display_Default = Display_Button;
    /**
     * Holds one of the Display_ constants. fromJSON falls back to Display_Tab, not
     * Display_Default, when "displayStyle" is absent.
     */
    public String mDisplayStyle;

    @Nullable
    public static ChannelListCard fromJSON(final JSONObject json) {
        if (json == null) {
            return null;
        }

        final ChannelListCard o = new ChannelListCard();
        ComplexListCard.fromJSON(o, json);
        o.contentList = new ArrayList<>();
        o.contentArray = json.optJSONArray("channels");
        o.mDisplayStyle = json.optString("displayStyle", Display_Tab);
        o.show_explore = JsonUtils.optBoolean(json, "show_explore", false);
        o.show_explore_reason = JsonUtils.optString(json, "show_explore_reason");

        CardDisplayInfo.fromJSON(o, json);

        // For this one card id only, an empty headerTitle takes the value of headerName so the
        // header still shows a title.
        if ("channellist_actor_navigation".equals(o.id)) {
            if (TextUtils.isEmpty(o.mDisplayInfo.headerTitle) && !TextUtils.isEmpty(o.mDisplayInfo.headerName)) {
                o.mDisplayInfo.headerTitle = o.mDisplayInfo.headerName;
            }
        }
        o.parseContentCards();

        return o;
    }

    /**
     * This is a no-op; channels are parsed only in parseContentCards.
     */
    @Override
    public void parseContentCard(final Card parent, final int index) {
        // not used
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            final int n = contentArray.length();
            for (int i = 0; i < n; i++) {
                final JSONObject item = contentArray.optJSONObject(i);
                if (item != null) {
                    final RecommendChannelCard rchannel = RecommendChannelCard.fromJSON(item);
                    if (rchannel != null) {
                        rchannel.parentCard = this;
                        contentList.add(rchannel);
                    }
                }
            }
        }
    }

    @Override
    public boolean canShowCard() {
        // Always shown, even when the channel list is empty.
        return true;
    }

    @Override
    public Card createFrom(@NonNull final JSONObject cardData) {
        return fromJSON(cardData);
    }
}
