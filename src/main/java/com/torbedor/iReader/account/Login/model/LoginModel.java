/*
 * Holds the login screen's state and starts its account operations. Each start method builds a new
 * task object, wires one of four callback objects created with this model, and launches the
 * request. Results come back through those callbacks, which post runnables to a main-looper
 * Handler that call the view interfaces given to the setters. Those setters must run before any
 * request, because the callbacks use the interfaces without null checks. loginFlags picks error
 * texts and result branches, PollingThread drives the code countdown, and static helpers report
 * login-page analytics events.
 */
package com.torbedor.iReader.account.Login.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.account.AccountCallback;
import com.torbedor.iReader.account.AccountLogin;
import com.torbedor.iReader.account.IAccountChangeCallback;
import com.torbedor.iReader.account.LoginType;
import com.torbedor.iReader.account.PageCallback;
import com.torbedor.iReader.account.PasswordChanger;
import com.torbedor.iReader.account.PhoneCodeRequester;
import com.torbedor.iReader.account.ProgressCallback;
import com.torbedor.iReader.account.SmsLoginManager;
import com.torbedor.iReader.account.VerifyCodeCallback;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

public class LoginModel {
    /**
     * Bound to the main looper; every runnable from the callbacks and from the polling loop is
     * posted here.
     */
    public Handler handler;
    public boolean hasAgreed;
    public Context context;
    /**
     * Bit set of FLAG_PASSWORD, FLAG_CODE and FLAG_BIND, tested by the has...Flag methods.
     */
    public int loginFlags;
    public LoadingCallback loadingCallback;
    public LoginViewCallback loginViewCallback;
    /**
     * startPhoneLogin stores the phone number here, and getPassword returns it.
     */
    public String password;
    public PageCallback pageCallback;
    public PhoneCodeRequester loginTask;
    public SmsLoginManager cancelTask;
    /**
     * Uptime deadline in milliseconds of the code countdown; AccountOperationCallback writes it
     * and CountdownRunnable reads it.
     */
    public long countdownEnd;
    public AccountLogin authTask;
    /**
     * The countdown loop now running, if any; it is replaced after every successful code request
     * of a type other than 1.
     */
    public PollingThread pollingThread;
    /**
     * Set by setUserName and by successful login results; sendVerifyCode resets the password for
     * this name.
     */
    public String userName;
    public PasswordChanger requestTask;
    public VerifyCallback verifyCallback;
    public static final int FLAG_PASSWORD = 1;
    public static final int FLAG_CODE = 2;
    public static final int FLAG_BIND = 4;
    public static final String appId = "108960";
    /**
     * Each callback is created once per model and reused by every task, so all results route back
     * to this instance.
     */
    public AccountCallback mLoginResultCallback = new LoginResultCallback(this);
    public IAccountChangeCallback mAccountChangeCallback = new AccountChangeCallback(this);
    public ProgressCallback progressCallback = new PasswordProgressCallback(this);
    public VerifyCodeCallback verifyCodeCallback = new AccountOperationCallback(this);

    /**
     * Loop thread that posts one task to the main thread about once a second until stopPolling is
     * called; each instance serves a single countdown.
     */
    public class PollingThread extends Thread {
        public boolean mStop;
        public Runnable mTask;

        public PollingThread() {
        }

        /**
         * Call once per instance, since Thread.start throws if the thread was already started.
         */
        public void startPolling(Runnable task) {
            mTask = task;
            mStop = false;
            start();
        }

        /**
         * Only sets the flag; the loop exits at its next check, after the current sleep.
         */
        public void stopPolling() {
            mStop = true;
        }

        @Override
        public void run() {
            // Posts the task to the main thread once a second until stopped
            while (!mStop) {
                handler.post(mTask);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    LOG.E("log", e.getMessage());
                }
            }
        }
    }

    /**
     * Implemented by the view to show or hide a loading text; the callbacks call it directly, not
     * through the handler.
     */
    public interface LoadingCallback {
        void onLoadingText(String text);

        void onLoadingDismiss();
    }

    /**
     * Gets verify-control updates: onVerifyState with the countdown label, and onCountdownTick
     * with -1 when the countdown ends or with the error code after a failed request.
     */
    public interface VerifyCallback {
        void onCodeText(String text);

        void onVerifyState(boolean enabled, boolean visible, String text);

        void onCountdownTick(int remaining);
    }

    /**
     * onLoginFinish and onCountdownFinish carry the outcomes chosen by LoginResultCallback;
     * onLoginError gets the mapped message and the raw result json.
     */
    public interface LoginViewCallback {
        void onLoginFinish(boolean success);

        void onCountdownFinish(boolean success);

        void onLoginError(int code, String message, String phone);
    }

    public LoginModel(Context context) {
        this.context = context;
        // Tied to the main looper rather than the calling thread, so posted work always runs on
        // the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Starts a third-party login whose results go to mLoginResultCallback and whose account-change
     * checks go to mAccountChangeCallback. It returns with nothing started while
     * Util.inQuickClick(200L) is true.
     */
    public void startThirdPartyLogin(LoginType type, String cpNum, String csNum, String deviceId) {
        if (Util.inQuickClick(200L)) {
            return;
        }
        authTask = new AccountLogin();
        authTask.setMergeMe(true);
        authTask.setListener(mLoginResultCallback);
        authTask.setAccountChangeCallback(mAccountChangeCallback);
        authTask.login(type, cpNum, csNum, deviceId);
    }

    /**
     * Requests a verification code for the phone; AccountOperationCallback gets the result and
     * starts the countdown. The phone number is saved first so getPassword can return it.
     */
    public void startPhoneLogin(String phone, int region, boolean showBindDialog) {
        if (Util.inQuickClick(200L)) {
            return;
        }
        password = phone;

        loginTask = new PhoneCodeRequester();
        loginTask.setListener(verifyCodeCallback);
        loginTask.requestCode(phone, region, showBindDialog);
    }

    /**
     * Resets the password for the stored userName with the given code, so setUserName or a login
     * result must have set it first. The result goes through PasswordProgressCallback.
     */
    public void sendVerifyCode(String code, boolean forgotPassword) {
        if (Util.inQuickClick(200L)) {
            return;
        }

        requestTask = new PasswordChanger();
        requestTask.setForget(forgotPassword);
        requestTask.setListener(progressCallback);
        requestTask.resetPassword(userName, code);
    }

    /**
     * Changes the password with the given pair, replacing requestTask and reusing the same
     * progress callback.
     */
    public void startRegister(String password, String confirm) {
        if (Util.inQuickClick(200L)) {
            return;
        }

        requestTask = new PasswordChanger();
        requestTask.setListener(progressCallback);
        requestTask.changePassword(password, confirm);
    }

    /**
     * Does nothing while cancelTask is null.
     */
    public void cancelLogin() {
        if (cancelTask != null) {
            cancelTask.cancel();
        }
    }

    /**
     * Maps error codes to localized text: 30001 depends on the password flag, -2 on the bind flag,
     * and -1 has fixed text. Any other code returns errMsg unchanged, null included. For example,
     * with loginFlags 4 the code -2 gives the bind-phone text.
     */
    String getErrorMessage(int errNo, String errMsg) {
        switch (errNo) {
        case 30001:
            if (hasPasswordFlag()) {
                return APP.getString(R.string.login_errno_30001);
            }
            return APP.getString(R.string.login_errno_30001_1);
        case -1:
            return APP.getString(R.string.login_errno__1);
        case -2:
            if (hasBindFlag()) {
                return APP.getString(R.string.login_bind_phone_fail_switch);
            }
            return APP.getString(R.string.login_change_pwd_fail_switch);
        }

        return errMsg;
    }

    /**
     * Each check masks one bit: with loginFlags 5, the bind and password checks are true and
     * hasCodeFlag is false.
     */
    public boolean hasBindFlag() {
        return ((4 & loginFlags) == 4);
    }

    public boolean hasCodeFlag() {
        return ((2 & loginFlags) == 2);
    }

    public boolean hasPasswordFlag() {
        return ((1 & loginFlags) == 1);
    }

    public void setPageCallback(PageCallback callback) {
        pageCallback = callback;
    }

    public void setVerifyCallback(VerifyCallback callback) {
        verifyCallback = callback;
    }

    public void setLoadingCallback(LoadingCallback callback) {
        loadingCallback = callback;
    }

    public void setLoginViewCallback(LoginViewCallback callback) {
        loginViewCallback = callback;
    }

    /**
     * Replaces all bits at once; nothing is merged with the old value.
     */
    public void setLoginFlags(int flags) {
        loginFlags = flags;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public void setAgreed(boolean value) {
        hasAgreed = value;
    }

    /**
     * Compares the fixed appId constant with Device.APP_ID.
     */
    public static boolean isSameAppId() {
        return (appId.equals(Device.APP_ID));
    }

    /**
     * Each report method fills an EventMapData with a page type and name, an action in
     * cli_res_type and an ext map, then sends it. Show events go through Util.showEvent and taps
     * through Util.clickEvent.
     */
    public static void reportLoginShow(int loginType) {
        EventMapData data = new EventMapData();
        data.page_type = "login";
        data.page_name = "登录页";
        data.cli_res_type = "show";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("login_type", String.valueOf(loginType));
        data.ext = map;
        Util.showEvent(data);
    }

    /**
     * isAgree is sent as decimal text, with login_type fixed at 0.
     */
    public static void reportLoginClick(int isAgree) {
        EventMapData data = new EventMapData();
        data.page_type = "login";
        data.page_name = "登录页";
        data.cli_res_type = "login";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("login_type", "0");
        map.put("is_agree", String.valueOf(isAgree));
        data.ext = map;
        Util.clickEvent(data);
    }

    /**
     * Agreement and privacy taps also carry a window block type and name.
     */
    public static void reportAgreementClick(int loginType) {
        EventMapData data = new EventMapData();
        data.page_type = "login";
        data.page_name = "登录页";
        data.cli_res_type = "agreement";
        data.block_type = "window";
        data.block_name = "登录权限弹窗";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("login_type", String.valueOf(loginType));
        data.ext = map;
        Util.clickEvent(data);
    }

    public static void reportPrivacyClick(int loginType) {
        EventMapData data = new EventMapData();
        data.page_type = "login";
        data.page_name = "登录页";
        data.cli_res_type = "privacy";
        data.block_type = "window";
        data.block_name = "登录权限弹窗";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("login_type", String.valueOf(loginType));
        data.ext = map;
        Util.clickEvent(data);
    }

    /**
     * The type string is sent exactly as given, unlike the int-based methods.
     */
    public static void reportLoginTypeClick(String type) {
        EventMapData data = new EventMapData();
        data.page_type = "login";
        data.page_name = "登录页";
        data.cli_res_type = "login";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("login_type", type);
        data.ext = map;
        Util.clickEvent(data);
    }

    /**
     * Sends bind_type instead of login_type.
     */
    public static void reportThirdLoginClick(String bindType) {
        EventMapData data = new EventMapData();
        data.page_type = "login";
        data.page_name = "登录页";
        data.cli_res_type = "third_login";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("bind_type", bindType);
        data.ext = map;
        Util.clickEvent(data);
    }

    /**
     * login_type is fixed at 0 here and at 1 for the get-password tap.
     */
    public static void reportGetCodeClick() {
        EventMapData data = new EventMapData();
        data.page_type = "login";
        data.page_name = "登录页";
        data.cli_res_type = "get_code";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("login_type", "0");
        data.ext = map;
        Util.clickEvent(data);
    }

    public static void reportGetPasswordClick() {
        EventMapData data = new EventMapData();
        data.page_type = "login";
        data.page_name = "登录页";
        data.cli_res_type = "get_password";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("login_type", "1");
        data.ext = map;
        Util.clickEvent(data);
    }

    public static void reportAgreeClick() {
        EventMapData data = new EventMapData();
        data.page_type = "login";
        data.page_name = "登录页";
        data.cli_res_type = "argee";
        data.block_type = "window";
        data.block_name = "登录权限弹窗";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("login_type", "0");
        data.ext = map;
        Util.clickEvent(data);
    }

    public static void reportCancelClick() {
        EventMapData data = new EventMapData();
        data.page_type = "login";
        data.page_name = "登录页";
        data.cli_res_type = "cancel";
        data.block_type = "window";
        data.block_name = "登录权限弹窗";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("login_type", "0");
        data.ext = map;
        Util.clickEvent(data);
    }

    /**
     * Change-password events use their own page type and name, and put the type under the key
     * type.
     */
    public static void reportChangePasswordShow(int type) {
        EventMapData data = new EventMapData();
        data.page_type = "change_password";
        data.page_name = "修改密码";
        data.cli_res_type = "show";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(type));
        data.ext = map;
        Util.showEvent(data);
    }

    /**
     * Sent as a click event, though it records a success.
     */
    public static void reportChangePasswordSuccess(int type) {
        EventMapData data = new EventMapData();
        data.page_type = "change_password";
        data.page_name = "修改密码";
        data.cli_res_type = "change_success";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("type", String.valueOf(type));
        data.ext = map;
        Util.clickEvent(data);
    }
}
