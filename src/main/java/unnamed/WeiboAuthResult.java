package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The Weibo client's answer to a sign-in: the access token, the user's uid and name, and when
 * the token expires (getExpiresIn, an absolute time in milliseconds, worked out from the
 * "expires_in" seconds of the answer); or the error code of a refusal.
 */
public class WeiboAuthResult {

    public final String accessToken;
    public final String uid;
    public final String userName;
    public final long expiresTime;
    public final String errorCode;

    public WeiboAuthResult(String accessToken, String uid, String userName, long expiresTime, String errorCode) {
        this.accessToken = accessToken;
        this.uid = uid;
        this.userName = userName;
        this.expiresTime = expiresTime;
        this.errorCode = errorCode;
    }

    /** Reads the answer's extras ("access_token", "uid", "userName", "expires_in", "error_code"). */
    public static WeiboAuthResult fromBundle(Bundle extras) {
        String expiresIn = extras.getString("expires_in");
        long expiresTime = 0;
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            } catch (NumberFormatException e) {
                expiresTime = 0;
            }
        }
        String errorCode = extras.getString("error_code");
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = extras.getString("error");
        }
        return new WeiboAuthResult(extras.getString("access_token"), extras.getString("uid"),
                extras.getString("userName"), expiresTime, errorCode);
    }

    /** A token and a uid came back. */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(uid);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public long getExpiresIn() {
        return expiresTime;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
