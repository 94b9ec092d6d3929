/*
 * Parses a single audio track with title, album, cover image and stream URL, and rejects any track
 * that lacks one of them. Page and impression ids fall back to the values passed in by the parent
 * card when the track's own JSON leaves them empty.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicItemCard extends Card {

    public static final long serialVersionUID = 2L;

    public String album;

    public String imageUrl;

    public String musicUrl;

    @Nullable
    public static MusicItemCard fromJSON(String pageId, String impId, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        MusicItemCard musicItemCard = new MusicItemCard();
        Card.fromJson(musicItemCard, jsonObject);

        if (TextUtils.isEmpty(musicItemCard.pageId)) {
            musicItemCard.pageId = pageId;
        }

        if (TextUtils.isEmpty(musicItemCard.impId)) {
            musicItemCard.impId = impId;
        }

        musicItemCard.title = jsonObject.optString("title");
        musicItemCard.album = jsonObject.optString("album");
        // Only the first entry of images is used as the cover. An absent or empty array leaves
        // imageUrl null, which then fails the check below.
        JSONArray jsonArray = jsonObject.optJSONArray("images");
        if (jsonArray != null && jsonArray.length() != 0) {
            musicItemCard.imageUrl = jsonArray.optString(0);
        } else {
            musicItemCard.imageUrl = null;
        }
        musicItemCard.musicUrl = jsonObject.optString("url");

        // All four fields must be non-empty; otherwise null is returned.
        if (TextUtils.isEmpty(musicItemCard.title) || TextUtils.isEmpty(musicItemCard.album)
                || TextUtils.isEmpty(musicItemCard.imageUrl)
                || TextUtils.isEmpty(musicItemCard.musicUrl)) {
            return null;
        }

        return musicItemCard;
    }
}
