/*
 * Parses a city-switch card: a list of real-estate channels from "realestate_channels" plus the
 * current city from "current_city". Both are parsed into RealEstateChannel. The static parseJson
 * fills a card passed in, and createFrom gives it a fresh one. mRealEstateChannels is final and
 * only appended to, so running parseJson twice on the same card duplicates the list.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房产切换城市的列表
 */
public class EstateSwitchCard extends ContentCard {
    public static final long serialVersionUID = 3633323486834884052L;

    public final ArrayList<RealEstateChannel> mRealEstateChannels = new ArrayList<>();

    public RealEstateChannel mCurrentRealEstateChannel;

    /**
     * 解析 房产切换城市的列表 Card
     */
    public static void parseJson(final EstateSwitchCard card, JSONObject json) {
        if (card == null || json == null) {
            return;
        }
        // Base fields are parsed first, then the channel list.
        fromJSON(card, json);

        JSONArray jsonArray = json.optJSONArray("realestate_channels");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0, size = jsonArray.length(); i < size; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // Null only for non-object entries. An object with missing keys still becomes a
                // channel with empty strings.
                RealEstateChannel realEstateChannel = RealEstateChannel.fromJson(jsonObject);
                if (realEstateChannel != null) {
                    card.mRealEstateChannels.add(realEstateChannel);
                }
            }
        }
        // Null when "current_city" is absent or not an object.
        card.mCurrentRealEstateChannel = RealEstateChannel.fromJson(json.optJSONObject("current_city"));
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        EstateSwitchCard card = new EstateSwitchCard();
        parseJson(card, json);
        return card;
    }

    public RealEstateChannel getCurrentRealEstateChannel() {
        return mCurrentRealEstateChannel;
    }

    /**
     * Returns the card's own list, so changes by the caller show up in the card.
     */
    public ArrayList<RealEstateChannel> getRealEstateChannels() {
        return mRealEstateChannels;
    }

    /**
     * An immutable city entry: its three strings are fixed at construction and default to "" when
     * parsed from JSON.
     */
    public static class RealEstateChannel implements Serializable {
        public static final long serialVersionUID = -2128198022942682798L;
        public final String fromId;
        public final String name;
        public final String pinyin;

        public RealEstateChannel(String fromId, String name, String pinyin) {
            this.fromId = fromId;
            this.name = name;
            this.pinyin = pinyin;
        }

        @Nullable
        public static RealEstateChannel fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            return new RealEstateChannel(json.optString("fromId"), json.optString("name"), json.optString("pinyin"));
        }

        public String getFromId() {
            return fromId;
        }

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }
    }
}
