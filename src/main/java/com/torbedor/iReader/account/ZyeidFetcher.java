/*
 * Fetches the zyeid for a user name and stores it in Account. requestZyeid records the listener,
 * applies an app-wide throttle, signs the user_name parameter with AccountBase.addSignature and
 * posts the request. ZyeidCallback then calls parseZyeid through the static accessors and reports
 * success and resultCode back to the listener.
 */
package com.torbedor.iReader.account;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.CachedRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * <p>
 * 获取账号用户 ZYEID<br/>
 * 以便调用其他
 */
public class ZyeidFetcher {
    public ZyeidResultListener callback;
    /**
     * Holds the code field of the last parsed reply and is passed to the listener with the result.
     */
    public int resultCode;
    public CachedRequest httpTask;
    /**
     * The throttle window, 120000 ms.
     */
    public static final int REQUEST_INTERVAL_MS = 120000;
    /**
     * Static, so the throttle applies across all fetchers: at most one request per window for the
     * whole app.
     */
    public static long lastRequestTime = 0;
    /**
     * 返回Json参数
     */
    public class ZyeidResponseKeys {
        public static final String KEY_CODE = "code";
        public static final String KEY_BODY = "body";
        public static final String KEY_ZYEID = "zyeid";
    }

    /**
     * 提交参数
     */
    public class UserParamKeys {
        public static final String KEY_USER_NAME = "user_name";
    }

    public static ZyeidResultListener getCallback(ZyeidFetcher owner) {
        return owner.callback;
    }

    public static int getResultCode(ZyeidFetcher owner) {
        return owner.resultCode;
    }

    public static boolean handleZyeidResponse(ZyeidFetcher owner, String result) {
        return owner.parseZyeid(result);
    }

    private boolean parseZyeid(String result) {
        try {
            JSONObject jObj = new JSONObject(result);
            resultCode = jObj.getInt(ZyeidResponseKeys.KEY_CODE);
            // Returns true only when the code is 0 and a non-empty zyeid is present; an empty
            // zyeid returns false without touching Account.
            if (resultCode == 0) {
                JSONObject jBody = jObj.getJSONObject(ZyeidResponseKeys.KEY_BODY);
                String zyeid = jBody.getString(ZyeidResponseKeys.KEY_ZYEID);
                if (!TextUtils.isEmpty(zyeid)) {
                    Account.getInstance().setZyeid(zyeid);
                    return true;
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        }
        return false;
    }

    private Map<String, String> buildSignedParams(String name) {
        // Holds user_name plus the timestamp and sign entries that addSignature adds.
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put(UserParamKeys.KEY_USER_NAME, name);
        AccountBase.addSignature(params);
        return params;
    }

    public void requestZyeid(String userName) {
        requestZyeid(userName, null);
    }

    public void requestZyeid(String userName, ZyeidResultListener listener) {
        // Set before the throttle check, so a skipped call keeps the new listener but calls
        // neither onStart nor onResult on it.
        callback = listener;
        long time = System.currentTimeMillis();
        // Math.abs also skips calls when the clock has moved back. Example: last request at
        // 1,000,000 and now 1,100,000 gives a difference of 100,000, which is under 120,000, so
        // the call is skipped.
        if (Math.abs(time - lastRequestTime) < REQUEST_INTERVAL_MS) {
            return;
        }
        // Stamped before sending, so a failed request still blocks retries for the whole window.
        lastRequestTime = time;
        httpTask = new CachedRequest(new ZyeidCallback(this));
        Map<String, String> params = buildSignedParams(userName);
        if (callback != null) {
            // onStart runs only for requests that are actually sent, after the parameters are
            // signed.
            callback.onStart();
        }
        httpTask.postWithParams(URL.appendURLParamNoSign(URL.URL_ACCOUNT_ZYEID), params);
    }
}
