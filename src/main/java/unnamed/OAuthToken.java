/*
 * Parses an OAuth token from any object's string form as JSON, keeping that raw text so toString
 * returns it unchanged.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.json.JSONObject;

public final class OAuthToken {

    public String accessToken;
    public String openId;
    public long expiresIn;
    public String rawJson;

    @Nullable
    public static OAuthToken parse(Object obj) {
        if (obj == null) {
            return null;
        }

        OAuthToken oAuthToken = new OAuthToken();
        oAuthToken.rawJson = obj.toString();
        // An empty string skips parsing and returns a token whose only set field is rawJson; text
        // that isn't a JSON object returns null instead.
        if (!TextUtils.isEmpty(oAuthToken.rawJson)) {
            JSONObject object;
            try {
                object = new JSONObject(oAuthToken.rawJson);
            } catch (Exception e) {
                return null;
            }
            // optString yields an empty string, not null, when access_token or openid is absent.
            oAuthToken.accessToken = object.optString("access_token");
            oAuthToken.openId = object.optString("openid");
            // defaults to 90 days in milliseconds
            oAuthToken.expiresIn = object.optLong("expires_in", 7776000000L);
        }

        return oAuthToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public String toString() {
        return rawJson;
    }
}
