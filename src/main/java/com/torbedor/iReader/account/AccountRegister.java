/*
 * Registers the device as an account. register and the auto-register retry path both build the
 * same signed set of device parameters and post it with a CachedRequest; only the URL and the
 * callback class differ. RegisterCallback and AutoRegisterCallback reach the private parse and
 * retry methods through the static accessors, and they ignore events once isSynced is false. A
 * successful parse writes the new account into Account, unless changeCallback vetoes the switch.
 * lastRegisterTime is static, so the two-minute throttle in register is shared by every instance.
 */
package com.torbedor.iReader.account;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.CachedRequest;

import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 用户注册管理器
 * 负责处理账号注册和自动注册
 */
public class AccountRegister extends AccountBase {

    public CachedRequest netTask;
    public RegisterListener listener;
    /**
     * Counts transport-failure retries. Only the callbacks change it, through setRetryCount, and
     * they stop retrying once it reaches MAX_RETRY_COUNT.
     */
    public int retryCount;

    /** 最大重试次数 */
    public static final int MAX_RETRY_COUNT = 3;

    /** 两次注册请求之间的最小间隔（毫秒） */
    public static final int RETRY_INTERVAL_MS = 2 * 60 * 1000;

    /** 上次注册请求时间 */
    public static long lastRegisterTime = 0;

    // 供回调类访问内部状态
    public static int setRetryCount(AccountRegister register, int retryCount) {
        // Stores the new count and returns that same value to the caller.
        register.retryCount = retryCount;
        return retryCount;
    }

    public static RegisterListener getListener(AccountRegister register) {
        return register.listener;
    }

    public static int getRetryCount(AccountRegister register) {
        return register.retryCount;
    }

    /**
     * Lets a callback start another auto-register request. That path skips the interval check that
     * register applies.
     */
    public static void startAutoRegister(AccountRegister register) {
        register.requestAutoRegister();
    }

    public static boolean parseAutoRegisterResponse(AccountRegister register, String response) {
        return register.parseAutoRegisterResponse(response);
    }

    public static boolean parseRegisterResponse(AccountRegister register, String response) {
        return register.parseRegisterResponse(response);
    }


    /**
     * 注册请求参数Key
     */
    public class AutoRegisterRequestKeys {
        public static final String imeiKey = "imei";
        public static final String deviceKey = "device";
        public static final String clientIdKey = "client_id";
        public static final String channelIdKey = "channel_id";
        public static final String versionIdKey = "version_id";
        public static final String isCreateZyeidKey = "is_create_zyeid";
    }

    /**
     * 自动注册响应Key
     */
    public class AutoRegisterResponseKeys {
        public static final String statusKey = "Status";
        public static final String okValue = "OK";
        public static final String dataKey = "Data";
        public static final String userNameKey = "UserName";
        public static final String rgtKey = "Rgt";
        public static final String nickNameKey = "NickName";
        public static final String userTokenKey = "UserToken";
        public static final String zyeidKey = "zyeid";
        public static final String userInfoKey = "userInfo";
        public static final String phoneKey = "phone";
    }

    /**
     * 注册响应Key
     */
    public class RegisterResponseKeys {
        public static final String codeKey = "code";
        public static final String bodyKey = "body";
        public static final String nameKey = "name";
        public static final String regTypeKey = "reg_type";
        public static final String nickKey = "nick";
        public static final String zyeidKey = "zyeid";
        public static final String phoneKey = "phone";
    }

    /**
     * 构建注册请求参数
     */
    private Map<String, String> buildAutoRegisterParams() {
        // addSignature is handed the map only after all six entries are in place; is_create_zyeid
        // is always sent as "1".
        ArrayMap<String, String> params = new ArrayMap<String, String>();

        params.put(AutoRegisterRequestKeys.imeiKey, DeviceInfor.getIMEI());
        params.put(AutoRegisterRequestKeys.clientIdKey, Account.getInstance().getClientId());
        params.put(AutoRegisterRequestKeys.channelIdKey, Device.CHANNEL_ID);
        params.put(AutoRegisterRequestKeys.versionIdKey, Device.APP_UPDATE_VERSION);
        params.put(AutoRegisterRequestKeys.deviceKey, DeviceInfor.mModelNumber);
        params.put(AutoRegisterRequestKeys.isCreateZyeidKey, "1");
        addSignature(params);

        return params;
    }

    /**
     * 发起自动注册请求
     */
    private void requestAutoRegister() {
        // Skips the interval check but still stamps lastRegisterTime, so a register call within
        // two minutes of a retry returns early. markSync precedes each new request, and
        // the callbacks drop events once isSynced is false.
        lastRegisterTime = System.currentTimeMillis();

        this.markSync();
        netTask = new CachedRequest(new AutoRegisterCallback(this));
        Map<String, String> params = buildAutoRegisterParams();
        // onStart fires before the post, so a listener sees the start even if the request then
        // fails at once.
        if (listener != null) {
            listener.onStart();
        }
        // The reply arrives in AutoRegisterCallback, which parses it or retries on a transport
        // failure.
        netTask.postWithParams(URL.appendURLParamNoSign(URL.URL_AUTO_REGISTER), params);
    }

    /**
     * 以空监听器调用 register
     */
    public void clearListener() {
        // This still goes through register's interval check. Outside the two-minute window, it
        // sends a fresh register request that no listener will hear about.
        register((RegisterListener) null);
    }

    /**
     * 解析自动注册响应
     */
    private boolean parseAutoRegisterResponse(String response) {
        boolean success = false;
        String phoneNumber = "";
        try {
            // A top-level JSON value that is not an object fails the cast and ends in the catch,
            // giving false.
            JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
            // getString throws when Status is missing, so a reply without it counts as a failure.
            String status = json.getString(AutoRegisterResponseKeys.statusKey);

            if (status != null && status.equalsIgnoreCase(AutoRegisterResponseKeys.okValue)) {
                // success is set to true before Data is read. A missing Data, UserName or Rgt
                // throws, and the catch resets it to false. NickName, UserToken and zyeid fall
                // back to "".
                success = true;
                JSONObject data = json.getJSONObject(AutoRegisterResponseKeys.dataKey);
                String userName = data.getString(AutoRegisterResponseKeys.userNameKey);
                String regType = data.getString(AutoRegisterResponseKeys.rgtKey);
                String nickName = data.optString(AutoRegisterResponseKeys.nickNameKey, "");
                String userToken = data.optString(AutoRegisterResponseKeys.userTokenKey, "");
                String zyeid = data.optString(AutoRegisterResponseKeys.zyeidKey, "");

                JSONObject userInfo = data.optJSONObject(AutoRegisterResponseKeys.userInfoKey);
                if (userInfo != null) {
                    phoneNumber = userInfo.optString(AutoRegisterResponseKeys.phoneKey, "");
                }

                // 验证账号切换是否允许
                if (changeCallback != null && !changeCallback.onBeforeAccountChange(Account.getInstance().getUserName(), userName)) {
                    // A vetoed switch leaves Account untouched and reports failure even though the
                    // server answered OK.
                    success = false;
                } else {
                    // Unlike the plain register path, this one stores the UserToken taken from the
                    // response.
                    Account.getInstance().setAccountInfo(null, userName, regType, nickName, userToken, phoneNumber);
                    Account.getInstance().setZyeid(zyeid);
                }
            }
        } catch (Exception e) {
            success = false;
            LOG.e(e);
        }
        return success;
    }

    /**
     * 注册回调监听器
     */
    public void register(RegisterListener listener) {
        // The listener is replaced before the throttle check. A call that returns early still
        // redirects the results of any request in flight, because the callbacks read the listener
        // when the event arrives.
        this.listener = listener;
        long now = System.currentTimeMillis();
        // Example: with lastRegisterTime 0, the first call sees a huge diff and sends a request.
        // If a second call comes 90 000 ms later, 90 000 < 120 000 and it returns. The absolute
        // value also blocks a call whose clock reads up to two minutes earlier than the stamp.
        long diff = Math.abs(now - lastRegisterTime);

        // 间隔时间内不重复请求
        if (diff < RETRY_INTERVAL_MS) {
            // An early return fires neither onStart nor any result.
            return;
        }

        // The time is stamped only when a request actually goes out.
        lastRegisterTime = now;
        this.markSync();
        // RegisterCallback falls back to auto-register when this reply cannot be parsed into
        // success.
        netTask = new CachedRequest(new RegisterCallback(this));
        Map<String, String> params = buildAutoRegisterParams();
        if (listener != null) {
            listener.onStart();
        }
        netTask.postWithParams(URL.appendURLParamNoSign(URL.URL_ACCOUNT_REGIST), params);
    }

    /**
     * 解析注册响应
     */
    private boolean parseRegisterResponse(String response) {
        boolean success = false;
        try {
            // errorCode is an inherited field. It keeps the server code even when that code is
            // non-zero.
            JSONObject json = new JSONObject(response);
            // A missing or non-integer code throws and makes the result false.
            errorCode = json.getInt(RegisterResponseKeys.codeKey);

            if (errorCode == 0) {
                success = true;
                // body, name and reg_type are required here; nick, zyeid and phone default to "".
                JSONObject body = json.getJSONObject(RegisterResponseKeys.bodyKey);
                String name = body.getString(RegisterResponseKeys.nameKey);
                String regType = body.getString(RegisterResponseKeys.regTypeKey);
                String nickName = body.optString(RegisterResponseKeys.nickKey, "");
                String zyeid = body.optString(RegisterResponseKeys.zyeidKey, "");
                String phoneNumber = body.optString(RegisterResponseKeys.phoneKey, "");

                // 验证账号切换是否允许
                if (changeCallback != null && !changeCallback.onBeforeAccountChange(Account.getInstance().getUserName(), name)) {
                    success = false;
                } else {
                    // The register response carries no token, so an empty user token is stored.
                    Account.getInstance().setAccountInfo(null, name, regType, nickName, "", phoneNumber);
                    Account.getInstance().setZyeid(zyeid);
                }
            }
        } catch (Exception e) {
            success = false;
            LOG.e(e);
        }
        return success;
    }


}
