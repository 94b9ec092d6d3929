/*
 * Gson response for a token call, holding the token, its "expires_in" value and a refresh token.
 */
package com.wellatro.apidatasource.api.third.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;

@Keep
public class TorbeDorTokenResponse extends BaseResponse {
    /**
     * Has no SerializedName, so Gson binds it by field name to the JSON key "token".
     */
    public String token;
    /**
     * Stays 0 when the key is absent from the JSON.
     */
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("refresh_token")
    public String refreshToken;

    public TorbeDorTokenResponse() {
    }

    public int getExpiresIn() {
        return this.expiresIn;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getToken() {
        return this.token;
    }
}
