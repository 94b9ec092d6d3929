package com.wellatro.news.data.blacklist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user on the current user's blacklist.
 */
public class BlacklistUser implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("utk")
    public String utk;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("profile")
    public String profile;

    public BlacklistUser() {
    }

    public BlacklistUser(String utk) {
        this.utk = utk;
    }

    public String getUtk() {
        return utk;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile() {
        return profile;
    }
}
