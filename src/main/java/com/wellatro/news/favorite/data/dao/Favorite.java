/*
 * Holds one favorite record as a plain serializable object whose public fields mirror the thirteen
 * columns of the FAVORITE table. FavoriteDao builds it with the thirteen-argument constructor or
 * fills it through the setters when reading a cursor. When binding a statement, the DAO reads it
 * back through the getters. The field order in that constructor must therefore stay aligned with
 * the column order the DAO uses.
 */
package com.wellatro.news.favorite.data.dao;

import java.io.Serializable;

/**
 * FAVORITE表的实体类文件.
 *
 */
public class Favorite implements Serializable {
    /**
     * Primary key of the row, stored as TEXT. FavoriteDao returns it as the entity key and keeps
     * it unchanged after an insert.
     */
    public String id;
    public String docId;
    /**
     * Primitive long because USER_ID is NOT NULL, so a value that was never set is stored as 0.
     */
    public long userId;
    /**
     * Kept as text. The CREATE_TS and UPDATE_TS columns are NOT NULL, and the DAO binds both
     * fields without a null check.
     */
    public String createTs;
    public String updateTs;
    /**
     * Primitive int for the NOT NULL DISPLAY_TEMPLATE column, so it is 0 when never set.
     */
    public int displayTemplate;
    public String displayImage;
    public String displayTitle;
    public String extraInfo;
    /**
     * A wrapper type, so a NULL IMAGE_COUNT column comes back as null instead of a number.
     * videoDuration uses an Integer for the same reason.
     */
    public Integer imageCount;
    public String coverV;

    public String albumId;
    public Integer videoDuration;

    public Favorite() {
    }

    /**
     * Sets only the key and leaves createTs and updateTs null, so both need values before the
     * entity is written to the NOT NULL columns.
     */
    public Favorite(String id) {
        this.id = id;
    }

    /**
     * The argument order equals the column order 0 to 12 that FavoriteDao.readEntity reads from
     * the cursor.
     */
    public Favorite(String id, String docId, long userId, String createTs, String updateTs, int displayTemplate, String displayImage, String displayTitle, String extraInfo, Integer imageCount, String coverV, String albumId, Integer videoDuration) {
        this.id = id;
        this.docId = docId;
        this.userId = userId;
        this.createTs = createTs;
        this.updateTs = updateTs;
        this.displayTemplate = displayTemplate;
        this.displayImage = displayImage;
        this.displayTitle = displayTitle;
        this.extraInfo = extraInfo;
        this.imageCount = imageCount;
        this.coverV = coverV;
        this.albumId = albumId;
        this.videoDuration = videoDuration;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getCoverV() {
        return coverV;
    }

    public String getCreateTs() {
        return createTs;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public int getDisplayTemplate() {
        return displayTemplate;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getDocId() {
        return docId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getId() {
        return id;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public String getUpdateTs() {
        return updateTs;
    }

    public long getUserId() {
        return userId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCoverV(String coverV) {
        this.coverV = coverV;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public void setDisplayImage(String displayImage) {
        this.displayImage = displayImage;
    }

    public void setDisplayTemplate(int displayTemplate) {
        this.displayTemplate = displayTemplate;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageCount(Integer imageCount) {
        this.imageCount = imageCount;
    }

    public void setUpdateTs(String updateTs) {
        this.updateTs = updateTs;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Integer getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(Integer videoDuration) {
        this.videoDuration = videoDuration;
    }
}
