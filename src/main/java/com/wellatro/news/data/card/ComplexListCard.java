package com.wellatro.news.data.card;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import unnamed.CardParser3;

/**
 * A card that holds a list of child cards (news lists, channel lists, album lists ...). The
 * children come as a JSON array in {@link #contentArray}; {@link #parseContentCards()} parses
 * each entry through the card parser and hands it, with its index, to
 * {@link #parseContentCard(Card, int)}, which each list type overrides to keep what it shows.
 */
public class ComplexListCard<T extends Card> extends ContentCard {
    public static final long serialVersionUID = 1L;

    public ArrayList<T> contentList;
    public transient JSONArray contentArray;

    /**
     * Fills the common card and document fields of a list card.
     */
    public static void fromJSON(ComplexListCard card, JSONObject jo) {
        ContentCard.fromJSON(card, jo);
    }

    /** Null for null input; @Nullable for the Kotlin subclasses (see Card#createFrom). */
    @Override
    public Card createFrom(@Nullable JSONObject jo) {
        if (jo == null) {
            return null;
        }
        ComplexListCard<Card> card = new ComplexListCard<>();
        fromJSON(card, jo);
        card.contentList = new ArrayList<>();
        card.contentArray = jo.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    /**
     * Parses every object of {@link #contentArray} as a card; each child takes over this card's
     * log ids and channel when it has none, and is passed to {@link #parseContentCard}.
     */
    public void parseContentCards() {
        if (contentArray == null) {
            return;
        }
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        for (int i = 0; i < contentArray.length(); i++) {
            JSONObject item = contentArray.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Card child = CardParser3.parseCard(item);
            if (child == null) {
                continue;
            }
            if (TextUtils.isEmpty(child.pageId)) {
                child.pageId = pageId;
            }
            if (TextUtils.isEmpty(child.impId)) {
                child.impId = impId;
            }
            if (TextUtils.isEmpty(child.channelId)) {
                child.channelId = channelId;
                child.channelFromId = channelFromId;
            }
            child.parentCard = this;
            parseContentCard(child, i);
        }
    }

    /**
     * Keeps one parsed child; by default every child is appended.
     */
    @SuppressWarnings("unchecked")
    public void parseContentCard(Card card, int index) {
        if (card != null) {
            contentList.add((T) card);
        }
    }

    /** Shown when it has at least one child. */
    public boolean canShowCard() {
        return size() > 0;
    }

    public int size() {
        return contentList == null ? 0 : contentList.size();
    }

    public ArrayList<T> getChildren() {
        return contentList;
    }

    @Override
    public void setCardGroupChannelIdAndFromId(String groupFromId, String groupId, String channelFromId,
                                               String channelId) {
        super.setCardGroupChannelIdAndFromId(groupFromId, groupId, channelFromId, channelId);
        if (contentList != null) {
            for (T child : contentList) {
                if (child != null) {
                    child.setCardGroupChannelIdAndFromId(groupFromId, groupId, channelFromId, channelId);
                }
            }
        }
    }
}
