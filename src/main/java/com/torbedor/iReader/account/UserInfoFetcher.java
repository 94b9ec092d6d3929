/*
 * Fetches the signed-in user's profile. buildSignedParams puts user name, session id and a
 * millisecond timestamp into a key-sorted map, signs their sorted string through Account, and adds
 * the sign entry. requestUserInfo posts that map with a UserInfoCallback. parseUserInfoResponse
 * saves a successful body through Account.saveUserInfo and gives the listener a Bundle of nick,
 * avatar, phone and sex, or errno and errmsg on failure.
 */
package com.torbedor.iReader.account;

import android.os.Bundle;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.CachedRequest;
import com.torbedor.net.HttpTask;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 用户信息获取器
 * 获取用户详细信息（昵称、头像等）
 */
public class UserInfoFetcher {

    public CachedRequest netTask;
    public UserInfoListener listener;

    // 供回调类访问监听器
    public static UserInfoListener getListener(UserInfoFetcher fetcher) {
        return fetcher.listener;
    }

    /**
     * 用户信息请求Keys
     */
    public class UserInfoRequestKeys {
        public static final String userNameKey = "user_name";
        public static final String sessionIdKey = "session_id";
        public static final String timestampKey = "timestamp";
        public static final String signKey = "sign";
    }

    /**
     * 用户信息响应Keys
     */
    public class UserInfoResponseKeys {
        public static final String codeKey = "code";
        public static final String msgKey = "msg";
        public static final String bodyKey = "body";
        public static final String phoneKey = "phone";
        public static final String sexKey = "SEX";
        public static final String nickKey = "nick";
        public static final String avatarKey = "avatar";
    }

    /**
     * 构建带签名的请求参数
     */
    public Map<String, String> buildSignedParams() {
        // A TreeMap keeps keys in order (session_id, timestamp, user_name) for the sorted string.
        // The signature is computed before sign is added, so it does not cover itself.
        SortedMap<String, String> params = new TreeMap<String, String>();
        params.put(UserInfoRequestKeys.userNameKey, Account.getInstance().getUserName());
        params.put(UserInfoRequestKeys.sessionIdKey, Account.getInstance().getSessionId());
        // The millisecond timestamp changes on each call, so two requests never carry the same
        // signed string unless made in the same millisecond.
        params.put(UserInfoRequestKeys.timestampKey, String.valueOf(System.currentTimeMillis()));

        String sortedStr = Util.getSortedParamStr(params);
        String signature = Account.getInstance().sign(sortedStr);
        params.put(UserInfoRequestKeys.signKey, signature);

        return params;
    }

    /**
     * 请求用户信息
     */
    public void requestUserInfo() {
        Map<String, String> params = buildSignedParams();

        HttpTask request = new CachedRequest(new UserInfoCallback(this));
        if (listener != null) {
            listener.onStart();
        }
        request.postWithParams(URL.appendURLParamNoSign(URL.URL_ACCOUNT_USER_INFO), params);
    }

    public void setListener(UserInfoListener listener) {
        this.listener = listener;
    }

    /**
     * 解析用户信息响应
     */
    public boolean parseUserInfoResponse(String response) {
        // errorCode starts at 0. If the reply is not valid JSON or has no integer code, the
        // failure Bundle carries errno 0 and an empty errmsg.
        int errorCode = 0;
        String errorMessage = "";
        Bundle data = new Bundle();

        try {
            JSONObject json = new JSONObject(response);
            errorCode = json.getInt(UserInfoResponseKeys.codeKey);

            if (errorCode == 0) {
                JSONObject body = json.getJSONObject(UserInfoResponseKeys.bodyKey);
                // getJSONObject throws instead of returning null, so a missing body lands in the
                // catch and produces the failure result.
                if (body != null) {
                    // The profile is saved even when no listener is set.
                    Account.getInstance().saveUserInfo(body.toString());

                    if (listener != null) {
                        // The body is turned back into text and parsed again by extractUserInfo to
                        // fill the Bundle.
                        extractUserInfo(body.toString(), data);
                        listener.onResult(true, data);
                    }
                    // Returning here skips the failure report below.
                    return true;
                }
            } else {
                errorMessage = json.optString(UserInfoResponseKeys.msgKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached for a non-zero code or any exception; the failure Bundle then carries the code
        // and the msg text, if any.
        if (listener != null) {
            data.putInt("errno", errorCode);
            data.putString("errmsg", errorMessage);
            listener.onResult(false, data);
        }
        return false;
    }

    /**
     * 从用户信息中提取数据
     */
    private void extractUserInfo(String info, Bundle result) {
        try {
            JSONObject json = new JSONObject(info);

            String nickname = json.optString(UserInfoResponseKeys.nickKey);
            String avatarUrl = json.optString(UserInfoResponseKeys.avatarKey);

            // QQ头像处理
            try {
                if (!StringUtils2.isEmpty(avatarUrl)) {
                    if (avatarUrl.contains("q.qlogo.cn/qqapp")) {
                        // Example: an avatar ending ".../qqapp/1/X/40" becomes
                        // ".../qqapp/1/X/100". If "/40" is absent, lastIndexOf gives -1, substring
                        // throws, and the catch restores the original URL.
                        avatarUrl = avatarUrl.substring(0, avatarUrl.lastIndexOf("/40")) + "/100";
                    }
                }
            } catch (Exception e) {
                avatarUrl = json.optString(UserInfoResponseKeys.avatarKey);
                LOG.e(e);
            }

            String phone = json.optString(UserInfoResponseKeys.phoneKey);
            // SEX is read as an int, and gives 0 when absent or not numeric.
            int sex = json.optInt(UserInfoResponseKeys.sexKey);

            // The Bundle keys are nick, avatar, phone and sex. On a parse failure the Bundle may
            // be left partly or wholly empty.
            result.putString("nick", nickname);
            result.putString("avatar", avatarUrl);
            result.putString("phone", phone);
            result.putInt("sex", sex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
