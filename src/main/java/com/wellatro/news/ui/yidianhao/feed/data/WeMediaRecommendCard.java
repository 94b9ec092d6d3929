/*
 * Parses a recommendation card that lists channels from feed JSON. The base Card fields are filled
 * first, then each parsable entry of the channels array is appended to chnList, and the card is
 * discarded unless at least 15 entries were collected.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeMediaRecommendCard extends Card {
    public static final long serialVersionUID = 1L;

    @Nullable
    public static WeMediaRecommendCard fromJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        WeMediaRecommendCard card = new WeMediaRecommendCard();
        Card.fromJson(card, jsonObj);
        try {
            JSONArray chnLst = jsonObj.optJSONArray("channels");
            if (chnLst != null && chnLst.length() > 0) {
                for (int i = 0; i < chnLst.length(); i++) {
                    JSONObject chnJson = chnLst.getJSONObject(i);
                    // Null entries, and entries that Channel.fromJSON rejects, are skipped and do
                    // not count toward the minimum.
                    if (chnJson != null) {
                        Channel channel = Channel.fromJSON(chnJson);
                        if (channel != null) {
                            card.chnList.add(channel);
                        }
                    }
                }
            }
            // With 14 usable channels the card is dropped; with 15 or more it is kept.
            if (card.chnList.size() < 15)
            {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

    public List<Channel> getChannelList() {
        return chnList;
    }

    public final List<Channel> chnList = new ArrayList<>();
}
