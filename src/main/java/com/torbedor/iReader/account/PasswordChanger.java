/*
 * Sends password changes for the current account in two forms: changePassword with the old and new
 * password, and resetPassword with a verification-code sid and the new password. Both reject a new
 * password outside 8–16 characters with a toast, and put the password fields into JSON encrypted
 * under a fresh AES key. That key travels RSA-encrypted with a fixed public key. Both then add
 * session, device, version and channel fields, sign, log a copy without session_id, and post. The
 * single PasswordChangeCallback created in the constructor passes every reply to
 * parseLoginResponse and the listener. setForget sets the login type used there.
 */
package com.torbedor.iReader.account;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.AesUtils;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RsaUtils;
import com.torbedor.net.CachedRequest;
import com.torbedor.net.HttpChannel;

import org.json.JSONObject;

/**
 * 密码修改器
 * 支持两种修改方式：
 * 1. 使用旧密码直接修改（changePassword）
 * 2. 使用验证码会话ID修改（resetPassword）
 */
public class PasswordChanger extends AccountBase {

    public CachedRequest netTask;
    public ProgressCallback listener;
    /**
     * Created once and reused for every request, so all replies of this instance reach the same
     * listener field.
     */
    public HttpChannel callback;

    public PasswordChanger() {
        callback = new PasswordChangeCallback(this);
    }

    // 供回调类访问监听器
    public static ProgressCallback getListener(PasswordChanger changer) {
        return changer.listener;
    }

    /**
     * 密码修改请求Keys
     */
    public class PasswordRequestKeys {
        public static final String pcodeSidKey = "pcode_sid";
        public static final String passwordKey = "password";
        public static final String userNameKey = "user_name";
        public static final String oldPwdKey = "old_pwd";
        public static final String newPwdKey = "new_pwd";
        public static final String deviceKey = "device";
        public static final String sessionIdKey = "session_id";
        public static final String versionIdKey = "version_id";
        public static final String channelIdKey = "channel_id";
        public static final String encryptMethodKey = "encrypt_method";
    }

    /**
     * 使用旧密码修改密码
     *
     * @param oldPassword 原密码
     * @param newPassword 新密码
     */
    public void changePassword(String oldPassword, String newPassword) {
        // 验证新密码格式
        if (!isValidPassword(newPassword)) {
            return;
        }

        ArrayMap<String, String> params = new ArrayMap<String, String>();
        // The user name is read from Account at call time, so it names whoever is signed in when
        // the request is built.
        params.put(PasswordRequestKeys.userNameKey, Account.getInstance().getUserName());

        // 构建加密的数据体
        try {
            // A new AES key is made for each call. Only its RSA-encrypted form is sent, under
            // AesKey.
            String aesKey = AesUtils.generateKey();
            String encryptedKey = RsaUtils.encrypt(aesKey,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAqSnnZ9BVOZjIMTkATIn29nM0hLOsQsXlPbqrGE4CUmDCncVBHdkfEIF73tSKjhYfLuPH1gDtHRKeCC1DQ4uYJL83oeHtXSldGUlfuv9rh0Q/2Hxl3iG8TUc1drTKTZFfkQWWseTb3vAx8Ggse9xZNTjI6enOEjNyGlAIF+RKrwIDAQAB");

            JSONObject transportData = new JSONObject();
            transportData.put("AesKey", encryptedKey);

            JSONObject bodyData = new JSONObject();
            bodyData.put(PasswordRequestKeys.oldPwdKey, oldPassword);
            bodyData.put(PasswordRequestKeys.newPwdKey, newPassword);

            // Data holds the AES ciphertext of the JSON text carrying old_pwd and new_pwd. If any
            // step here throws, no data entry is put and the method goes on to send the other
            // fields.
            transportData.put("Data", AesUtils.encrypt(bodyData.toString(), aesKey));
            params.put("data", transportData.toString());
        } catch (Exception e) {
            // Encryption failed
        }

        params.put(PasswordRequestKeys.sessionIdKey, Account.getInstance().getSessionId());
        params.put(PasswordRequestKeys.deviceKey, DeviceInfor.mModelNumber);
        params.put(PasswordRequestKeys.versionIdKey, Device.getVersionId());
        params.put(PasswordRequestKeys.channelIdKey, Device.getChannelId());
        params.put(PasswordRequestKeys.encryptMethodKey, "1");

        // Signing happens after every field, including data, has been put.
        addSignature(params);

        netTask = new CachedRequest(callback);
        if (listener != null) {
            listener.onProgressStart();
        }
        // 日志中不记录会话ID
        ArrayMap<String, String> logParams = new ArrayMap<String, String>(params);
        logParams.remove(PasswordRequestKeys.sessionIdKey);
        LOG.log2File(URL.URL_ACCOUNT_PWD_CHANGE_PWD, logParams);
        netTask.postWithParams(URL.appendURLParamNoSign(URL.URL_ACCOUNT_PWD_CHANGE_PWD), params);
    }

    /**
     * 使用验证码会话ID重置密码
     *
     * @param pcodeSid     验证码会话ID
     * @param newPassword  新密码
     */
    public void resetPassword(String pcodeSid, String newPassword) {
        // 验证新密码格式
        if (!isValidPassword(newPassword)) {
            return;
        }

        // Unlike changePassword, no user_name is sent; pcode_sid and session_id are the
        // identifying fields put here.
        ArrayMap<String, String> params = new ArrayMap<String, String>();

        // 构建加密的数据体
        try {
            String aesKey = AesUtils.generateKey();
            String encryptedKey = RsaUtils.encrypt(aesKey,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAqSnnZ9BVOZjIMTkATIn29nM0hLOsQsXlPbqrGE4CUmDCncVBHdkfEIF73tSKjhYfLuPH1gDtHRKeCC1DQ4uYJL83oeHtXSldGUlfuv9rh0Q/2Hxl3iG8TUc1drTKTZFfkQWWseTb3vAx8Ggse9xZNTjI6enOEjNyGlAIF+RKrwIDAQAB");

            JSONObject transportData = new JSONObject();
            transportData.put("AesKey", encryptedKey);

            JSONObject bodyData = new JSONObject();
            // Only the new password is encrypted, under the key "password".
            bodyData.put(PasswordRequestKeys.passwordKey, newPassword);

            transportData.put("Data", AesUtils.encrypt(bodyData.toString(), aesKey));
            params.put("data", transportData.toString());
        } catch (Exception e) {
            // Encryption failed
        }

        params.put(PasswordRequestKeys.pcodeSidKey, pcodeSid);
        params.put(PasswordRequestKeys.sessionIdKey, Account.getInstance().getSessionId());
        params.put(PasswordRequestKeys.deviceKey, DeviceInfor.mModelNumber);
        params.put(PasswordRequestKeys.versionIdKey, Device.getVersionId());
        params.put(PasswordRequestKeys.channelIdKey, Device.getChannelId());
        params.put(PasswordRequestKeys.encryptMethodKey, "1");

        addSignature(params);

        netTask = new CachedRequest(callback);
        if (listener != null) {
            listener.onProgressStart();
        }
        // 日志中不记录会话ID
        ArrayMap<String, String> logParams = new ArrayMap<String, String>(params);
        logParams.remove(PasswordRequestKeys.sessionIdKey);
        LOG.log2File(URL.URL_ACCOUNT_PWD_CHANGE_SID, logParams);
        netTask.postWithParams(URL.appendURLParamNoSign(URL.URL_ACCOUNT_PWD_CHANGE_SID), params);
    }

    /** A reset of a forgotten password: the answer is not stored as a sign-in (see {@link AccountBase#parseLoginResponse}). */
    public void setForget(boolean forget) {
        // Any value other than true sets ChangePwd.
        loginType = forget ? LoginType.Forget : LoginType.ChangePwd;
    }

    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }

    /**
     * 验证密码格式（长度 8-16）
     */
    private boolean isValidPassword(String password) {
        // Null and empty are caught by TextUtils.isEmpty before length is read. Lengths 7 and 17
        // are rejected, while 8 and 16 pass; length counts UTF-16 chars.
        if (TextUtils.isEmpty(password) || password.length() < 8 || password.length() > 16) {
            APP.showToast(R.string.login_pwd_format_error);
            return false;
        }
        return true;
    }
}
