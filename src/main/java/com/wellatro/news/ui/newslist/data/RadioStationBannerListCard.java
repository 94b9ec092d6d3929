/*
 * Parses a radio list card that holds two lists: banner entries from "banner" and broadcast
 * entries from "toplist", each built with the matching card's fromJSON. size reports the length of
 * one of the two lists, picked by displayType, and canShowCard depends on that value.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardFactory;

/**
 * 广播语音
 */

public class RadioStationBannerListCard extends ComplexListCard implements CardFactory {

    public ArrayList<RadioStationBannerCard> mBannerList;
    public ArrayList<RadioStationListCard> mBroadCastList;
    public String mCardTitle;

    public RadioStationBannerListCard() {
        super();
    }

    @Nullable
    public static RadioStationBannerListCard fromJSON(JSONObject obj){
        if (obj == null) {
            return null;
        }
        RadioStationBannerListCard card = new RadioStationBannerListCard();
        Card.fromJson(card,obj);
        // A list stays null when its key is absent; a null entry inside the array is parsed to
        // null and still added, so each list has the same length as its array.
        JSONArray array1 = obj.optJSONArray("banner");
        if (array1 != null){
            card.mBannerList = new ArrayList<RadioStationBannerCard>();
            for (int i=0;i<array1.length();i++){
                card.mBannerList.add(RadioStationBannerCard.fromJSON(array1.optJSONObject(i)));
            }
        }

        JSONArray array2 = obj.optJSONArray("toplist");
        if (array2 != null){
            card.mBroadCastList = new ArrayList<RadioStationListCard>();
            for (int i=0;i<array2.length();i++){
                card.mBroadCastList.add(RadioStationListCard.fromJSON(array2.optJSONObject(i)));
            }
        }
        card.mCardTitle = obj.optString("card_title");
        return card;
    }

    @Override
    public void parseContentCard(Card card, int position) {
    }


    @Override
    public boolean canShowCard() {
        // size returns -1 only when the selected list is null, so this is false only in that case;
        // an empty list gives 0 and still counts as showable.
        return size() >= 0;
    }

    @Override
    public Card createFrom(@NonNull JSONObject content) {
        return fromJSON(content);
    }

    @Override
    public int size() {
       // displayType 900 counts broadcast entries and any other value counts banners; for example,
       // displayType 900 with a three-entry toplist gives 3 even when banner is missing.
       if (900 == displayType){
           if (mBroadCastList != null){
               return mBroadCastList.size();
           }
       }
       else {
           if (mBannerList != null){
               return mBannerList.size();
           }
       }

        return -1;
    }

    @Override
    public boolean needNarrowDivider(Card card) {
        return false;
    }
}
