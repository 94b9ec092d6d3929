/*
 * Builds comic favorites from JSON on top of the shared Favorite parsing. parseJson fills the base
 * fields first and rejects the entry if the base check fails. Only then does it read the
 * comic-specific album id, cover and newest chapter. Equality adds an album id comparison before
 * deferring to the base class.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.favorite.content.Favorite;

import org.json.JSONObject;

public class ComicFavoriteBean extends Favorite {
    public static final long serialVersionUID = -827261163752056249L;

    public final String cType;
    public String albumId;
    public String coverV;
    public ComicChapter newestChapter;

    /**
     * Every instance is tagged as a comic twice, in the string cType and in the inherited mType,
     * so code reading either field sees the same kind.
     */
    public ComicFavoriteBean() {
        cType = "comic";
        mType = Favorite.FavoriteType.COMIC;
    }

    @Nullable
    public static ComicFavoriteBean parseJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ComicFavoriteBean comicFavoriteBean = new ComicFavoriteBean();

        // Base fields must be parsed before commonCheckIsGood runs; a failed check returns null
        // before any comic field is read.
        commonParse(comicFavoriteBean, json);
        if (!commonCheckIsGood(comicFavoriteBean)) {
            return null;
        }

        comicFavoriteBean.albumId = json.optString("album_id");
        comicFavoriteBean.coverV = json.optString("cover_v");
        comicFavoriteBean.newestChapter = ComicChapter.fromJson(json.optJSONObject("newest_chapter_data"));
        return comicFavoriteBean;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ComicFavoriteBean)) {
            return false;
        }
        ComicFavoriteBean t = (ComicFavoriteBean) obj;

        // TextUtils.equals treats two null album ids as equal; only when the ids match does the
        // base comparison decide the result.
        if (!TextUtils.equals(albumId, t.albumId)) {
            return false;
        }

        return super.equals(obj);

    }

    public String getAlbumId() {
        return albumId;
    }

    public String getCoverV() {
        return coverV;
    }

    public ComicChapter getNewestChapter() {
        return newestChapter;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCoverV(String coverV) {
        this.coverV = coverV;
    }
}
