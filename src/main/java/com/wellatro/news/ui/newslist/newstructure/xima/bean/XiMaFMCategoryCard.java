/*
 * A feed card for one category, parsed from JSON. fromJson reads the category id and name, keeps
 * the non-empty tag strings, and takes cover images from only the first three entries of
 * album_covers. Any card that ends up with fewer than three covers is dropped by returning null,
 * and createFrom passes through to fromJson.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 喜马拉雅分类标签
 */
public class XiMaFMCategoryCard extends Card {
    public static final long serialVersionUID = 2440264973601520776L;
    /**
     * A card needs exactly this many cover images; fromJson also reads no more than this many
     * entries.
     */
    public static final int XIMACATERORY_COVERS_COUNT = 3;
    public String categoryName;
    public String categoryId;
    public List<String> tags;
    public List<String> coverImages;

    public XiMaFMCategoryCard() {
        tags = new ArrayList<>();
        coverImages = new ArrayList<>();
    }

    @Nullable
    public static XiMaFMCategoryCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        XiMaFMCategoryCard card = new XiMaFMCategoryCard();
        Card.fromJson(card, jsonObject);
        card.categoryId = jsonObject.optString("category_id");
        card.categoryName = jsonObject.optString("category_name");
        JSONArray tagsArray = jsonObject.optJSONArray("tags");
        int tagLength;
        int coverLength;
        // Empty tag strings are skipped, so tags may end up shorter than the JSON array.
        if (tagsArray != null) {
            tagLength = tagsArray.length();
            for (int j = 0; j < tagLength; j++) {
                String objectId = tagsArray.optString(j);
                if (!TextUtils.isEmpty(objectId)) {
                    card.tags.add(objectId);
                }
            }
        }
        JSONArray ximaCoverArray = jsonObject.optJSONArray("album_covers");
        if (ximaCoverArray != null) {
            // Only the first three slots are read, and empty ones are skipped rather than
            // replaced. For ["a","","b","c"], indices 0 to 2 give "a" and "b", so the card has two
            // covers and is rejected.
            coverLength = Math.min(ximaCoverArray.length(), XIMACATERORY_COVERS_COUNT);
            for (int i = 0; i < coverLength; i++) {
                String cover = ximaCoverArray.optString(i);
                if (!TextUtils.isEmpty(cover)) {
                    card.coverImages.add(cover);
                }
            }
        }
        // Also covers a missing album_covers array, which leaves coverImages empty and returns
        // null.
        if (card.coverImages.size() != XIMACATERORY_COVERS_COUNT) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return XiMaFMCategoryCard.fromJson(jsonObject);
    }
}
