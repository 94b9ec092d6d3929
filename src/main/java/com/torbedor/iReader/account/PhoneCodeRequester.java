/*
 * Requests a phone verification code. requestCode puts phone, trans_mode, flag and an optional
 * country_code into a map, signs it, and posts it with a PhoneCodeCallback bound to this requester
 * and the chosen mode. When the reply arrives, parseResponse stores code, message, interval and
 * remaining seconds in fields. The callback reads those fields through the static getters to build
 * its onCodeResult call.
 */
package com.torbedor.iReader.account;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.CachedRequest;

import org.json.JSONObject;

/**
 * 手机验证码请求器
 * 负责请求手机验证码
 */
public class PhoneCodeRequester {

    public CachedRequest netTask;
    public VerifyCodeCallback listener;
    /**
     * These four fields hold whatever the latest parseResponse managed to read. A reply that fails
     * partway leaves the later fields at their earlier values.
     */
    public int responseCode;
    public String message;
    public int remainSeconds;
    public int interval;

    /** 国家区号 */
    public String countryCode;

    public static final int TRANS_MODE_DEFAULT = 0;

    public static final int TRANS_MODE_ALTERNATE = 1;

    // 供回调类访问内部状态
    public static VerifyCodeCallback getListener(PhoneCodeRequester requester) {
        return requester.listener;
    }

    public static int getResponseCode(PhoneCodeRequester requester) {
        return requester.responseCode;
    }

    public static String getMessage(PhoneCodeRequester requester) {
        return requester.message;
    }

    public static int getRemainSeconds(PhoneCodeRequester requester) {
        return requester.remainSeconds;
    }

    public static int getInterval(PhoneCodeRequester requester) {
        return requester.interval;
    }

    public static boolean parseResponse(PhoneCodeRequester requester, String response) {
        return requester.parseResponse(response);
    }

    /**
     * 请求参数Key
     */
    public class PhoneCodeRequestKeys {
        public static final String phoneKey = "phone";
        public static final String transModeKey = "trans_mode";
        public static final String flagKey = "flag";
        public static final String countryCodeKey = "country_code";
        public static final String flagOnValue = "1";
        public static final String flagOffValue = "0";
    }

    /**
     * 返回Key
     */
    public class PhoneCodeResponseKeys {
        public static final String codeKey = "code";
        public static final String msgKey = "msg";
        public static final String bodyKey = "body";
        public static final String intervalKey = "interval";
        public static final String remainsKey = "remains";
    }

    /**
     * 请求手机验证码
     *
     * @param phone   手机号
     * @param transMode 发送方式
     * @param isVoice 对应 flag 参数
     */
    public void requestCode(String phone, int transMode, boolean isVoice) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();

        // A null or empty country code leaves the country_code key out entirely.
        if (!TextUtils.isEmpty(countryCode)) {
            params.put(PhoneCodeRequestKeys.countryCodeKey, countryCode);
        }
        params.put(PhoneCodeRequestKeys.phoneKey, phone);
        // The mode is sent as decimal text; for example TRANS_MODE_ALTERNATE becomes "1".
        params.put(PhoneCodeRequestKeys.transModeKey, String.valueOf(transMode));
        // isVoice true sends flag "1" and false sends "0".
        params.put(PhoneCodeRequestKeys.flagKey,
                   isVoice ? PhoneCodeRequestKeys.flagOnValue : PhoneCodeRequestKeys.flagOffValue);

        AccountBase.addSignature(params);

        // The callback keeps this request's transMode, so its result reports that mode even if
        // another request is started later.
        netTask = new CachedRequest(new PhoneCodeCallback(this, transMode));
        if (listener != null) {
            listener.onCodeStart();
        }
        netTask.postWithParams(URL.appendURLParamNoSign(URL.URL_ACCOUNT_PCODE_GET), params);
    }

    public void setListener(VerifyCodeCallback listener) {
        this.listener = listener;
    }

    private boolean parseResponse(String response) {
        boolean result = false;
        try {
            JSONObject json = new JSONObject(response);
            responseCode = json.getInt(PhoneCodeResponseKeys.codeKey);
            message = json.optString(PhoneCodeResponseKeys.msgKey);
            JSONObject body = json.optJSONObject(PhoneCodeResponseKeys.bodyKey);
            // optInt gives 120 when interval or remains is missing or not a number. A missing body
            // makes optJSONObject return null, so the next call throws into the catch and the
            // result stays false, while code and message are already stored.
            interval = body.optInt(PhoneCodeResponseKeys.intervalKey, 120);
            remainSeconds = body.optInt(PhoneCodeResponseKeys.remainsKey, 120);

            // Success means a code of exactly 0.
            result = responseCode == 0;
        } catch (Exception e) {
            // Parse failed
        }
        return result;
    }
}
