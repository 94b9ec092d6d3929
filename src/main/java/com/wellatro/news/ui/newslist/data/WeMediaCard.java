/*
 * Builds a wemedia column card from JSON and compares two such cards. fromJson reads the common
 * card fields and a Channel from the same top-level object, then keeps at most the first entry of
 * articlelist as a News item. hasNewContents and isSameChannel compare an old and a new card by
 * their top item id and channel fromId, and equals and hashCode depend only on the channel.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * 精选wemedia专栏
 */
public class WeMediaCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public Channel mChannel;

    public List<Card> mCardsList;

    public long mUpdateTimeStamp;

    public int mRefreshCount;

    @Nullable
    public static WeMediaCard fromJson(JSONObject oj) {
        if (null == oj) {
            return null;
        }

        WeMediaCard card = new WeMediaCard();
        Card.fromJson(card, oj);
        card.mChannel = Channel.fromJSON(oj);
        // Always a non-null list, empty when articlelist is missing, empty or malformed.
        card.mCardsList = new ArrayList<>();
        card.mRefreshCount = JsonUtils.optInt(oj, "refreshcount", 0);
        JSONArray contentList;
        try {
            // getJSONArray throws when articlelist is missing or not an array; the catch then
            // leaves the list empty.
            contentList = oj.getJSONArray("articlelist");

            // Only the first article is parsed; any later ones are ignored.
            if (contentList.length() > 0) {
                JSONObject itemo = contentList.getJSONObject(0);
                News content = new News();
                ContentCard.fromJSON(content, itemo);
                card.mCardsList.add(content);
            }
        } catch (JSONException e) {
            // ignore
        }
        return card;
    }

    public static boolean hasNewContents(WeMediaCard oldCard, WeMediaCard newCard) {
        if (oldCard == null || newCard == null) {
            return false;
        }
        if (oldCard.mCardsList == null || newCard.mCardsList == null) {
            return false;
        }
        String oldTopContentId = oldCard.mCardsList.isEmpty() ? null : oldCard.mCardsList.get(0).id;
        String newTopContentId = newCard.mCardsList.isEmpty() ? null : newCard.mCardsList.get(0).id;
        // E.g. old empty and new topped by "a" compares null with "a" and gives true; two empty
        // lists give false.
        return !TextUtils.equals(oldTopContentId, newTopContentId);
    }

    public static boolean isSameChannel(WeMediaCard oldCard, WeMediaCard newCard) {
        if (oldCard == null || newCard == null) {
            return false;
        }
        if (oldCard.mChannel == null || newCard.mChannel == null) {
            return false;
        }
        String oldFromId = oldCard.mChannel.fromId;
        if (oldFromId == null) {
            return false;
        }
        // Case is ignored, e.g. "ABC" matches "abc"; a null fromId on either side gives false.
        return oldFromId.equalsIgnoreCase(newCard.mChannel.fromId);
    }

    @NonNull
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof WeMediaCard))
            return false;

        WeMediaCard that = (WeMediaCard) o;
        // Cards with equal channels are equal regardless of their article lists or other card
        // fields.
        return (mChannel != null ? mChannel.equals(that.mChannel)
                : that.mChannel == null);
    }

    @Override
    public int hashCode() {
        return (mChannel != null ? mChannel.hashCode() : 0);
    }

    @Override
    public String toString() {
        return mChannel.toString();
    }
}
