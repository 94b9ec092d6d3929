/*
 * Holds one classify tab's id, display name and tab type, and tells whether that tab holds
 * long-form video.
 */
package com.wellatro.news.ui.migu;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

public class MiguClassify extends Card {

    public static final String MIGUCLASSIFY_DATA = "miguclassify";

    public String classifyId;
    public String channelClassifyName;
    public String tabType;

    public boolean isLongVideoType() {
        if (TextUtils.isEmpty(tabType)) {
            return false;
        }
        // True only for tvserie, movie, anime, documentary and show. A null or empty tabType gives
        // false.
        return TextUtils.equals(tabType, "tvserie") || TextUtils.equals(tabType, "movie")
                || TextUtils.equals(tabType, "anime") || TextUtils.equals(tabType, "documentary")
                || TextUtils.equals(tabType, "show");
    }
}
