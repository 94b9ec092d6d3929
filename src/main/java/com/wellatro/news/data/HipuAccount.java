package com.wellatro.news.data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContextHolder4;
import unnamed.UserDataStore;

/**
 * The user's account: a guest account made for the device, or a logged-in one (mobile/password
 * or a third-party login). It holds the ids and the session credentials, the profile the user
 * edits, the third-party tokens and a little local data, parses the account JSON of the login and
 * user-info APIs ({@link #fromJson}) and keeps itself in the "hipu_account" preferences
 * ({@link #save()}, {@link #restore()}).
 *
 * Some callers use short or second names for the same value (e/userName/username,
 * g/password, f/nickname/nickName, d/userId ...); {@link #normalize()} fills each such pair from
 * whichever side is set, and every load and save runs it.
 */
public class HipuAccount implements Serializable {
    public static final long serialVersionUID = 1L;

    private static final String PREFS = "hipu_account";
    private static final String KEY = "account";

    /** When the current account was created on this device (ms), 0 when unknown. */
    public static long createTime;
    /** When the user last logged in (ms). */
    public static long loginTime;

    // ids
    public long userId = -1;
    public long d = -1;
    public String accountId;
    public String accountKey;
    public String accountName;
    public String utk;
    public String userToken;
    public String token;
    public String cookie;
    public String credential;

    /** 0 guest, 1 registered (mobile/password), 2 third party. */
    public int accountType;
    public int a;
    /** 0 guest login, 1 password login. */
    public int loginType;
    public int userType;
    public int accountStatus;
    public boolean loggedIn;
    public boolean ready;
    public boolean longtengConfirmed;

    // credentials
    public String userName;
    public String username;
    public String e;
    public String password;
    public String g;

    // profile
    public String nickname;
    public String nickName;
    public String f;
    public String name;
    public String profileImage;
    public String profileImageUrl;
    public String profileUrl;
    public String avatarUrl;
    public String profile;
    public String introduction;
    public String intro;
    public String h;
    public String gender;
    public String w;
    public String birthday;
    public String x;
    public String location;
    public String y;
    public String cityName;
    public String cityFromId;
    public String currentCity;
    public String currentFromId;
    public String mobile;
    public String maskMobile;
    public boolean mobileBound;
    public boolean isBindMobile;
    public boolean isBindWechat;
    public boolean needRealName;
    public String trdAccountInfo;
    public String weChatUserInfo;
    public String userInfoJson;
    public String videoCompressConfig;
    public boolean wemedia;
    public boolean wemediaCreated;
    /**
     * The server gave this account a user id (a guest's too); an unverified account is the local
     * default, for which the start creates a guest.
     */
    public boolean verified;
    public boolean receiveCashEnabled;
    public boolean checkinSupported;
    /** The account asked for no red-dot badges (the coin tab's daily dot). */
    public boolean redDotDisabled;

    // third party login
    public int thirdPartyId = -1;
    public int thirdPartyType;
    public String thirdPartyUid;
    public String thirdPartyName;
    public String thirdPartyToken;
    public String thirdPartyExpire;
    public String thirdPartyExtraInfo;
    public String extraInfoKey;
    public String accessToken;
    public String expiresIn;
    public String expiresAt;
    public String sid;
    public String openId;
    public List<ThirdPartyToken> thirdPartyTokens = new ArrayList<>();

    /** Counts the user keeps on this device only. */
    public LocalData localData = new LocalData();

    /**
     * The token of one third-party platform (0 Weibo, 8 WeChat ...).
     */
    public static class ThirdPartyToken implements Serializable {
        public static final long serialVersionUID = 1L;

        public int thirdPartyId;
        public String access_token;
        public String expires_in;
        public String sid;
        public String openid;
        public String name;

        JSONObject toJson() throws JSONException {
            JSONObject jo = new JSONObject();
            jo.put("tp_id", thirdPartyId);
            jo.put("access_token", access_token);
            jo.put("expires_in", expires_in);
            jo.put("sid", sid);
            jo.put("openid", openid);
            jo.put("name", name);
            return jo;
        }

        static ThirdPartyToken fromJson(JSONObject jo) {
            if (jo == null) {
                return null;
            }
            ThirdPartyToken t = new ThirdPartyToken();
            t.thirdPartyId = jo.optInt("tp_id", -1);
            t.access_token = jo.optString("access_token");
            t.expires_in = jo.optString("expires_in");
            t.sid = jo.optString("sid");
            t.openid = jo.optString("openid");
            t.name = jo.optString("name");
            return t;
        }
    }

    /** Data of the account that stays on the device (carried over when the same user logs in). */
    public static class LocalData implements Serializable {
        public static final long serialVersionUID = 1L;

        public int collectCount;
    }

    // ---- parsing and storing ----

    /** Reads the account object of the login and user-info APIs. */
    public static HipuAccount fromJson(JSONObject jo) {
        HipuAccount account = new HipuAccount();
        account.readJson(jo);
        return account;
    }

    /** Like {@link #fromJson(JSONObject)}; {@code source} is the login platform's name. */
    public static HipuAccount fromJson(JSONObject jo, String source) {
        HipuAccount account = fromJson(jo);
        if (!TextUtils.isEmpty(source) && TextUtils.isEmpty(account.thirdPartyName)) {
            account.thirdPartyName = source;
        }
        return account;
    }

    public static HipuAccount parse(JSONObject jo) {
        return fromJson(jo);
    }

    private void readJson(JSONObject jo) {
        if (jo == null) {
            return;
        }
        userId = jo.optLong("userid", -1);
        d = userId;
        accountId = jo.optString("account_id", userId >= 0 ? String.valueOf(userId) : null);
        utk = jo.optString("utk");
        userToken = utk;
        token = jo.optString("token");
        cookie = jo.optString("cookie");
        credential = jo.optString("credential");
        // The server names the kind of account in "usertype" as a word ("guest" for a guest); a
        // saved account carries the number in "account_type".
        Object usertype = jo.opt("usertype");
        accountType = jo.optInt("account_type", usertype instanceof Number ? ((Number) usertype).intValue()
                : usertype == null || "guest".equals(usertype) ? 0 : 1);
        a = accountType;
        loginType = jo.optInt("login_type", accountType == 0 ? 0 : 1);
        userType = jo.optInt("user_type", jo.optInt("usertype"));
        userName = jo.optString("username");
        username = userName;
        e = userName;
        accountName = userName;
        password = jo.optString("password", null);
        g = password;
        nickname = jo.optString("nickname");
        profileUrl = jo.optString("profile_url");
        profileImage = profileUrl;
        profileImageUrl = profileUrl;
        avatarUrl = profileUrl;
        profile = profileUrl;
        introduction = jo.optString("introduction");
        gender = jo.optString("gender");
        birthday = jo.optString("birthday");
        location = jo.optString("location");
        cityName = jo.optString("current_city");
        currentCity = cityName;
        cityFromId = jo.optString("current_fromid");
        currentFromId = cityFromId;
        mobile = jo.optString("mobile");
        maskMobile = jo.optString("maskmobile");
        isBindMobile = jo.optBoolean("isbindmobile");
        mobileBound = isBindMobile;
        isBindWechat = jo.optBoolean("isbindwechat");
        needRealName = jo.optBoolean("needrealname");
        trdAccountInfo = jo.optString("trdaccountinfo");
        weChatUserInfo = jo.optString("weChatUserInfo", null);
        videoCompressConfig = jo.optString("video_compress_config", null);
        wemedia = jo.optBoolean("is_wemedia");
        wemediaCreated = jo.optBoolean("wemedia_created", wemedia);
        verified = jo.optBoolean("verified", userId > 0);
        receiveCashEnabled = jo.optBoolean("receive_cash_enabled");
        checkinSupported = jo.optBoolean("support_checkin", true);
        redDotDisabled = jo.optBoolean("red_dot_disabled");
        loggedIn = jo.optBoolean("logged_in", accountType != 0);
        thirdPartyId = jo.optInt("thirdparty_id", -1);
        thirdPartyType = jo.optInt("thirdparty_type");
        thirdPartyUid = jo.optString("thirdparty_uid");
        thirdPartyName = jo.optString("thirdparty_name");
        accessToken = jo.optString("access_token");
        expiresIn = jo.optString("expires_in");
        sid = jo.optString("sid");
        openId = jo.optString("openid");
        longtengConfirmed = jo.optBoolean("longteng_confirmed");
        JSONArray tokens = jo.optJSONArray("third_party_tokens");
        if (tokens != null) {
            for (int i = 0; i < tokens.length(); i++) {
                ThirdPartyToken t = ThirdPartyToken.fromJson(tokens.optJSONObject(i));
                if (t != null) {
                    thirdPartyTokens.add(t);
                }
            }
        }
        localData.collectCount = jo.optInt("collect_count");
        ready = true;
        normalize();
    }

    /** The JSON that {@link #fromJson(JSONObject)} reads back. */
    public JSONObject toJson() throws JSONException {
        normalize();
        JSONObject jo = new JSONObject();
        jo.put("userid", userId);
        jo.put("account_id", accountId);
        jo.put("utk", utk);
        jo.put("token", token);
        jo.put("cookie", cookie);
        jo.put("credential", credential);
        jo.put("account_type", accountType);
        jo.put("login_type", loginType);
        jo.put("user_type", userType);
        jo.put("username", userName);
        jo.put("password", password);
        jo.put("nickname", nickname);
        jo.put("profile_url", profileUrl);
        jo.put("introduction", introduction);
        jo.put("gender", gender);
        jo.put("birthday", birthday);
        jo.put("location", location);
        jo.put("current_city", cityName);
        jo.put("current_fromid", cityFromId);
        jo.put("mobile", mobile);
        jo.put("maskmobile", maskMobile);
        jo.put("isbindmobile", mobileBound);
        jo.put("isbindwechat", isBindWechat);
        jo.put("needrealname", needRealName);
        jo.put("trdaccountinfo", trdAccountInfo);
        jo.put("weChatUserInfo", weChatUserInfo);
        jo.put("video_compress_config", videoCompressConfig);
        jo.put("is_wemedia", wemedia);
        jo.put("wemedia_created", wemediaCreated);
        jo.put("verified", verified);
        jo.put("receive_cash_enabled", receiveCashEnabled);
        jo.put("support_checkin", checkinSupported);
        jo.put("red_dot_disabled", redDotDisabled);
        jo.put("logged_in", loggedIn);
        jo.put("thirdparty_id", thirdPartyId);
        jo.put("thirdparty_type", thirdPartyType);
        jo.put("thirdparty_uid", thirdPartyUid);
        jo.put("thirdparty_name", thirdPartyName);
        jo.put("access_token", accessToken);
        jo.put("expires_in", expiresIn);
        jo.put("sid", sid);
        jo.put("openid", openId);
        jo.put("longteng_confirmed", longtengConfirmed);
        JSONArray tokens = new JSONArray();
        for (ThirdPartyToken t : thirdPartyTokens) {
            tokens.put(t.toJson());
        }
        jo.put("third_party_tokens", tokens);
        jo.put("collect_count", localData.collectCount);
        return jo;
    }

    private static String firstSet(String first, String second) {
        return TextUtils.isEmpty(first) ? second : first;
    }

    /** Fills each pair of names for one value from whichever side is set. */
    public void normalize() {
        if (userId < 0 && d >= 0) {
            userId = d;
        }
        d = userId;
        userName = firstSet(firstSet(userName, username), e);
        username = userName;
        e = userName;
        if (TextUtils.isEmpty(accountName)) {
            accountName = userName;
        }
        password = firstSet(password, g);
        g = password;
        nickname = firstSet(firstSet(nickname, nickName), f);
        nickName = nickname;
        f = nickname;
        if (TextUtils.isEmpty(name)) {
            name = nickname;
        }
        profileImage = firstSet(firstSet(firstSet(profileImage, profileImageUrl), profileUrl), profile);
        profileImageUrl = profileImage;
        avatarUrl = firstSet(avatarUrl, profileImage);
        profile = profileImage;
        introduction = firstSet(firstSet(introduction, intro), h);
        intro = introduction;
        h = introduction;
        gender = firstSet(gender, w);
        w = gender;
        birthday = firstSet(birthday, x);
        x = birthday;
        location = firstSet(location, y);
        y = location;
        utk = firstSet(utk, userToken);
        userToken = utk;
        if (a != accountType) {
            accountType = accountType != 0 ? accountType : a;
            a = accountType;
        }
        mobileBound = mobileBound || isBindMobile;
        isBindMobile = mobileBound;
        // The number as the account info last gave it (maskmobile), under both its names.
        mobile = firstSet(maskMobile, mobile);
        maskMobile = mobile;
        if (TextUtils.isEmpty(accountKey) && userId >= 0) {
            accountKey = String.valueOf(userId);
        }
    }

    private static SharedPreferences prefs() {
        return ContextHolder4.getPreferences(PREFS);
    }

    /**
     * Tells the app that another account is now signed in: the account listener resets the
     * per-account state for the current account.
     */
    public static void onAccountChanged() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        unnamed.AccountChangeListener listener = unnamed.AppConfig.getInstance().accountListener;
        if (account != null && listener != null) {
            listener.onAccountChanged(unnamed.AccountCookie.newBuilder(account, account.cookie).build());
        }
    }

    /** Stores the account; it is what {@link #restore()} returns next time. */
    public void save() {
        try {
            SharedPreferences p = prefs();
            if (p != null) {
                p.edit().putString(KEY, toJson().toString()).apply();
            }
        } catch (JSONException ignored) {
            // every value put is a string, number or boolean
        }
    }

    public void persist() {
        save();
    }

    public void onSaved() {
        save();
    }

    /** The stored account, or a new guest account when none is stored. */
    public static HipuAccount restore() {
        SharedPreferences p = prefs();
        String json = p != null ? p.getString(KEY, null) : null;
        if (!TextUtils.isEmpty(json)) {
            try {
                return fromJson(new JSONObject(json));
            } catch (JSONException ignored) {
                // a broken entry counts as no stored account
            }
        }
        HipuAccount account = new HipuAccount();
        createTime = System.currentTimeMillis();
        return account;
    }

    public static HipuAccount load() {
        return restore();
    }

    public static void clearStored() {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().remove(KEY).apply();
        }
    }

    /** The account the app runs with. */
    public static HipuAccount getCurrentAccount() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        return account != null ? account : restore();
    }

    public static HipuAccount getInstance() {
        return getCurrentAccount();
    }

    /** Reloads the stored fields of this account (the same user) from the store. */
    public void refresh() {
        HipuAccount stored = restore();
        if (stored.userId == userId && stored.userId >= 0) {
            localData = stored.localData;
            thirdPartyTokens = stored.thirdPartyTokens;
        }
        normalize();
    }

    /** Ready to use after parsing: fills the paired names and marks it ready. */
    public void init() {
        normalize();
        ready = true;
    }

    // ---- state ----

    public boolean isValid() {
        return userId >= 0;
    }

    public boolean isGuest() {
        return accountType == 0 || loginType == 0;
    }

    public boolean isAnonymous() {
        return accountType == 0;
    }

    public boolean isTempAccount() {
        return userId < 0 || accountType == 0;
    }

    public boolean isLoggedIn() {
        return loggedIn && !isGuest();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isLoggedOut() {
        return !isLoggedIn();
    }

    public boolean needsLogin() {
        return !isLoggedIn();
    }

    /** True once the account is a real (logged-in) one; the key that the profile click reports. */
    public boolean getAccountKey() {
        return isLoggedIn();
    }

    /** The kind of account (accountType) the feed requests send. */
    public int getType() {
        return accountType;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isWemedia() {
        return wemedia;
    }

    public boolean isWemediaCreated() {
        return wemediaCreated;
    }

    public boolean supportsCheckin() {
        return checkinSupported;
    }

    public boolean isReceiveCashEnabled() {
        return receiveCashEnabled;
    }

    public boolean isRedDotDisabled() {
        return redDotDisabled;
    }

    public String getUserIdString() {
        return String.valueOf(userId);
    }

    public void incrementCollectCount() {
        localData.collectCount++;
    }

    public int getCollectCount() {
        return localData.collectCount;
    }

    public LocalData getLocalData() {
        return localData;
    }

    public void setLocalData(LocalData localData) {
        this.localData = localData != null ? localData : new LocalData();
    }

    // ---- third-party tokens ----

    public ThirdPartyToken getThirdPartyToken(int thirdPartyId) {
        for (ThirdPartyToken t : thirdPartyTokens) {
            if (t != null && t.thirdPartyId == thirdPartyId) {
                return t;
            }
        }
        return null;
    }

    public boolean hasThirdPartyToken(int thirdPartyId) {
        ThirdPartyToken t = getThirdPartyToken(thirdPartyId);
        return t != null && !TextUtils.isEmpty(t.access_token);
    }

    /** Adds the token, replacing the one of the same platform. */
    public void addThirdPartyToken(ThirdPartyToken token) {
        if (token == null) {
            return;
        }
        removeBinding(token.thirdPartyId);
        thirdPartyTokens.add(token);
    }

    public void setThirdPartyToken(ThirdPartyToken token) {
        addThirdPartyToken(token);
    }

    public ThirdPartyToken getBinding(int thirdPartyId) {
        return getThirdPartyToken(thirdPartyId);
    }

    public boolean isBound(int thirdPartyId) {
        return hasThirdPartyToken(thirdPartyId);
    }

    public void removeBinding(int thirdPartyId) {
        for (int i = thirdPartyTokens.size() - 1; i >= 0; i--) {
            ThirdPartyToken t = thirdPartyTokens.get(i);
            if (t == null || t.thirdPartyId == thirdPartyId) {
                thirdPartyTokens.remove(i);
            }
        }
    }

    public void unbind(int thirdPartyId) {
        removeBinding(thirdPartyId);
    }
}
