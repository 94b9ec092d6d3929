/*
 * Holds one album's id, title, latest track id, three image URLs, linked document id, paid flag
 * and extra text, as public fields with matching getters and setters. AlbumDao maps each field to
 * one column of the ALBUM table. It builds objects from rows through the all-arguments constructor
 * or the setters, and writes them back through the getters. Implementing Serializable lets a whole
 * instance travel where Java serialization is used.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import java.io.Serializable;

/**
 * 专辑信息
 */
public class Album implements Serializable {

    /**
     * 专辑 id
     */
    public long albumId;
    /**
     * 专辑标题
     */
    public String title;
    /**
     * 专辑中最新的声音 id
     */
    public long lastTrackId;
    /**
     * 专辑小图
     */
    public String imageUrl_Small;
    /**
     * 专辑中图
     */
    public String imageUrl_Median;
    /**
     * 专辑大图
     */
    public String imageUrl_Large;
    /**
     * 专辑对应文章的 id
     */
    public String wellatro_DocId;
    /**
     * 专辑是否为付费内容
     */
    public Boolean album_Is_Paid;
    /**
     * 专辑额外信息
     */
    public String extraInfo;

    /**
     * Leaves every field at its default: 0 for albumId and lastTrackId, and null for the strings
     * and the paid flag.
     */
    public Album() {
    }

    /**
     * Sets only the key, since AlbumDao.Properties marks albumId as the primary key; every other
     * field stays at its default.
     */
    public Album(long albumId) {
        this.albumId = albumId;
    }

    /**
     * Arguments follow the ALBUM column order, and AlbumDao.readEntity passes cursor values to
     * them by position. Reordering these parameters would silently swap same-typed values, such as
     * the three image URLs.
     */
    public Album(long albumId, String title, long lastTrackId, String imageUrl_Small, String imageUrl_Median, String imageUrl_Large, String wellatro_DocId, Boolean album_Is_Paid, String extraInfo) {
        this.albumId = albumId;
        this.title = title;
        this.lastTrackId = lastTrackId;
        this.imageUrl_Small = imageUrl_Small;
        this.imageUrl_Median = imageUrl_Median;
        this.imageUrl_Large = imageUrl_Large;
        this.wellatro_DocId = wellatro_DocId;
        this.album_Is_Paid = album_Is_Paid;
        this.extraInfo = extraInfo;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLastTrackId() {
        return lastTrackId;
    }

    public void setLastTrackId(long lastTrackId) {
        this.lastTrackId = lastTrackId;
    }

    public String getImageUrl_Small() {
        return imageUrl_Small;
    }

    public void setImageUrl_Small(String imageUrl_Small) {
        this.imageUrl_Small = imageUrl_Small;
    }

    public String getImageUrl_Median() {
        return imageUrl_Median;
    }

    public void setImageUrl_Median(String imageUrl_Median) {
        this.imageUrl_Median = imageUrl_Median;
    }

    public String getImageUrl_Large() {
        return imageUrl_Large;
    }

    public void setImageUrl_Large(String imageUrl_Large) {
        this.imageUrl_Large = imageUrl_Large;
    }

    public String getWellatro_DocId() {
        return wellatro_DocId;
    }

    public void setWellatro_DocId(String wellatro_DocId) {
        this.wellatro_DocId = wellatro_DocId;
    }

    /**
     * Returns null when paid status is unknown; AlbumDao stores that as a NULL column, not as 0,
     * so the three states survive a save and reload.
     */
    public Boolean getAlbum_Is_Paid() {
        return album_Is_Paid;
    }

    public void setAlbum_Is_Paid(Boolean album_Is_Paid) {
        this.album_Is_Paid = album_Is_Paid;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

}
