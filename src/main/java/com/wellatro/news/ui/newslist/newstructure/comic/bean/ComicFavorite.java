/*
 * Holds one album the user has marked as a favourite: its identity, cover images and type, plus
 * two chapter positions (the chapter being read and the newest chapter), each kept as an id, a URL
 * and an order number. ComicFavoriteDao maps every field to one column of the COMIC_FAVORITE
 * table, with albumId as the primary key. It rebuilds instances through the full constructor or
 * through the setters. Instances are Serializable, so they can be passed whole wherever Java
 * serialization is used.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.bean;

import java.io.Serializable;

/**
 * equals and hashCode are inherited from Object, so two instances with the same albumId are still
 * distinct in collections; only the DAO treats them as the same row.
 */
public class ComicFavorite implements Serializable {
    /**
     * Primary key of the table, so a second favourite with the same albumId addresses the same
     * row.
     */
    public String albumId;     // 专辑ID
    public String docId;       // 当前的docId
    public String title;
    public String cover_h;     // 专辑横图地址
    public String cover_v;     // 专辑竖图地址
    public String type;        // 专辑的类型
    public String reading_chapter_id;
    public String reading_chapter_url;
    /**
     * Stored in a NOT NULL INTEGER column; an instance built without it keeps Java's default of 0.
     */
    public int reading_chapter_order_num;
    public String newest_chapter_id;
    public String newest_chapter_url;
    public int newest_chapter_order_num;

    public ComicFavorite() {
    }

    /**
     * Every other field stays null or 0. That is enough for calls that need only the key, because
     * the DAO's getKey reads albumId alone. An insert also needs docId, title and the reading and
     * newest chapter ids and URLs, since their columns are NOT NULL.
     */
    public ComicFavorite(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Parameter order matches the column order in ComicFavoriteDao, from albumId at 0 to
     * newest_chapter_order_num at 11, and readEntity passes cursor values in exactly this order.
     */
    public ComicFavorite(String albumId, String docId,
            String title, String cover_h, String cover_v,
            String type, String reading_chapter_id,
            String reading_chapter_url, int reading_chapter_order_num,
            String newest_chapter_id, String newest_chapter_url,
            int newest_chapter_order_num) {
        this.albumId = albumId;
        this.docId = docId;
        this.title = title;
        this.cover_h = cover_h;
        this.cover_v = cover_v;
        this.type = type;
        this.reading_chapter_id = reading_chapter_id;
        this.reading_chapter_url = reading_chapter_url;
        this.reading_chapter_order_num = reading_chapter_order_num;
        this.newest_chapter_id = newest_chapter_id;
        this.newest_chapter_url = newest_chapter_url;
        this.newest_chapter_order_num = newest_chapter_order_num;
    }

    public String getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getDocId() {
        return this.docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_h() {
        return this.cover_h;
    }

    public void setCover_h(String cover_h) {
        this.cover_h = cover_h;
    }

    public String getCover_v() {
        return this.cover_v;
    }

    public void setCover_v(String cover_v) {
        this.cover_v = cover_v;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReading_chapter_id() {
        return this.reading_chapter_id;
    }

    public void setReading_chapter_id(String reading_chapter_id) {
        this.reading_chapter_id = reading_chapter_id;
    }

    public String getReading_chapter_url() {
        return this.reading_chapter_url;
    }

    public void setReading_chapter_url(String reading_chapter_url) {
        this.reading_chapter_url = reading_chapter_url;
    }

    public int getReading_chapter_order_num() {
        return this.reading_chapter_order_num;
    }

    public void setReading_chapter_order_num(int reading_chapter_order_num) {
        this.reading_chapter_order_num = reading_chapter_order_num;
    }

    public String getNewest_chapter_id() {
        return this.newest_chapter_id;
    }

    public void setNewest_chapter_id(String newest_chapter_id) {
        this.newest_chapter_id = newest_chapter_id;
    }

    public String getNewest_chapter_url() {
        return this.newest_chapter_url;
    }

    public void setNewest_chapter_url(String newest_chapter_url) {
        this.newest_chapter_url = newest_chapter_url;
    }

    public int getNewest_chapter_order_num() {
        return this.newest_chapter_order_num;
    }

    public void setNewest_chapter_order_num(int newest_chapter_order_num) {
        this.newest_chapter_order_num = newest_chapter_order_num;
    }

}
