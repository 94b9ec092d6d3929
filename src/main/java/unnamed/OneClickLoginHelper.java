/*
 * Drives one-tap phone login and phone binding through the JVerification SDK, and ends the request
 * or falls back to ordinary bind screens when one-tap is unavailable. The check methods
 * checkOneClickLogin and oneClickBind first test availability and the one-second throttle. They
 * then pre-login, and on code 7000 they open PhoneLoginActivity with the security number and
 * operator. The auth methods oneClickLogin, bindMobile and fetchLoginResult call loginAuth and
 * route the token to a presenter or to the account API. The single instance shares the loading
 * dialog and the in-progress flag across all of these paths, and the last-request time is shared
 * statically.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.PhoneLoginActivity;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.guide.newuser.presentation.CreateGuestPresenter;
import com.wellatro.news.ui.settings.bindMobile.Bean.BindMobileInfo;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.jg.LightJGBindActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import org.json.JSONObject;

public class OneClickLoginHelper {
    private static final String TAG = "sy2";
    /**
     * Built lazily by getInstance. The second null check inside the lock stops two racing first
     * callers from each building an instance.
     */
    private static OneClickLoginHelper instance;

    /**
     * Set before the SDK init call, so an init that fails or throws is not retried by later
     * initSdk calls.
     */
    private boolean sdkInitialized = false;
    /**
     * One dialog is reused across showLoading calls until hideLoading dismisses it and drops the
     * reference.
     */
    private YdLoadingDialog loadingDialog;
    /**
     * Set by requestAuth and bindMobile and cleared at the start of each loginAuth callback. While
     * it is set, isLoginBlocked rejects new requests even after the one-second window.
     */
    private boolean loginInProgress; //是否在登录中
    /**
     * Static, so the throttle spans every caller. Starting at zero lets the first request through,
     * because any current time is far past it.
     */
    private static long lastRequestTime = 0;

    public static OneClickLoginHelper getInstance() {
        if (instance == null) {
            synchronized (OneClickLoginHelper.class) {
                if (instance == null) {
                    instance = new OneClickLoginHelper();
                }
            }
        }
        return instance;
    }

    /**
     * All three conditions must hold, and they are checked in order. When nr1.c() is false, the
     * SDK is never queried.
     */
    public boolean isOneClickAvailable(Context context) {
        return nr1.c() && JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(context);
    }

    /**
     * Auth step of one-tap login: it shows the loading dialog, calls loginAuth and hands the
     * result to a LoginPresenter. A null or invalid request is ignored.
     */
    public void oneClickLogin(LoginDialogRequest loginRequest) {
        if (loginRequest == null || !loginRequest.isValid()) {
            return;
        }
        Activity activity = loginRequest.getActivity();
        NormalLoginPosition loginPosition = loginRequest.getLoginPosition();
        IntentCallback callback = loginRequest.getCallback();

        showLoading(activity, "正在登录...");
        // With no position set, the presenter's tag falls back to NormalLoginPosition.UNKNOW,
        // giving profileOneClickSDK: followed by that position string.
        LoginPresenter loginPresenter = new LoginPresenter(activity, null, "profileOneClickSDK:"
                + (loginPosition == null ? NormalLoginPosition.UNKNOW.position : loginPosition.position));
        requestAuth(activity, (code, content, operator) -> {
            // Cleared as soon as the SDK answers, so isLoginBlocked stops reporting inLoginPrecess
            // for later requests.
            loginInProgress = false;
            LogUtils3.verbose(TAG, "code:" + code + " ,operator:" + operator);
            AnalyticsReporter.reportJiguangLogin("login", String.valueOf(code), operator, loginPosition.position);
            // Only codes 6000 and 6006 clear the pre-login cache; every other code keeps it.
            if (code == 6000 || code == 6006) {
                JVerificationInterface.clearPreLoginCache(activity);
            }

            if (code == 6000) {
                // Failure finishes both the presenter and the request. Success finishes only the
                // presenter and calls the callback with a null intent, leaving the request open.
                loginPresenter.onJVerificationLogin(content, new OneClickLoginListener() {
                    @Override
                    public void onFail(String message) {
                        hideLoading();
                        LoginFlowHelper.finish(loginPresenter);
                        LoginFlowHelper.finish(loginRequest);
                    }

                    @Override
                    public void onSuccess() {
                        hideLoading();
                        LoginFlowHelper.finish(loginPresenter);
                        if (callback != null) {
                            callback.onIntent(null);
                        }
                    }
                });
            } else {
                hideLoading();
                LoginFlowHelper.finish(loginPresenter);
                // Code 6002 leaves the request open. For the create-guest position, it clears the
                // guest presenter's weakListener and starts a cookie-position guest login. Any
                // other code finishes the request.
                if (code != 6002) {
                    LoginFlowHelper.finish(loginRequest);
                } else if (LoginConstants.CREATE_GUEST_POSITION.equalsIgnoreCase(loginPosition.position)) {
                    CreateGuestPresenter.getInstance().weakListener = null;
                    CreateGuestPresenter.getInstance().startGuestLogin(
                            new ChannelQuery(true, "", 5, GuestLoginPosition.COOKIE_POSITION.getPosition()));
                }
            }
        });
    }

    /**
     * Runs at most once per instance and only when nr1.c() is true. The init result is only
     * logged, and any exception thrown by init is swallowed.
     */
    public void initSdk(Context context) {
        if (sdkInitialized || !nr1.c()) {
            return;
        }
        sdkInitialized = true;

        JCoreInterface.setWakeEnable(context, false);
        JVerificationInterface.setDebugMode(false);
        try {
            JVerificationInterface.init(context, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String result) {
                    Log.d(TAG, "code = " + code + " msg = " + result);
                }
            });
        } catch (Exception ignore) {

        }
    }

    /**
     * Pre-login uses a 5000 timeout. The listener receives the code, content, operator and
     * security number.
     */
    public void preLogin(Activity activity, PreLoginListener listener) {
        JVerificationInterface.preLogin(activity, 5000, listener);
    }

    /**
     * Builds a request with no callback and auto-finish off, then applies the same checks as
     * checkOneClickLogin.
     */
    public void startOneClickLogin(Activity activity, @NonNull NormalLoginPosition loginPosition) {
        LoginDialogRequest.LoginDialogRequestBuilder builder = new LoginDialogRequest.LoginDialogRequestBuilder(activity, loginPosition);
        builder.setCallback(null);
        builder.setAutoFinish(false);
        LoginDialogRequest loginRequest = builder.build();
        checkOneClickLogin(loginRequest);
    }

    /**
     * An unavailable SDK reports invalid and finishes the request. A throttled request returns
     * after isLoginBlocked has reported it. Otherwise, pre-login code 7000 opens the phone login
     * screen, and any other code reports preLoginFail and finishes the request.
     */
    public void checkOneClickLogin(LoginDialogRequest loginRequest) {
        if (loginRequest == null || !loginRequest.isValid()) {
            return;
        }
        Activity activity = loginRequest.getActivity();
        NormalLoginPosition loginPosition = loginRequest.getLoginPosition();
        if (!isOneClickAvailable(activity)) {
            HashMap<String, String> extraInfo = new HashMap<>();
            extraInfo.put("description", "invalid, " + loginPosition.getPosition());
            AnalyticsReporter.reportEventWithParams(activity, "jiguang_auth_start", extraInfo);
            LoginFlowHelper.finish(loginRequest);
            return;
        }
        if (isLoginBlocked(activity, loginPosition, "")) {
            return;
        }
        LogUtils3.verboseWithTrace(TAG, "登陆页面频繁弹出", true);
        preLogin(activity, (code, content, operator, id) -> {
            Log.d(TAG, "preLogin onResult: code:" + code + " content:" + content + " securityNum:" + id + " operator:" + operator);
            if (code == 7000) {
                // start login
                startPhoneLoginActivity(activity, loginRequest, id, operator);
            } else {
                HashMap<String, String> extraInfo = new HashMap<>();
                extraInfo.put("description", "preLoginFail, " + loginPosition.getPosition());
                AnalyticsReporter.reportEventWithParams(activity, "jiguang_auth_start", extraInfo);
                LoginFlowHelper.finish(loginRequest);
            }
        });
    }


    /**
     * Auth without UI or presenter. On code 6000 the token goes to getPhoneByAurora along with the
     * app id, guest device id and IMEI. The callback then gets the response JSON text, an
     * ApiException's content, or an empty string for any other error or code.
     */
    public void fetchLoginResult(Activity activity, ResultCallback callback) {
        requestAuth(activity, (code, content, operator) -> {
            LogUtils3.verbose(TAG, "code:" + code + " ,operator:" + operator);
            loginInProgress = false;
            if (code == 6000 || code == 6006) {
                JVerificationInterface.clearPreLoginCache(activity);
            }

            if (code == 6000) {
                // NO_WRAP keeps the Base64 token on one line. A long token therefore gets no
                // newline every 76 characters, as the default flag would add.
                ApiClient.create(AccountApi.class).getPhoneByAurora(AppIdProvider.getAppId(), new String(Base64.encode(content.getBytes(), Base64.NO_WRAP)), DeviceInfoUtil2.getAppKey(), DeviceInfoUtil2.getRegionCode(), !AppFlags.isDebuggable())
                        .compose(RxTransformers.lifecycle(activity))
                        .subscribe(new SafeObserver<JSONObject>() {
                            @Override
                            public void onData(@NonNull JSONObject data) {
                                callback.onResult2(data.toString());
                            }

                            @Override
                            public void onFail(Throwable e) {
                                if (e instanceof ApiException) {
                                    callback.onResult2(((ApiException) e).content);
                                } else {
                                    callback.onResult2("");
                                }
                            }

                            @Override
                            public void onFinished() {
                            }
                        });
            } else {
                callback.onResult2("");
            }
        });
    }

    /**
     * Throttles one-tap attempts and reports each outcome as a jiguang_auth_start event. For
     * example, with lastRequestTime at 10000, a call at 10600 is blocked as timeNotAllow. A call
     * at 11000 passes when no auth is in progress and moves lastRequestTime to 11000. If an auth
     * is still running at 11000, the call is blocked as inLoginPrecess.
     */
    private boolean isLoginBlocked(Activity activity, NormalLoginPosition loginPosition, String preTag) {
        // A null preTag becomes empty, so the description never starts with the text null.
        if(TextUtils.isEmpty(preTag)) {
            preTag = "";
        }

        HashMap<String, String> extraInfo = new HashMap<>();
        // 获取自上次成功弹出登陆页面到现在的时间间隔
        long time = System.currentTimeMillis();
        String suffix;
        if (time - lastRequestTime >= 1000 && !loginInProgress) {
            suffix = "start, " + loginPosition.getPosition();
            extraInfo.put("description", preTag + suffix);
            AnalyticsReporter.reportEventWithParams(activity, "jiguang_auth_start", extraInfo);
            // Only a passing request moves the window. Blocked calls leave it alone, so repeated
            // taps cannot keep pushing it forward.
            lastRequestTime = time;
        } else {
            if (time - lastRequestTime < 1000) {
                suffix = "timeNotAllow, " + loginPosition.getPosition();
            } else {
                suffix = "inLoginPrecess, " + loginPosition.getPosition();
            }
            extraInfo.put("description", preTag + suffix);
            AnalyticsReporter.reportEventWithParams(activity, "jiguang_auth_start", extraInfo);
            return true;
        }
        return false;
    }

    private void startPhoneLoginActivity(Activity activity, LoginDialogRequest request, String secNumber, String operatorKey) {
        // The request reaches PhoneLoginActivity through a static setter, while the security
        // number and operator travel as intent extras.
        PhoneLoginActivity.setLoginRequest(request);
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.putExtra("security_number", secNumber);
        intent.putExtra("operator_key", operatorKey);
        activity.startActivity(intent);
    }

    /**
     * The flag is raised before loginAuth, so overlapping attempts are blocked until the callback
     * clears it.
     */
    private void requestAuth(Activity activity, VerifyListener verifyListener) {
        loginInProgress = true;
        JVerificationInterface.loginAuth(activity, 5000, verifyListener);
    }

    /**************** bind *****************/

    public void bindMobile(LoginRequest bindRequest) {
        // A null or invalid request is ignored. Otherwise a non-empty token from code 6000 goes to
        // BindMobilePresenter, whose listener ends the flow.
        if (bindRequest == null || !bindRequest.isValid()) {
            return;
        }
        Activity activity = bindRequest.getActivity();
        NormalLoginPosition loginPosition = bindRequest.getLoginPosition();
        BindCallback callback = bindRequest.getListener();

        showLoading(activity, "正在绑定...");
        loginInProgress = true;
        // A one-slot array lets the auth lambda store the token for the success listener, which
        // puts it into BindMobileInfo as the mobile number.
        String[] cachedToken = new String[1];
        BindMobilePresenter bindMobilePresenter = new BindMobilePresenter(null, loginPosition.getPosition());
        bindMobilePresenter.setListener(new BindMobileHelper.BindMobileListener() {
            // A non-null reward opens the light bind screen with the cached token and the reward
            // message, and passes the caller's callback on. A null reward ends the flow with no
            // callback.
            @Override
            public void onBindSuccess(CoinReward coinReward) {
                hideLoading();
                LoginFlowHelper.finish(bindMobilePresenter);
                if (coinReward == null) {
                    return;
                }
                BindMobileInfo.BindMobileInfoBuilder builder = new BindMobileInfo.BindMobileInfoBuilder();
                builder.setMobileNumber(cachedToken[0]);
                builder.setOtherBindAccName(coinReward.getMessage());

                LightJGBindActivity.LightJgBindLauncher launcher =
                        new LightJGBindActivity.LightJgBindLauncher(activity, loginPosition, builder.build());
                launcher.setCallback(callback);
                launcher.start();
            }


            @Override
            public void onCoinChecked(CoinReward coinReward) {
                hideLoading();
                LoginFlowHelper.finish(bindMobilePresenter);
                if (coinReward == null) {
                    return;
                }
                // The count is the result code: zero means the bind succeeded, any other count is
                // an error code. A null callback is ignored in both cases.
                if (coinReward.getCount() == 0) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    return;
                }

                if (callback != null) {
                    callback.onFailed();
                }
            }
        });
        requestAuth(activity, (code, content, operator) -> {
            LogUtils3.verbose(TAG, "code:" + code + " ,operator:" + operator);
            loginInProgress = false;
            if (code == 6000 || code == 6006) {
                JVerificationInterface.clearPreLoginCache(activity);
            }

            // Event 83 with action 111 and the starting position is reported for every auth
            // result, whatever the code.
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(83);
            eventBuilder.setAction(111);
            eventBuilder.addParam("startbindfrom", loginPosition.position);

            eventBuilder.report();
            AnalyticsReporter.reportJiguangLogin("bindMobile", String.valueOf(code), operator, loginPosition.position);

            // Code 6000 with an empty token also takes the fallback path. Code 6002 ends without a
            // bind screen, and any other code opens the normal mobile bind screen.
            if (code == 6000 && !TextUtils.isEmpty(content)) {
                cachedToken[0] = content;
                bindMobilePresenter.setLoading(content, false);
            } else {
                LoginFlowHelper.finish(bindMobilePresenter);
                hideLoading();
                if (code != 6002) {
                    LightMobileBindActivity.launchNormalBindMobile(activity, loginPosition, callback);
                }
            }
        });
    }


    /**
     * Mirrors checkOneClickLogin, but where login would finish the request, binding opens the
     * normal mobile bind screen. This happens both when one-tap is unavailable and when pre-login
     * returns anything other than 7000.
     */
    public void oneClickBind(LoginRequest bindRequest) {
        if (bindRequest == null || !bindRequest.isValid()) {
            return;
        }
        Activity activity = bindRequest.getActivity();
        NormalLoginPosition loginPosition = bindRequest.getLoginPosition();
        if (!isOneClickAvailable(activity)) {
            HashMap<String, String> extraInfo = new HashMap<>();
            extraInfo.put("description", "bind_invalid, " + loginPosition.getPosition());
            AnalyticsReporter.reportEventWithParams(activity, "jiguang_auth_start", extraInfo);
            LightMobileBindActivity.launchNormalBindMobile(activity, loginPosition, bindRequest.getListener());
            return;
        }
        // The prefix keeps bind events apart from login ones, for example bind_start or
        // bind_timeNotAllow.
        if (isLoginBlocked(activity, loginPosition, "bind_")) {
            return;
        }
        preLogin(activity, (code, content, operator, id) -> {
            Log.e(TAG, "preLogin onResult: code:" + code + " content:" + content + " securityNum:" + id + " operator:" + operator);
            if (code == 7000) {
                startPhoneBindActivity(activity, bindRequest, id, operator);
            } else {
                HashMap<String, String> extraInfo = new HashMap<>();
                extraInfo.put("description", "preLoginFail, " + loginPosition.getPosition());
                AnalyticsReporter.reportEventWithParams(activity, "jiguang_auth_start", extraInfo);
                LightMobileBindActivity.launchNormalBindMobile(activity, loginPosition, bindRequest.getListener());
            }
        });
    }

    private void startPhoneBindActivity(Activity activity, LoginRequest request, String secNumber, String operatorKey) {
        // Same hand-off as startPhoneLoginActivity, but the request is stored through
        // setBindRequest.
        PhoneLoginActivity.setBindRequest(request);
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        intent.putExtra("security_number", secNumber);
        intent.putExtra("operator_key", operatorKey);
        activity.startActivity(intent);
    }

    /**
     * The dialog is created for the activity passed while none exists. The text is updated either
     * way, and the dialog is shown only if it is not showing and the activity is not finishing.
     */
    private void showLoading(Activity activity, String text) {
        if (loadingDialog == null) {
            loadingDialog = new YdLoadingDialog(activity);
        }
        loadingDialog.setText(text);
        if (loadingDialog != null && !loadingDialog.isShowing() && !activity.isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Dropping the reference makes the next showLoading build a fresh dialog for its own activity.
     */
    private void hideLoading() {
        KeyboardUtils.dismissDialog(loadingDialog);
        loadingDialog = null;
    }

    public interface ResultCallback {
        void onResult2(String result);
    }
}
