/*
 * Builds a content card with image, title, summary, url, action label, attendee count and
 * description from one JSON object; createFrom routes generic card creation to the same parser.
 */
package com.wellatro.news.ui.newslist.data;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

import unnamed.ActionableCard;
import unnamed.AttendableCard;

public class TestingCard extends ContentCard implements AttendableCard, ActionableCard {
    public static final long serialVersionUID = 1L;

    /**
     * Returns null only for a null object; missing string keys become "" and a missing "done"
     * count becomes 0.
     */
    @Nullable
    public static TestingCard fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        TestingCard testingCard = new TestingCard();

        // Must be called, because basic data is set here.
        Card.fromJson(testingCard, jsonObject);

        testingCard.image = jsonObject.optString("image");
        testingCard.title = jsonObject.optString("title");
        testingCard.summary = jsonObject.optString("summary");
        testingCard.url = jsonObject.optString("url");
        testingCard.actionName = jsonObject.optString("actionName");
        // The attendee count comes from the "done" key.
        testingCard.attendees = jsonObject.optInt("done");
        testingCard.description = jsonObject.optString("description");

        return testingCard;
    }

    public int attendees;
    public String description;
    public String actionName;

    public String summary;

    @Override
    public int readFromDB(Cursor cursor) {
        return 1;
    }

    /**
     * The parameter is marked non-null, so this normally yields a card rather than null.
     */
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }
}
