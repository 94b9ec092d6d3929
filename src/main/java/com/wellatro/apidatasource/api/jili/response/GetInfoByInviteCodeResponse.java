package com.wellatro.apidatasource.api.jili.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of invite/get-invite-code-info: who invited the user (nickname and avatar URL) for an
 * invite code. Gson fills the fields; getInfo is null when the code is unknown.
 */
@Keep
public class GetInfoByInviteCodeResponse {
    public int code;
    public String status;
    @SerializedName("result")
    public Info info;

    public Info getInfo() {
        return info;
    }

    @Keep
    public static class Info {
        public String nickname;
        public String profile;

        public String getNickname() {
            return nickname;
        }

        public String getProfile() {
            return profile;
        }
    }
}
