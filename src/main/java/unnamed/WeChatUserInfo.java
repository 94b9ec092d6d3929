/*
 * Parses a WeChat user-info JSON body into the union id and nickname. It also rebuilds a smaller
 * JSON string with renamed keys: headimgurl becomes avatar, openid becomes openId and unionid
 * becomes unionId. An empty or malformed body gives null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeChatUserInfo {
    public String unionId;
    public String nickname;
    public String json;

    @Nullable
    public static WeChatUserInfo parse(String body) {
        // Returns null for a null or empty body before any JSON parsing.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
        WeChatUserInfo userInfo = new WeChatUserInfo();
        // optString turns a missing key into an empty string, so these fields are never null.
        userInfo.unionId = jsonObject.optString("unionid");
        userInfo.nickname = jsonObject.optString("nickname");
        JSONObject responseJson = new JSONObject();
        try {
            responseJson.put("avatar", jsonObject.optString("headimgurl"));
            responseJson.put("openId", jsonObject.optString("openid"));
            responseJson.put("nickname", userInfo.nickname);
            responseJson.put("unionId", userInfo.unionId);
            userInfo.json = responseJson.toString();
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return userInfo;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getJson() {
        return json;
    }

    public String getNickname() {
        return nickname;
    }
}
