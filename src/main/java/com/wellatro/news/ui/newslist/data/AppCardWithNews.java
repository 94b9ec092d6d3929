/*
 * Parses a content card that shows an app together with a related news document. fromJson fills
 * the shared content fields, reads the added flag and document id from the top level and the app
 * fields from "group", then returns null unless icon, name, description and document id are all
 * non-empty. getNews turns the card back into a minimal News item for the linked document.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

public class AppCardWithNews extends ContentCard {
    public static final long serialVersionUID = 3L;
    // 是否已添加
    public boolean has_added;
    //资讯ID
    public String relevant_docId;
    //应用的图标
    public String app_image;
    //应用的名字
    public String app_name;
    //应用的描述
    public String app_description;
    //应用id
    public String app_id;

    /**
     * Returns false for null, and for any card missing one of the four display fields; app_id and
     * has_added are not required.
     */
    public static boolean cardIntegralCheck(AppCardWithNews card) {
        if (null == card) {
            return false;
        }

        return !TextUtils.isEmpty(card.app_image) && !TextUtils.isEmpty(card.app_name)
                && !TextUtils.isEmpty(card.app_description) && !TextUtils.isEmpty(card.relevant_docId);
    }

    @Nullable
    public static AppCardWithNews fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AppCardWithNews card = new AppCardWithNews();
        ContentCard.fromJSON(card, json);

        card.has_added = json.optBoolean("has_added");
        card.relevant_docId = json.optString("docid", "");
        JSONObject gp = json.optJSONObject("group");
        if (null != gp) {
            card.app_image = gp.optString("image");
            card.app_name = gp.optString("name");
            // The description is taken from the "bookcount" key of the group object.
            card.app_description = gp.optString("bookcount");
            card.app_id = gp.optString("id");
        }

        if (!cardIntegralCheck(card)) {
            return null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    /**
     * Builds a fresh News carrying only the document id and this card's log_meta and impId; every
     * other News field stays at its default.
     */
    public News getNews() {
        News news = new News();
        news.id = relevant_docId;
        news.log_meta = log_meta;
        news.impId = impId;
        return news;
    }
}
