/*
 * Favorite always typed HUACI, holding a text and an extra info JSON string. It is parsed with the
 * shared Favorite parsing, then overridden with its own keys. fromJson returns null unless the
 * shared checks pass and extra_info is non-empty.
 */
package com.wellatro.news.favorite.content;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class ContextMenuFavorite extends Favorite {

    public static final long serialVersionUID = -968742778553893382L;

    public String mExtraInfo;

    public ContextMenuFavorite(){
        mType = FavoriteType.HUACI;
    }

    public static ContextMenuFavorite fromJson(JSONObject json) {
        ContextMenuFavorite favorite = new ContextMenuFavorite();
        commonParse(favorite, json);

        // These replace the docid and title read by commonParse, so commonCheckIsGood judges
        // source_docid and text instead.
        favorite.mSourceDocId = JsonUtils.getString(json, "source_docid");
        favorite.mTitle = JsonUtils.getString(json, "text");
        favorite.mExtraInfo = JsonUtils.getString(json, "extra_info");

        if (!commonCheckIsGood(favorite))
            return null;

        // make sure extra_info field exists
        if (TextUtils.isEmpty(favorite.mExtraInfo))
            return null;

        return favorite;
    }

    /**
     * Returns the startContainer array of extra_info re-serialized as a JSON string, or null when
     * extra_info is not valid JSON or lacks that array.
     */
    public String getStartPosArrayString(){
        String ans = null;
        try {
            ans = new JSONObject(mExtraInfo).getJSONArray("startContainer").toString();
        } catch (JSONException e) {
            // ignore json exception
        }
        return ans;
    }
}
