/*
 * Runs SMS login without a password. getCurrentUserName makes a UUID, picks the SMS channel and
 * the text format by SIM type from SPHelper, and sends an SMS that carries the UUID.
 * SmsSendCallback then starts an SmsLoginThread, which polls the SMS login URL with the same
 * unique_id at least 3 seconds apart. SmsLoginHttpCallback retries, or passes success to
 * mLoginHandler and failure to handleFailure, which cancels the request and reports to mCallback.
 * mCancelled, mLastLoginTime, mRequest and mLoginHandler are shared between the starting thread,
 * the polling thread and the HTTP callbacks.
 */
package com.torbedor.iReader.account;

import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.SmsSender;
import com.torbedor.iReader.app.Tips;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.CachedRequest;
import com.torbedor.net.HttpChannel;

import java.util.Map;
import java.util.UUID;

/**
 * 手机短信直接登录，无需密码。<br/>
 * 调用{@link #getCurrentUserName()}发送登录短信，发送成功后轮询登录结果；调用{@link #cancel()}结束轮询。<br/>
 * 无论登录成功或失败，都会通过回调返回结果。
 */
public class SmsLoginManager extends AccountBase {
    /** 短信发送出现错误 */
    public static final int RESULT_ERROR = -1;
    /** 超时没有收接到登录短信 */
    public static final int RESULT_TIMEOUT = -2;
    /** 用户取消 */
    public static final int RESULT_CANCELLED = -3;

    /** 网络不可用 */
    public static final int RESULT_NO_NETWORK = -4;

    /**
     * Used when the stored channel is empty or cannot be read.
     */
    public static final String DEFAULT_CHANNEL = "12114";
    /**
     * %s receives the unique id; with the id abc the text is 阅读#REG:abc.
     */
    public static final String DEFAULT_SMS_CONTENT = "阅读#REG:%s";


    //////////////////////////////////////////////短信登录逻辑 start/////////////////////////////////////////////////////////

    public static final int MSG_LOGIN_SUCCESS = 100;
    /**
     * Pending messages with this id are removed on both success and failure.
     */
    public static final int MSG_LOGIN_FAILED = 200;


    /**
     * 处理登录失败，并移除登录失败消息
     *
     *
     * @param errorNo 错误码
     */
    void handleFailure(int errorNo) {
        // Cancels first, so the polling request stops and any later response is dropped by the
        // isCancelled checks.
        cancel();

        // No toast is shown for RESULT_NO_NETWORK or 0. Every other code shows the server message
        // plus a failure suffix, or the generic failure tip when message is empty, and message is
        // then cleared.
        if (errorNo != RESULT_NO_NETWORK && errorNo != 0) {
            if (TextUtils.isEmpty(message)) {
                APP.showToast(Tips.LOGIN_FAILED);
            } else {
                APP.showToast(message + APP.getString(R.string.login_fail_tip));
            }
            message = "";
        }

        mLoginHandler.removeMessages(MSG_LOGIN_FAILED);

        if (mCallback != null) {
            mCallback.onLoginResult(false, null, errorNo, "", null, false, false);
        }
    }

    public class SmsParamKeys {
        public static final String PARAM_VER = "ver";
        public static final String PARAM_CHANNEL_ID = "channel_id";
        public static final String PARAM_VERSION_ID = "version_id";
        public static final String PARAM_IMEI = "imei";
        public static final String PARAM_DEVICE = "device";
        public static final String PARAM_USER_NAME = "user_name";
        public static final String PARAM_UNIQUE_ID = "unique_id";
        public static final String PARAM_IS_BINDME = "is_bindme";
    }


    /**
     * 本次短信登录的唯一标识
     */
    private String mUniqueId;

    /**
     * 接收登录成功和登录失败消息
     */
    Handler mLoginHandler;

    /**
     * 上次请求登录时间
     */
    private long mLastLoginTime;
    /**
     * Set by cancel and cleared at the start of getCurrentUserName; checked before each poll and
     * each response.
     */
    private boolean mCancelled = false;

    /**
     * 获取随机码
     */
    private String newUniqueId(){
        // A random UUID string; it fills both the SMS text and the unique_id of every poll, so
        // both carry the same value.
        String id = UUID.randomUUID().toString();

        return id;
    }

    /**
     * 初始化Handler，接收登录成功和登录失败消息
     */
    private void initHandler() {
        // The no-argument Handler binds to the calling thread's Looper, so getCurrentUserName must
        // run on a thread that has one.
        mLoginHandler = new SmsLoginHandler(this);
    }

    /**
     * 登录成功处理
     */
    void onLoginTimeout() {
        // Reports success with the account's current user name and the base-class newlyBind flag.
        APP.showToast(Tips.LOGIN_SUCCESS);

        mLoginHandler.removeMessages(MSG_LOGIN_FAILED);

        if (mCallback != null && mCallback != null) {
            mCallback.onLoginResult(true, null, 0, "", Account.getInstance().getUserName(), newlyBind, false);
        }
    }

    /**
     * 开始短信登录：发送登录短信，发送成功后轮询登录结果
     */
    public void getCurrentUserName() {
        String channel = DEFAULT_CHANNEL;

        mCancelled = false;
        // mCancelled is cleared first so that a cancel from an earlier attempt does not stop this
        // one.
        reset();//退出当前流程，开始登录流程

        initHandler();

        mUniqueId = newUniqueId();

        if (mCallback != null) {
            mCallback.onLoginStart();
        }

        // SIM type "1" picks the unicom keys, "3" the telecom keys and "0" the cmcc keys; any
        // other value, or an empty one, picks the unknow keys.
        String channelSend_CMCC = String.valueOf(0);
        String channelSend_UNI = String.valueOf(1);
        String channelSend_TEL = String.valueOf(3);

        String simType = DeviceInfor.getSimType();

        String smsContentKey;
        String channelKey;
        String user_name = mUniqueId;

        if (!TextUtils.isEmpty(simType)) {
            if (channelSend_UNI.equals(simType)) {
                channelKey = "login_sms_channel_unicom";
                smsContentKey = "login_sms_format_unicom";
            } else if (channelSend_TEL.equals(simType)) {
                channelKey = "login_sms_channel_telecom";
                smsContentKey = "login_sms_format_telecom";
            } else if (channelSend_CMCC.equals(simType)) {
                channelKey = "login_sms_channel_cmcc";
                smsContentKey = "login_sms_format_cmcc";
            } else {
                channelKey = "login_sms_channel_unknow";
                smsContentKey = "login_sms_format_unknow";
            }
        } else {
            channelKey = "login_sms_channel_unknow";
            smsContentKey = "login_sms_format_unknow";
        }

        String smsContent = null;

        // Stored values override the defaults. A stored format without %s is sent unchanged, and a
        // malformed one throws and leaves smsContent null, so the default format is used below.
        try {
            smsContent = SPHelper.getInstance().getString(smsContentKey, DEFAULT_SMS_CONTENT);
            channel = SPHelper.getInstance().getString(channelKey, DEFAULT_CHANNEL);
            smsContent = String.format(smsContent, user_name);
        } catch (Exception e) {
            smsContent = null;
        }

        if (TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL;
        }

        if (TextUtils.isEmpty(smsContent)) {
            smsContent = String.format(DEFAULT_SMS_CONTENT, user_name);
        }

        LOG.E("LOG", "channel:" + channel + ",content:" + smsContent);

        // SmsSendCallback starts polling once the send reports success; SmsTimeoutTask ends the
        // login with RESULT_ERROR when SmsSender runs it.
        SmsSender.send(channel, smsContent, new SmsSendCallback(this), null, new SmsTimeoutTask(this));
    }

    /**
     * 取消登录 (此逻辑也代表用户取消登录)
     */
    public void cancel() {
        // Only sets the flag and cancels the current request; a running doLogin stops at its next
        // isCancelled check.
        mCancelled = true;
        if (getRequest() != null) {
            getRequest().cancel();
        }
    }

    /**
     * 短信登录线程
     *
     */
    class SmsLoginThread extends Thread {

        /** 最小登录间隔 */
        public static final int MIN_INTERVAL_MS = 3000;
        /** 超过15秒直接失败 */
        public static final int TIMEOUT_MS = 3000 * 5;
        private HttpChannel mHttpCallback;
        /**
         * 0 means not started; it is set on the first doLogin of this thread, so each new thread
         * gets its own 15-second window.
         */
        private long mStartTime = 0;

        public SmsLoginThread() {

            mHttpCallback = new SmsLoginHttpCallback(this);
        }

        /**
         * 所属的登录管理器
         */
        SmsLoginManager getManager() {
            return SmsLoginManager.this;
        }

        /**
         * Example: the first call at t records t, and a retry at t+16000 ms exceeds TIMEOUT_MS of
         * 15000, so it fails with RESULT_TIMEOUT and returns true.
         */
        private boolean checkTimeout() {
            if (mStartTime == 0) {
                mStartTime = System.currentTimeMillis();
                return false;
            }

            if (System.currentTimeMillis() - mStartTime > TIMEOUT_MS) {
                handleFailure(RESULT_TIMEOUT);

                return true;
            } else {
                return false;
            }
        }

        @Override
        public void run() {
            super.run();

            doLogin();
        }

        void doLogin() {
            if (isCancelled()) {
                return;
            }

            if (checkTimeout()) {
                return;
            }

            // 距上次请求不足最小间隔时，先休眠到满足间隔
            try {
                // Example: if the last request was 1200 ms ago, the thread sleeps 1800 ms; an
                // interval of 0 or less, or of 3000 or more, causes no sleep. An interrupt skips
                // the rest of the wait.
                long interval = System.currentTimeMillis() - getRequestTime();
                if (interval < MIN_INTERVAL_MS && interval > 0) {
                    Thread.sleep(MIN_INTERVAL_MS - interval);
                    LOG.I("LOGIN", "sleep " + (MIN_INTERVAL_MS - interval));
                }
            } catch (InterruptedException e) {
                LOG.e(e);
            }

            setRequestTime(System.currentTimeMillis());

            Map<String, String> form = getParams();

            setRequest(new CachedRequest(mHttpCallback));

            LOG.log2File(URL.URL_ACCOUNT_SMS_LOGIN, form);
            getRequest().postWithParams(URL.appendURLParamNoSign(URL.URL_ACCOUNT_SMS_LOGIN), form);
        }

    }

    /**
     * Server error code that SmsLoginHttpCallback answers with another poll instead of a failure.
     */
    public static final int ERROR_CODE_SPECIAL = 30016;
    private long getRequestTime() {
        return mLastLoginTime;
    }

    boolean isCancelled() {
        return mCancelled;
    }

    private long setRequestTime(long requestTime) {
        return mLastLoginTime = requestTime;
    }

    /**
     * unique_id carries the same id as the SMS text; is_bindme is always "1", and addSignature
     * runs after all fields are set.
     */
    private Map<String, String> getParams() {
        Map<String, String> form = new ArrayMap<String, String>();

        form.put(SmsParamKeys.PARAM_VER, "1.0");
        form.put(SmsParamKeys.PARAM_CHANNEL_ID, Device.CHANNEL_ID);
        form.put(SmsParamKeys.PARAM_VERSION_ID, Device.APP_UPDATE_VERSION);
        form.put(SmsParamKeys.PARAM_IMEI, DeviceInfor.getIMEI());
        form.put(SmsParamKeys.PARAM_DEVICE, DeviceInfor.mModelNumber);
        form.put(SmsParamKeys.PARAM_USER_NAME, Account.getInstance().getUserName());
        form.put(SmsParamKeys.PARAM_UNIQUE_ID, mUniqueId);
        form.put(SmsParamKeys.PARAM_IS_BINDME, "1");
        form.put("encrypt_method", "1");

        addSignature(form);

        return form;
    }

    /**
     * Package-visible so SmsSendCallback can test it; when it is null, results are not reported.
     */
    AccountCallback mCallback;

    private CachedRequest mRequest;

    private CachedRequest getRequest() {
        return mRequest;
    }

    private CachedRequest setRequest(CachedRequest request) {
        return mRequest = request;
    }

    //////////////////////////////////////////////短信登录逻辑 end/////////////////////////////////////////////////////////
}
