/*
 * Parses a news-style card that advertises an app linked to a document. fromJson first fills the
 * shared content fields, then reads the document id, the app's id, icon and name from a "group"
 * object, and sets a flag when a "tags" entry matches APPRECOMMENDFLAG. cardIntegralCheck then
 * rejects any card missing icon, name or document id, so callers get either a complete card or
 * null.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppCardLikeNews extends ContentCard {
    public static final long serialVersionUID = 3L;
    public static final String APPRECOMMENDFLAG = "tag_app";
    //应用的图标
    public String app_image;
    //应用的名字
    public String app_name;
    //资讯ID
    public String relevant_docId;
    //应用id
    public String app_id;

    public boolean showAppRecommedFlag;

    /**
     * Requires non-empty app_image, app_name and relevant_docId; app_id is not checked here
     * because fromJson rejects an empty group id itself.
     */
    public static boolean cardIntegralCheck(AppCardLikeNews card) {
        if (null == card) {
            return false;
        }

        return !TextUtils.isEmpty(card.app_image) && !TextUtils.isEmpty(card.app_name) && !TextUtils.isEmpty(card.relevant_docId);
    }

    @Nullable
    public static AppCardLikeNews fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        AppCardLikeNews card = new AppCardLikeNews();
        ContentCard.fromJSON(card, json);

        // The empty default keeps the field non-null, but an empty value still fails the integrity
        // check.
        card.relevant_docId = json.optString("docid", "");
        JSONObject gp = json.optJSONObject("group");
        if (null != gp) {
            // A group object with an empty id aborts parsing at once. A missing group leaves the
            // app fields null, so the card fails the integrity check instead.
            if (TextUtils.isEmpty(gp.optString("id"))) {
                return null;
            }
            card.app_id = gp.optString("id");
            card.app_image = gp.optString("image");
            card.app_name = gp.optString("name");
        }
        JSONArray tags = json.optJSONArray("tags");
        if (null != tags) {
            // The match ignores case and stops at the first hit, so "TAG_APP" anywhere in the
            // array sets the flag.
            for (int i = 0; i < tags.length(); i++) {
                String tag = tags.optString(i);
                if (!TextUtils.isEmpty(tag) && APPRECOMMENDFLAG.equalsIgnoreCase(tag)) {
                    card.showAppRecommedFlag = true;
                    break;
                }
            }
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
}
