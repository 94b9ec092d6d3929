package com.torbedor.iReader.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;

import org.json.JSONObject;

/**
 * The reader's signed-in account, kept in its own preferences file: user name, session token,
 * profile (nick, avatar, phone), registration type and the server's device id (zyeid). Every
 * reader install gets an automatically registered account first (reg type 0, see
 * AccountRegister); signing in by phone or a third-party platform replaces it. Changes of the user
 * go out through {@link AccountChangeNotifier}.
 */
public class Account {

    private static final String PREFS = "reader_account";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_NICK = "nick";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_SEX = "sex";
    private static final String KEY_REG_TYPE = "reg_type";
    private static final String KEY_ZYEID = "zyeid";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_LOGIN_KEY = "login_key";
    private static final String KEY_FIRST_VERSION = "first_version";

    private static volatile Account sInstance;

    /** Registration type of the account: 0 for an automatic (guest) account, else a real sign-in. */
    public int userType;

    private String mUserName;
    private String mToken;
    private String mNick;
    private String mAvatar;
    private String mPhone;
    private String mZyeid;

    private Account() {
        load();
    }

    public static Account getInstance() {
        if (sInstance == null) {
            synchronized (Account.class) {
                if (sInstance == null) {
                    sInstance = new Account();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized void load() {
        SharedPreferences sp = prefs();
        mUserName = sp.getString(KEY_USER_NAME, "");
        mToken = sp.getString(KEY_TOKEN, "");
        mNick = sp.getString(KEY_NICK, "");
        mAvatar = sp.getString(KEY_AVATAR, "");
        mPhone = sp.getString(KEY_PHONE, "");
        mZyeid = sp.getString(KEY_ZYEID, "");
        userType = parseType(sp.getString(KEY_REG_TYPE, "0"));
    }

    private static int parseType(String regType) {
        try {
            return Integer.parseInt(regType == null || regType.length() == 0 ? "0" : regType);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- who is signed in --------------------------------------------------------------------

    public synchronized String getUserName() {
        return mUserName == null ? "" : mUserName;
    }

    public synchronized String getNickName() {
        return mNick == null ? "" : mNick;
    }

    public synchronized String getAvatar() {
        return mAvatar == null ? "" : mAvatar;
    }

    public synchronized String getPhone() {
        return mPhone == null ? "" : mPhone;
    }

    /** The session token the server gave at sign-in. */
    public synchronized String getCredential() {
        return mToken == null ? "" : mToken;
    }

    public String getSessionId() {
        return getCredential();
    }

    public boolean hasUserName() {
        return !TextUtils.isEmpty(getUserName());
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(getCredential());
    }

    /** An account exists on this install (automatic or signed in). */
    public boolean isLoggedIn() {
        return hasUserName();
    }

    public boolean hasAccount() {
        return hasUserName();
    }

    public boolean isUserValid() {
        return hasUserName();
    }

    /** The user signed in for real (not only the automatic account) and has a session. */
    public boolean isLogin() {
        return hasUserName() && userType != 0 && hasToken();
    }

    public boolean hasLoggedIn() {
        return isLogin();
    }

    public boolean isLoginValid() {
        return isLogin();
    }

    /** The account has a session the server accepts for paid actions. */
    public boolean isAuthorized() {
        return hasUserName() && hasToken();
    }

    public boolean hasValidSession() {
        return hasToken();
    }

    /** The signed-in account has its profile complete (a bound phone). */
    public boolean isComplete() {
        return isLogin() && !TextUtils.isEmpty(getPhone());
    }

    /** A real account whose local data (notes, shelf) is merged into it on sign-in. */
    public boolean isMergeRequired() {
        return isLogin();
    }

    /** The account was made by an earlier version of the reader. */
    public boolean isOldUser() {
        String first = prefs().getString(KEY_FIRST_VERSION, null);
        return hasUserName() && first != null && !first.equals(Device.APP_UPDATE_VERSION);
    }

    public synchronized boolean hasZyeid() {
        return !TextUtils.isEmpty(mZyeid);
    }

    public synchronized String getZyeid() {
        return mZyeid == null ? "" : mZyeid;
    }

    public synchronized void setZyeid(String zyeid) {
        mZyeid = zyeid == null ? "" : zyeid;
        prefs().edit().putString(KEY_ZYEID, mZyeid).apply();
    }

    /** The id of this client towards the server. */
    public String getClientId() {
        return DeviceInfor.getDeviceId();
    }

    /** The account's part of a request's cache key. */
    public String getAccountParams() {
        return "usr=" + getUserName();
    }

    /** Keeps the cached answers of different accounts apart. */
    public String getAccountKey() {
        return "usr=" + getUserName();
    }

    /** Signature of request data: MD5 of the data with the session token. */
    public String sign(String data) {
        return MD5.md5((data == null ? "" : data) + "&" + getCredential());
    }

    // ---- changes -----------------------------------------------------------------------------

    public void addAccountChangeCallback(IAccountChangeCallback callback) {
        AccountChangeNotifier.getInstance().registerCallback(callback);
    }

    /** Stores the account after a sign-in; tells the listeners when the user changed. */
    public void saveUserInfo(String avatar, String userName, String regType, String nick, String token, String phone) {
        String oldName = getUserName();
        boolean changed = userName != null && !userName.equals(oldName);
        if (changed) {
            AccountChangeNotifier.getInstance().notifyBeforeChange(oldName, userName);
        }
        synchronized (this) {
            SharedPreferences.Editor e = prefs().edit();
            if (avatar != null) {
                mAvatar = avatar;
                e.putString(KEY_AVATAR, avatar);
            }
            if (userName != null) {
                mUserName = userName;
                e.putString(KEY_USER_NAME, userName);
            }
            if (regType != null) {
                userType = parseType(regType);
                e.putString(KEY_REG_TYPE, regType);
            }
            if (nick != null) {
                mNick = nick;
                e.putString(KEY_NICK, nick);
            }
            if (token != null) {
                mToken = token;
                e.putString(KEY_TOKEN, token);
            }
            if (phone != null) {
                mPhone = phone;
                e.putString(KEY_PHONE, phone);
            }
            if (!prefs().contains(KEY_FIRST_VERSION)) {
                e.putString(KEY_FIRST_VERSION, Device.APP_UPDATE_VERSION);
            }
            e.apply();
        }
        if (changed) {
            AccountChangeNotifier.getInstance().notifyAfterChange(oldName, userName);
        }
    }

    /** Same as {@link #saveUserInfo(String, String, String, String, String, String)}. */
    public void setAccountInfo(String avatar, String userName, String regType, String nick, String token, String phone) {
        saveUserInfo(avatar, userName, regType, nick, token, phone);
    }

    /** Stores the profile from a user-info answer (keys phone, SEX, nick, avatar). */
    public void saveUserInfo(String bodyJson) {
        try {
            JSONObject body = new JSONObject(bodyJson);
            synchronized (this) {
                SharedPreferences.Editor e = prefs().edit();
                if (body.has("phone")) {
                    mPhone = body.optString("phone");
                    e.putString(KEY_PHONE, mPhone);
                }
                if (body.has("nick")) {
                    mNick = body.optString("nick");
                    e.putString(KEY_NICK, mNick);
                }
                if (body.has("avatar")) {
                    mAvatar = body.optString("avatar");
                    e.putString(KEY_AVATAR, mAvatar);
                }
                if (body.has("SEX")) {
                    e.putString(KEY_SEX, body.optString("SEX"));
                }
                e.apply();
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /** Remembers how (and with which key) the user signed in. */
    public void saveLoginType(String accountKey, LoginType loginType) {
        prefs().edit()
               .putString(KEY_LOGIN_KEY, accountKey == null ? "" : accountKey)
               .putString(KEY_LOGIN_TYPE, loginType == null ? LoginType.Unkonw.name() : loginType.name())
               .apply();
    }

    /**
     * Signs in with the account data a store page handed over (JSON with name, reg_type, nick,
     * avatar, token, phone, zyeid). With notify false the listeners are told nothing.
     */
    public boolean loginWithData(String data, boolean notify) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject body = json.optJSONObject("body");
            if (body == null) {
                body = json;
            }
            String name = body.optString("name", body.optString("userName", ""));
            if (name.length() == 0) {
                return false;
            }
            String oldName = getUserName();
            if (notify) {
                saveUserInfo(body.optString("avatar", null), name, body.optString("reg_type", "1"),
                        body.optString("nick", null), body.optString("token", null), body.optString("phone", null));
            } else {
                synchronized (this) {
                    mUserName = name;
                    userType = parseType(body.optString("reg_type", "1"));
                    mToken = body.optString("token", getCredential());
                    mNick = body.optString("nick", getNickName());
                    mAvatar = body.optString("avatar", getAvatar());
                    mPhone = body.optString("phone", getPhone());
                    prefs().edit().putString(KEY_USER_NAME, mUserName).putString(KEY_REG_TYPE, String.valueOf(userType))
                           .putString(KEY_TOKEN, mToken).putString(KEY_NICK, mNick).putString(KEY_AVATAR, mAvatar)
                           .putString(KEY_PHONE, mPhone).apply();
                }
            }
            if (body.has("zyeid")) {
                setZyeid(body.optString("zyeid"));
            }
            LOG.I("Account", "login with data: " + oldName + " -> " + name);
            return true;
        } catch (Exception e) {
            LOG.e(e);
            return false;
        }
    }

    /** The server said the session expired: the token is dropped, the user stays. */
    public synchronized void clearExpiredToken() {
        mToken = "";
        prefs().edit().remove(KEY_TOKEN).apply();
    }

    /** Signs out: the account is forgotten and listeners are told. */
    public void logout() {
        String oldName = getUserName();
        AccountChangeNotifier.getInstance().notifyBeforeChange(oldName, "");
        synchronized (this) {
            prefs().edit().clear().putString(KEY_FIRST_VERSION, Device.APP_UPDATE_VERSION).apply();
            load();
        }
        AccountChangeNotifier.getInstance().notifyAfterChange(oldName, "");
    }
}
