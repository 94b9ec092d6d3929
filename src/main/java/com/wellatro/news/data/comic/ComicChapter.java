/*
 * Holds one comic chapter parsed from JSON. A single shared Dummy is returned for null input and
 * is recognised by identity. Chapters are equal, hash and identify themselves by id alone, so two
 * chapters with the same chapter_id match whatever their other fields hold.
 */
package com.wellatro.news.data.comic;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.Identifiable;

public class ComicChapter implements Serializable, Identifiable {
    public static final long serialVersionUID = 2;
    /**
     * Shared by every caller that passes null, so any field written on it is seen by all of them.
     */
    public static ComicChapter Dummy = new ComicChapter();
    public String id;
    public String title;
    public String url;
    public String image;
    public String docId;
    public String albumId;
    public int orderNum;
    public String updateTime;
    public boolean isFree;
    public boolean isPaid;
    public boolean isRemoved;

    public boolean isDummy() {
        return this == Dummy;
    }

    public static ComicChapter fromJson(JSONObject jo) {
        if (null == jo) {
            return Dummy;
        }

        // Missing keys take optString's empty string, optInt's 0 or optBoolean's false; docId is
        // not read here and is left for the caller to set.
        ComicChapter comicChapter = new ComicChapter();
        comicChapter.id = jo.optString("chapter_id");
        comicChapter.title = jo.optString("title");
        comicChapter.url = jo.optString("url");
        comicChapter.isFree = jo.optBoolean("is_free");
        comicChapter.isPaid = jo.optBoolean("is_paid");
        comicChapter.orderNum = jo.optInt("order_num");
        comicChapter.image = jo.optString("image");
        comicChapter.updateTime = jo.optString("updated_at");
        comicChapter.isRemoved = jo.optBoolean("removed");
        comicChapter.albumId = jo.optString("album_id");
        return comicChapter;
    }

    @Override
    public int hashCode() {
        // Uses only id, to match equals, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof ComicChapter) {
            ComicChapter c = (ComicChapter) obj;
            // TextUtils.equals treats two null ids as equal, so any chapter with a null id, Dummy
            // included, equals any other such chapter.
            return TextUtils.equals(c.id, this.id);
        }

        return false;
    }

    @Override
    public String getUniqueIdentify() {
        return id;
    }

}
