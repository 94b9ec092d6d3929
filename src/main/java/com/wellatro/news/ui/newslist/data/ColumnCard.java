/*
 * Builds a column card from server JSON and decides whether it may be shown. fromJSON fills the
 * base fields, reads three banner strings, then hands the "columns" array to parseContentCards.
 * That method turns each entry into a ColumnItemCard and keeps only children whose cType matches
 * the first one kept. canShowCard then checks the child count for the card's cType and requires
 * all three banner strings. contentList has to be created before parseContentCards runs, because
 * that method only appends to it.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专栏
 */
public class ColumnCard extends ComplexListCard<ColumnItemCard> {
    public static final long serialVersionUID = 1L;
    //banner 内容。
    public String mBannerName;
    public String mFromId;
    public String mChannelName;
    public boolean mChannelUnshare; //是否不可分享。

    @Nullable
    public static ColumnCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        ColumnCard card = new ColumnCard();
        fromJson(card, json);
        // For this cType the card is always marked unshareable, whatever the base parse set.
        if (TextUtils.equals(card.cType, "chargeable_audiolist")) {
            //audio 始终不可分享。
            card.mChannelUnshare = true;
        }
        // Starts with a fresh empty list, which parseContentCards below only appends to.
        card.contentList = new ArrayList<>();
        try {
            // A missing "banner" object or key throws JSONException and ends banner parsing at
            // that point. Fields not reached stay null, which makes canShowCard return false.
            JSONObject banner = json.getJSONObject("banner");
            if (banner != null) {
                card.mBannerName = banner.getString("name");
                card.mFromId = banner.getString("from_id");
                card.mChannelName = banner.getString("channel_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When "columns" is absent this is null, so parseContentCards returns at once and
        // contentList stays empty.
        card.contentArray = json.optJSONArray("columns");
        card.parseContentCards();
        return card;
    }


    @Override
    public boolean canShowCard() {
        // A "column" card needs at least three children: with two it is hidden. A
        // "chargeable_audiolist" card needs at least one. After that, every cType still needs all
        // three banner fields to be non-empty.
        if (size() < 3 && cTypeIs("column")) {
            return false;
        }

        if (size() <= 0 && cTypeIs("chargeable_audiolist")) {
            return false;
        }

        return !TextUtils.isEmpty(mBannerName) && !TextUtils.isEmpty(mFromId) && !TextUtils.isEmpty(mChannelName);
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    /**
     * Left empty because parseContentCards below parses and adds the children itself.
     */
    @Override
    public void parseContentCard(Card childCard, int index) {
    }

    @Override
    public void parseContentCards() {
        if (contentArray == null) {
            return;
        }
        for (int i = 0; i < contentArray.length(); i++) {
            JSONObject json = contentArray.optJSONObject(i);
            if (json == null) {
                continue;
            }
            // The parent's pageId and impId are passed down so children without their own ids
            // inherit them.
            Card childCard = ColumnItemCard.fromJSON(pageId, impId, json);
            if (childCard != null) {
                // The first kept child fixes the cType for the list. For entry types [audio,
                // ec_audio, audio], the ec_audio entry is skipped because the last kept child is
                // audio, and the third entry is kept. While the list is still empty, any valid
                // child is kept.
                if (i != 0) {
                    if (!contentList.isEmpty()) {
                        //如果一个子卡新，跟最后一个子卡不同类型，这子卡不要了。
                        int last = contentList.size() - 1;
                        if (!TextUtils.equals(contentList.get(last).cType, childCard.cType)) {
                            continue;
                        }
                    }
                }
                // Links the child back to this column so it can reach its parent.
                childCard.parentCard = this;
                contentList.add((ColumnItemCard) childCard);
            }
        }
    }

    @Override
    public boolean canScroll() {
        return cTypeIs("column");
    }
}
