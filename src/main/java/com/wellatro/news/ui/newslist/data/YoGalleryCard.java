/*
 * Parses a scrollable gallery card from the "documents" array into GalleryItem entries. fromJson
 * filters out unusable entries through fromItemJson and drops the whole card when none survive.
 * canScroll marks the card as horizontally scrollable for whatever lays it out.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoGalleryCard extends Card {
    public static final long serialVersionUID = 1L;

    public List<GalleryItem> galleryItemList = new ArrayList<>();

    public YoGalleryCard() {

    }

    @Nullable
    public static YoGalleryCard fromJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        YoGalleryCard card = new YoGalleryCard();
        Card.fromJson(card, jsonObj);

        // The field initializer already creates a list. Recreating it here still guarantees that
        // parsing starts from an empty list.
        card.galleryItemList = new ArrayList<>();
        JSONArray contentList = jsonObj.optJSONArray("documents");
        if (contentList != null) {
            // Entries that are not JSON objects, and objects without an "operationalImage", are
            // skipped silently. The remaining items keep their array order.
            for (int i = 0; i < contentList.length(); ++i) {
                JSONObject jsonItem = contentList.optJSONObject(i);
                GalleryItem contentItem = jsonItem == null ? null : fromItemJson(jsonItem);
                if (contentItem != null) {
                    card.galleryItemList.add(contentItem);
                }
            }
        }

        // An example: three documents, two of them without "operationalImage", give a one-item
        // card. If all three lack it, the result is null.
        if (card.galleryItemList.size() <= 0)
            return null;

        return card;
    }

    /**
     * Expects a non-null object; fromJson checks for null before calling this. Title, jump URL and
     * docid may be "", and only the image is required.
     */
    public static GalleryItem fromItemJson(JSONObject jsonObj) {
        GalleryItem item = new GalleryItem();
        item.image = jsonObj.optString("operationalImage");
        item.title = jsonObj.optString("operationalTitle");
        item.jumpUrl = jsonObj.optString("jumpUrl");
        item.docId = jsonObj.optString("docid");
        if (TextUtils.isEmpty(item.image)) {
            return null;
        }
        return item;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        return fromJson(jsonObj);
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    /**
     * One gallery entry. It is Serializable with its own serialVersionUID, so it can travel with
     * the card's list.
     */
    public static class GalleryItem implements Serializable {
        public static final long serialVersionUID = 1L;

        public String image;
        public String title;
        public String jumpUrl;
        public String docId;

        public GalleryItem() {

        }
    }
}
