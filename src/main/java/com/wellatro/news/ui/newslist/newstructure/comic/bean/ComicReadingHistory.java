/*
 * Records where the user stopped reading one album: its identity, covers, type and author, the
 * chapter being read (id, URL and order number), and last_reading_time as a long.
 * ComicReadingHistoryDao stores each field as one column of COMIC_READING_HISTORY keyed by albumId
 * and indexes last_reading_time in descending order. Unlike the table key, equals and hashCode
 * compare docId. toString prints the album, docId, chapter position and timestamp.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ComicReadingHistory implements Serializable {
    /**
     * Primary key in the table, so each album holds at most one history row.
     */
    public String albumId;     // 专辑ID
    public String docId;       // 当前的docId
    public String title;
    public String cover_h;     // 专辑横图地址
    public String cover_v;     // 专辑竖图地址
    public String type;        // 专辑类型
    public String author;      // 专辑作者
    public String reading_chapter_id;
    public String reading_chapter_url;
    public int reading_chapter_order_num;
    /**
     * Stored in a NOT NULL INTEGER column that the DAO indexes in descending order; toString
     * prints it with %d.
     */
    public long last_reading_time;

    public ComicReadingHistory() {}

    /**
     * Other fields stay null or 0. Because docId stays null, equals matches this instance only
     * with histories whose docId is also null.
     */
    public ComicReadingHistory(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Parameter order follows the column order in ComicReadingHistoryDao, and readEntity passes
     * cursor values in this order.
     */
    public ComicReadingHistory(String albumId, String docId,
            String title, String cover_h, String cover_v,
            String type, String author,
            String reading_chapter_id, String reading_chapter_url,
            int reading_chapter_order_num, long last_reading_time) {
        this.albumId = albumId;
        this.docId = docId;
        this.title = title;
        this.cover_h = cover_h;
        this.cover_v = cover_v;
        this.type = type;
        this.author = author;
        this.reading_chapter_id = reading_chapter_id;
        this.reading_chapter_url = reading_chapter_url;
        this.reading_chapter_order_num = reading_chapter_order_num;
        this.last_reading_time = last_reading_time;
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

    public long getLast_reading_time() {
        return this.last_reading_time;
    }

    public void setLast_reading_time(long last_reading_time) {
        this.last_reading_time = last_reading_time;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    /**
     * Two histories are equal when their docId strings match, whatever their albumId or reading
     * position. For example, albumId A with docId D equals albumId B with docId D.
     * TextUtils.equals also treats two null docIds as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof ComicReadingHistory) {
            return TextUtils.equals(((ComicReadingHistory) obj).docId, docId);
        } else {
            return false;
        }

    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal docIds give equal hashes, and a null docId hashes to 0, so
        // two null-docId instances, which equals treats as equal, share a hash.
        return docId == null ? 0 : docId.hashCode();
    }

    @Override
    public String toString() {
        // %d needs an integral argument and receives the long timestamp; the int order number goes
        // through %s. Giving %d a non-integral value would throw IllegalFormatConversionException.
        return String.format("Album %s docId %s latest chapter id is %s (order_num = %s), timestamp is %d",
                albumId, docId, reading_chapter_id, reading_chapter_order_num, last_reading_time);
    }
}
