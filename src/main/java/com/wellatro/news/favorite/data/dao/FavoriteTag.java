/*
 * Holds one row of the FAVORITE_TAG table, pairing a favorite id with a tag id for a user.
 * FavoriteTagDao builds it with the three-argument constructor and reads it back through the
 * getters.
 */
package com.wellatro.news.favorite.data.dao;

import java.io.Serializable;

/**
 * FAVORITE_TAG表的实体类文件.
 *
 */
public class FavoriteTag implements Serializable {
    public long userId;
    public String favoriteId;
    public String tagId;

    public FavoriteTag() {
    }

    /**
     * The argument order matches the cursor positions that FavoriteTagDao reads.
     */
    public FavoriteTag(long userId, String favoriteId, String tagId) {
        this.userId = userId;
        this.favoriteId = favoriteId;
        this.tagId = tagId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public String getTagId() {
        return tagId;
    }

    public long getUserId() {
        return userId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
