package com.wellatro.news.favorite.data.dao;

import java.io.Serializable;

/**
 * Entity of the TAG table (see TagDao): a favourites tag of one user, with its id, creation time
 * stamp and name. Every column is NOT NULL, so id, createTs and name must be set before insert.
 */
public class Tag implements Serializable {
    public String id;
    public long userId;
    public String createTs;
    public String name;

    public Tag() {
    }

    public Tag(String id, long userId, String createTs, String name) {
        this.id = id;
        this.userId = userId;
        this.createTs = createTs;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCreateTs() {
        return createTs;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
