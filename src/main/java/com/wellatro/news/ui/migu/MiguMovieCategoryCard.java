/*
 * Parses a card listing movie categories. After Card.fromJson fills the base fields, each object
 * in tags_info becomes a MiGuMovieCategory with its name and count, kept in array order.
 * createFrom returns this new card rather than filling the receiving instance.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiguMovieCategoryCard extends ContentCard {
    public ArrayList<MiGuMovieCategory> categories = new ArrayList<>();

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {

        return parentCard(jsonObject);
    }

    private Card parentCard(JSONObject jsonObject) {
        MiguMovieCategoryCard card = new MiguMovieCategoryCard();
        Card.fromJson(card, jsonObject);
        // A null object returns the card with an empty categories list.
        if (jsonObject == null) {
            return card;
        }
        JSONArray tagsInfo = jsonObject.optJSONArray("tags_info");
        if (tagsInfo != null) {
            for (int i = 0; i < tagsInfo.length(); i++) {
                JSONObject object = tagsInfo.optJSONObject(i);
                // Entries that are not objects are skipped. A missing count reads as 0 and a
                // missing name as an empty string.
                if (object != null) {
                    MiGuMovieCategory card1 = new MiGuMovieCategory();
                    card1.name = object.optString("name");
                    card1.count = object.optInt("count");
                    card.categories.add(card1);
                }
            }
        }
        return card;
    }

    public static class MiGuMovieCategory implements Serializable{

        public String name;
        public int count;

    }
}
