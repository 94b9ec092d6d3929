package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds up to four column entries, each with a name, image URL and link, read from the "columns"
 * JSON array. fromJSON returns null when the input or that array is missing. Otherwise it fills
 * the common card fields and converts the first four elements through ColumnItem.fromJSON. Extra
 * elements are ignored, and absent or non-object elements leave null slots.
 */
public class Local58Card extends Card {

    public static final long serialVersionUID = -21008579807789324L;

    public ColumnItem itemList[];

    public Local58Card() {
        // The fixed length of 4 also bounds parsing. Slots stay null when fewer columns arrive, so
        // readers must null-check each element.
        itemList = new ColumnItem[4];
    }

    @Nullable
    public static Local58Card fromJSON(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }

        JSONArray columnArray = jsonObj.optJSONArray("columns");
        if (columnArray == null) {
            return null;
        }

        Local58Card card = new Local58Card();
        Card.fromJson(card, jsonObj);

        // Example: with 6 columns, only indexes 0 to 3 are read. With 2 columns, slots 2 and 3
        // stay null.
        for (int i = 0; i < columnArray.length() && i < card.itemList.length; ++i) {
            JSONObject columnJson = columnArray.optJSONObject(i);
            card.itemList[i] = ColumnItem.fromJSON(columnJson);
        }

        return card;
    }

    public static class ColumnItem {
        public String name;  // Column item text
        public String imageUrl;
        public String url;   // Column item url

        /**
         * Returns null for a null input. Missing keys become empty strings through optString.
         */
        @Nullable
        public static ColumnItem fromJSON(JSONObject json) {
            if (json == null) {
                return null;
            }

            ColumnItem result = new ColumnItem();
            result.imageUrl = json.optString("image");
            result.url = json.optString("url");
            result.name = json.optString("name");
            return result;
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }
}
