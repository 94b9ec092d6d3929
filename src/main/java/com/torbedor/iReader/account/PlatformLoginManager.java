/*
 * Builds and sends a third-party platform login request. The login details go into a JSON body
 * that is DES-encrypted with a fresh eight-digit key. That key is RSA-encrypted with an embedded
 * public key, and both are wrapped in the bindinfo form field next to the device and user fields.
 * The request goes through a CachedRequest whose events reach PlatformLoginHttpCallback, which
 * parses the reply, posts LoginFinishBroadcastTask through notifyLoginResult and informs
 * mCallback. The setters for user name, nick, avatar and the new-user, bind and merge flags must
 * be called before loginWithPlatformFull, and their values stay for later logins.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.BASE64;
import com.torbedor.iReader.tools.DESUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RSAUtil;
import com.torbedor.net.CachedRequest;
import com.torbedor.net.HttpChannel;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DebugLog;

public class PlatformLoginManager extends AccountBase {

    /**
     * Keys of the plaintext JSON body, and of the bindinfo wrapper that carries the encrypted body
     * and the encrypted key.
     */
    public class BodyKeys {
        public static final String KEY_AES_KEY = "AesKey";
        public static final String KEY_DES_KEY = "DesKey";
        public static final String KEY_DATA = "Data";

        public static final String KEY_UID = "uid";
        public static final String KEY_PKG_NAME = "pkg_name";
        public static final String KEY_PLATFORM = "platform";
        public static final String KEY_AUTH_MODE = "auth_mode";
        public static final String KEY_AUTH_TOKEN = "auth_token";
        public static final String KEY_EXPIRES_IN = "expires_in";
        public static final String KEY_REFRESH_TOKEN = "refresh_token";
        public static final String KEY_REFRESH_EXPIRES_IN = "refresh_expires_in";
        public static final String KEY_NICK = "nick";
        public static final String KEY_AVATAR = "avatar";
        public static final String KEY_EXT_INFO = "ext_info";
    }

    /**
     * Names of the POST form fields sent alongside bindinfo.
     */
    public class FormKeys {

        public final static String FORM_BIND_INFO = "bindinfo";
        public final static String FORM_IMEI = "imei";
        public final static String FORM_DEVICE = "device";
        public final static String FORM_CHANNEL_ID = "channel_id";
        public final static String FORM_VERSION_ID = "version_id";
        public final static String FORM_VER = "ver";
        public final static String FORM_USER_NAME = "user_name";
        public final static String FORM_IS_BINDME = "is_bindme";
        public final static String FORM_IS_MERGEME = "is_mergeme";
        public final static String FORM_IS_NEWUSER = "is_newuser";
        public final static String FORM_ENCRYPT_METHOD = "encrypt_method";
    }

    private CachedRequest mRequest;

    /**
     * Package-visible so PlatformLoginHttpCallback can report results; when it is null, events
     * reach no page.
     */
    PageCallback mCallback;

    // 是否是设备的第一个用户的第一次登陆
    private boolean newUser = true;

    // 新建登录用户的时候是否覆盖掉原来登陆的用户
    private boolean bindMe = true;

    // 游客合并
    private boolean mergeMe;

    /**
     * When non-empty, this overrides the account's current user name in the form; otherwise
     * buildLoginBody falls back to Account.getInstance().getUserName().
     */
    private String userName;

    /**
     * Nick and avatar are added to the body only when they are non-empty.
     */
    private String nick;

    private String avatar;

    /**
     * Created once with this manager as owner and shared by every request that
     * loginWithPlatformFull builds.
     */
    HttpChannel httpCallback = new PlatformLoginHttpCallback(this);

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setMergeMe(boolean bind) {
        mergeMe = bind;
    }

    /**
     * Posts the task, so LoginLauncher.finishLogin and the broadcast run later on the thread of
     * the handler from APP.getCurrHandler().
     */
    public void notifyLoginResult(boolean ret) {
        APP.getCurrHandler().post(new LoginFinishBroadcastTask(this, ret));
    }

    public void setBindMe(boolean bind) {
        bindMe = bind;
    }
    public void setNick(String nick){
        this.nick = nick;
    }
    public void setAvatar(String avatar){
        this.avatar  =avatar;
    }
    /**
     * Returns the form to post, or null if any step throws, for example a JSON, encoding or
     * encryption error.
     */
    private Map<String, String> buildLoginBody(
            String platform,
            int authMode,
            String uid,
            String authToken,
            String expiresIn,
            String refresh_token,
            String refresh_expires_in,
            HashMap<String, String> extInfo) {

        String user_name;

        if (TextUtils.isEmpty(userName)) {
            user_name = Account.getInstance().getUserName();
        } else {
            user_name = userName;
        }

        Map<String, String> form = new HashMap<String, String>();

        try {
            SecureRandom random = new SecureRandom();

            // 第一步，构建body json
            JSONObject bodyJson = new JSONObject();
            bodyJson.put(BodyKeys.KEY_PKG_NAME, APP.getPackageName());
            bodyJson.put(BodyKeys.KEY_PLATFORM, platform);
            bodyJson.put(BodyKeys.KEY_AUTH_MODE, authMode);
            bodyJson.put(BodyKeys.KEY_UID, uid);
            bodyJson.put(BodyKeys.KEY_AUTH_TOKEN, authToken);

            // For expires_in, refresh_token and refresh_expires_in, a non-empty argument wins, and
            // otherwise the same-named extInfo entry is used; org.json's put with a null value
            // removes the key, so a missing entry leaves that field out.
            if (!TextUtils.isEmpty(expiresIn)) {
                bodyJson.put(BodyKeys.KEY_EXPIRES_IN, expiresIn);
            } else if (null != extInfo) {
                bodyJson.put(BodyKeys.KEY_EXPIRES_IN, extInfo.get("expires_in"));
            }

            // extInfo is also nested whole as ext_info, but only when it has entries.
            if (extInfo != null && !extInfo.isEmpty()) {
                JSONObject extObj = new JSONObject(extInfo);
                bodyJson.put(BodyKeys.KEY_EXT_INFO, extObj);
            }
            if(!TextUtils.isEmpty(nick)){
                bodyJson.put(BodyKeys.KEY_NICK, nick);

            }
            if(!TextUtils.isEmpty(avatar)){
                bodyJson.put(BodyKeys.KEY_AVATAR, avatar);

            }
            if (!TextUtils.isEmpty(refresh_token)) {
                bodyJson.put(BodyKeys.KEY_REFRESH_TOKEN, refresh_token);

            } else if (null != extInfo) {
                bodyJson.put(BodyKeys.KEY_REFRESH_TOKEN, extInfo.get("refresh_token"));
            }
            if (!TextUtils.isEmpty(refresh_expires_in)) {
                bodyJson.put(BodyKeys.KEY_REFRESH_EXPIRES_IN, refresh_expires_in);

            } else if (null != extInfo) {
                bodyJson.put(BodyKeys.KEY_REFRESH_EXPIRES_IN, extInfo.get("refresh_expires_in"));
            }

            String orignBody = bodyJson.toString();

            // 第二步，生成8位随机数作为DES KEY，转换成字符串后用RSA加密
            String orignDesKey = String.valueOf(random.nextInt(89999999) + 10000000);
            // nextInt(89999999) gives 0 to 89999998, so the key runs from 10000000 to 99999998 and
            // always has eight digits; a draw of 0 yields "10000000". Only the holder of the
            // matching RSA private key can recover it.
            String outerDesKey = RSAUtil.encrypt(orignDesKey,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAqSnnZ9BVOZjIMTkATIn29nM0hLOsQsXlPbqrGE4CUmDCncVBHdkfEIF73tSKjhYfLuPH1gDtHRKeCC1DQ4uYJL83oeHtXSldGUlfuv9rh0Q/2Hxl3iG8TUc1drTKTZFfkQWWseTb3vAx8Ggse9xZNTjI6enOEjNyGlAIF+RKrwIDAQAB");

            // 第三步，用orignDesKey加密orignBody，再做BASE64编码
            byte[] innerDesKey = DESUtil.encrypt(orignBody.getBytes("UTF-8"), orignDesKey);
            // Base64 turns the DES ciphertext into text that fits the JSON wrapper.
            String encryptedBody = BASE64.encode(innerDesKey);

            // 第四步，构建形参的bindInfo
            JSONObject bindInfoObject = new JSONObject();
            bindInfoObject.put(BodyKeys.KEY_DES_KEY, outerDesKey);
            bindInfoObject.put(BodyKeys.KEY_DATA, encryptedBody);

            // The plaintext body is not put into the form; only the encrypted Data and the wrapped
            // key are sent.
            String bindInfo = bindInfoObject.toString();

            // 第五步，底层post请求形参构建
            form.put(FormKeys.FORM_BIND_INFO, bindInfo);

            form.put(FormKeys.FORM_IMEI, DeviceInfor.getIMEI());
            form.put(FormKeys.FORM_VER, "1.0");
            form.put(FormKeys.FORM_CHANNEL_ID, Device.CHANNEL_ID);
            form.put(FormKeys.FORM_VERSION_ID, Device.APP_UPDATE_VERSION);
            form.put(FormKeys.FORM_DEVICE, DeviceInfor.mModelNumber);
            form.put(FormKeys.FORM_USER_NAME, user_name);
            // The flags are sent as "1" or "0", while is_mergeme is sent only when set, so an
            // absent field means no merge.
            form.put(FormKeys.FORM_IS_BINDME, bindMe ? "1" : "0");
            form.put(FormKeys.FORM_IS_NEWUSER, newUser ? "1" : "0");

            if (mergeMe) {
                form.put(FormKeys.FORM_IS_MERGEME, "1");
            }

            // Runs after every other field is in the form, so a field added after this call would
            // not be seen by it.
            addSignature(form);
        } catch (Exception e) {
            form = null;
        }

        return form;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Passes null refresh values, so refresh_token and refresh_expires_in come only from extInfo.
     */
    public void loginWithPlatform(String platform, int authMode, String uid, String authToken, String expiresIn, HashMap<String, String> extInfo) {
        loginWithPlatformFull(platform, authMode, uid, authToken, expiresIn, null, null, extInfo);
    }

    // expires_in 过期时间
    // refresh_token 用此token来延长access_token的过期时间
    public void loginWithPlatformFull(String platform, int authMode, String uid, String authToken, String expiresIn, String refreshToken, String refreshExpiresIn, HashMap<String, String> extInfo) {
        // Without a platform or an auth token nothing is sent, and the page sees a cancel instead
        // of a start.
        if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(authToken)) {
            if (mCallback != null) {
                mCallback.onLoginCancel();
            }
            return;
        }

        // Each attempt starts from a reset base state; the fields set through this class's setters
        // are left as they are.
        reset();

        Map<String, String> form = buildLoginBody(platform, authMode, uid, authToken, expiresIn, refreshToken, refreshExpiresIn, extInfo);

        // A new CachedRequest for each attempt; the previous mRequest is replaced here, not
        // cancelled.
        mRequest = new CachedRequest(httpCallback);

        if (mCallback != null) {
            mCallback.onLoginStart();
        }
        // The form, including the encrypted bindinfo, is written to the log file before posting.
        LOG.log2File(URL.URL_ACCOUNT_PLATFORM_LOGIN, form);
        mRequest.postWithParams(URL.appendURLParamNoSign(URL.URL_ACCOUNT_PLATFORM_LOGIN), form);
        DebugLog.log("LOGaccountLOG"
                + " url: " + URL.appendURLParamNoSign(URL.URL_ACCOUNT_PLATFORM_LOGIN)
                + " \n uid: " + uid +
                " platform: " + platform);
    }

    public void setCallback(PageCallback c) {
        mCallback = c;
    }

}
