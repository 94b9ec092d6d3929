/*
 * Drives a login screen from several entry points: password, mobile code, one-click token, and QQ,
 * WeChat or Weibo sign-in through helper objects. Each entry point starts progress on the view,
 * records a numeric login type through processCurrentLoginType, reports statistics, then starts
 * the attempt. Network logins subscribe to ApiClient calls bound to the activity lifecycle and
 * parse the JSON reply into a UserAccount. Helper logins report back through mLoginListener. Both
 * paths end in handleLoginSucc, which saves the session and notifies the view, or in
 * handleLoginFailed, which builds a LoginError or opens a verification screen. onDestroy nulls the
 * view and context, so callbacks check them for null before use.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Base64;

import com.wellatro.account.api.request.GetMobileCodeRequest;
import com.wellatro.account.api.request.MobileFastLoginRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.network.QueryMap;
import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaMobileVerifyActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public abstract class LoginPresenter2 implements LoginView {

    public static String TAG = "LoginPresenter";

    /**
     * Helper for the password or third-party attempt in progress. Each such login replaces it, and
     * handleLoginFailed reads it to decide whether to clear the logging-in flag.
     */
    public BaseLoginPresenter mAccUtil;

    /**
     * Verification code passed to each login helper and to the mobile fast-login request. It is
     * set through setVcode and cleared in onDestroy.
     */
    public String mVcode;
    public Handler mHandler;
    public Activity mContext;
    public String requestPosition = NormalLoginPosition.UNKNOW.position;

    public String currentChooseMobileLoginType = "choose_mobile_fast_login_type";
    /**
     * Numeric type of the latest attempt, written only through processCurrentLoginType.
     * handleLoginSucc reports it, and isPasswordLoginWay reads it to flag password failures.
     */
    public int currentLoginType = 0;
    public LoginView2 mLoginView;
    public IntentCallback onLoginStateListener;
    public LoginObserver presenterObserver;

    /**
     * Account the login service held when this presenter was built, captured before any new login
     * saves a session.
     */
    public final HipuAccount oldAcc;
    public String mPasswordOrCaptcha;
    /**
     * Static, so it is shared by every instance. Each constructor replaces it with a new
     * CompositeDisposable, and the static attemptFMAgent adds to whichever one is current at that
     * moment.
     */
    public static CompositeDisposable mCompositeDisposable;
    /**
     * Receives results from the login helpers and routes them into the same success and failure
     * handling the network logins use. onLoginComplete only re-enables the login button, and it
     * copies mLoginView into a local so onDestroy cannot null it between the check and the call.
     */
    public LoginCallback2 mLoginListener = new LoginCallback2() {
        @Override
        public void onLoginSuccess(AccountCookie cookie) {
            handleLoginSucc(cookie);
        }

        @Override
        public void onLoginFail(int reason, String message) {
            handleLoginFailed(reason, message);

        }

        @Override
        public void onLoginComplete() {
            LoginView2 view = mLoginView;
            if (view != null) {
                view.showProgressEnableLoginButton(false);
            }
        }
    };


    /**
     * Posts a report for a finished login with the app id, current user id, a device token, the
     * distribution channel and the given type. The request runs on the io scheduler, its result is
     * ignored and any error is only logged. The disposable joins the shared composite so onDestroy
     * can cancel it. onMobileFastLogin and onJVerificationLogin call it with 9 and 10, each right
     * after handleLoginSucc.
     */
    public static void attemptFMAgent(int loginType) {
        QueryMap map = QueryMap.newInstance();
        map.putSafety("appid", AppIdProvider.getAppId());
        map.putSafety("userid", String.valueOf(UserDataStore.getInstance().getAccount().userId));
        map.putSafety("opt", "login");
        map.putSafety("fmAgentToken", DeviceUtils.getFmAgentToken());
        map.putSafety("distributionChannel", ChannelUtils.getChannelName());
        map.putSafety("loginType", loginType);
        Disposable disposable = ApiClient.create(AccountApi.class).reportAntiCheatingRisk(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils3.logException(throwable);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public LoginPresenter2(Activity context, LoginView2 loginView, String from) {
        this.mContext = context;
        this.mLoginView = loginView;
        // An empty or null origin falls back to the UNKNOW position, which reportRequestPosition
        // later turns into null.
        requestPosition = TextUtils.isEmpty(from) ? NormalLoginPosition.UNKNOW.position : from;
        oldAcc = ServiceLocator.get(LoginService.class).getAccount();
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Turns an error into a (code, message) pair. An ApiException gives its own code and message,
     * and a NetworkException gives its code with an empty message. Anything else gives -1 with an
     * empty message, so a bare IllegalStateException yields (-1, "").
     */
    private Pair<Integer, String> getErrorMsgFromThrowable(Throwable e) {
        int reason = 0;
        String message = "";
        if (e instanceof ApiException) {
            reason = ((ApiException) e).errorCode;
            message = e.getMessage();
        } else if (e instanceof NetworkException) {
            reason = ((NetworkException) e).errorCode;
        } else {
            reason = -1;
        }
        return new Pair<>(reason, message);
    }

    /**
     * Packs the code, message and password-login flag into a LoginError for the view, and does
     * nothing once the view has been released.
     */
    private void handleFailedLogin(int errorCode, String message, boolean isLoginType) {
        if (mLoginView != null) {
            LoginError error = new LoginError.GuestResultBuilder()
                    .setErrorCode(errorCode)
                    .setMessage(message)
                    .setPasswordLogin(isLoginType)
                    .build();
            mLoginView.handleLoginFailed(error);
        }
    }

    /**
     * Shared failure path for helper callbacks and network errors. A guest helper leaves the
     * logging-in flag alone, and every other case clears it. Code 247 opens the mobile
     * verification screen with the server message and the state listener instead of the view's
     * error handling, but only while the activity reference is still set.
     */
    private void handleLoginFailed(int reason, String message) {
        if (!(mAccUtil instanceof GuestLoginHelper)) {
            SessionManager.getInstance().clearLoggingIn();
        }
        if (reason == 247 && mContext != null) {
            WeMediaMobileVerifyActivity.launch(mContext, message, onLoginStateListener);

        } else {
            handleFailedLogin(reason, message, isPasswordLoginWay());
        }
    }

    /**
     * Shared success path. It clears the logging-in flag, reports event 87 and a named
     * loginSuccess event tagged with currentLoginType, and records that type on the login service.
     * It then saves the session from the cookie, and only after that tells the view the login has
     * finished.
     */
    private void handleLoginSucc(AccountCookie cookie) {

        SessionManager.getInstance().clearLoggingIn();
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(87);
        builder.setLoginType(currentLoginType);
        builder.setPage(22);
        builder.addParams(reportRequestPosition());
        builder.report();

        ServiceLocator.get(LoginService.class).setCount(currentLoginType);

        AnalyticsReporter.reportNamedEvent(null, "loginSuccess", String.valueOf(currentLoginType));

        ServiceLocator.get(LoginService.class).saveSession(cookie);

        if (mLoginView != null) {
            mLoginView.handleLoginFinish();
        }
    }

    /**
     * True only for the two types onPasswordLogin sets: 7 for an email address and 6 for any other
     * user name. The result travels into LoginError as the password-login flag.
     */
    private boolean isPasswordLoginWay() {
        return 7 == currentLoginType || 6 == currentLoginType;
    }

    /**
     * Builds the password helper on a background thread and hands it the account. The helper gets
     * hashPassword of the raw password, while the account carries hashCredentials of the
     * lower-cased user name and the password; userName itself keeps its original case. The result
     * comes back through mLoginListener. Nothing happens when mContext is null, as it is after
     * onDestroy.
     */
    public void attemptPasswordLogin(final String username, final String password) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    mPasswordOrCaptcha = password;
                    mAccUtil = new PasswordLoginHelper(mContext, HashUtil3.hashPassword(mPasswordOrCaptcha));
                    mAccUtil.setListener(mLoginListener);
                    mAccUtil.setVcode(mVcode);
                    HipuAccount account = new HipuAccount();
                    account.userName = username;
                    account.loginType = 1;
                    account.password = (HashUtil3.hashCredentials(account.userName.toLowerCase(), mPasswordOrCaptcha));
                    mAccUtil.onAccountReady(account);
                }
            }
        });
    }

    /**
     * Releases references so late callbacks find no view or context. clear() disposes pending
     * requests but leaves the composite usable, so a later attemptFMAgent can still add to it.
     */
    @Override
    public void onDestroy() {
        mLoginView = null;
        mVcode = null;
        if (onLoginStateListener != null) {
            onLoginStateListener = null;
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        mContext = null;
    }

    /**
     * Requests a login code for the mobile number, with the call bound to the activity lifecycle.
     * On success the observer and then the view receive (0, ""). On failure both receive the
     * extracted code and message, and the view also gets the number so it can show it again.
     */
    @Override
    public void onGetMobileCaptcha(final String mobile, String countryCode) {
        GetMobileCodeRequest request = new GetMobileCodeRequest(countryCode, mobile);
        LoginLogger.logLoginStart("Get_Mobile_Captcha");
        ApiClient.create(AccountApi.class).getMobileLoginCode(request, !AppFlags.isDebuggable())
                .compose(RxTransformers.bindToLifecycle(mContext))
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean emptyBean) {
                        LoginLogger.logLoginSuccess("Get_Mobile_Captcha");
                        if (presenterObserver != null) {
                            presenterObserver.onCaptchaSucceeded(0, "");
                        }

                        LoginView2 tempPresenterView = mLoginView;
                        if (tempPresenterView != null) {
                            tempPresenterView.handleGetMobileCaptchaSuccess(0, "");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoginLogger.logLoginFail("Get_Mobile_Captcha", e);
                        Pair<Integer, String> errorMsg = getErrorMsgFromThrowable(e);
                        if (presenterObserver != null) {
                            presenterObserver.onCaptchaFailed(errorMsg.first, errorMsg.second);
                        }
                        LoginView2 tempPresenterView = mLoginView;
                        if (tempPresenterView != null) {
                            tempPresenterView.handleGetMobileCaptchaFail(errorMsg.first, errorMsg.second, mobile);
                        }
                    }
                });
    }

    /**
     * Logs in with a mobile number and the code the user received. The type is set to 9 first, and
     * the statistics and analytics events go out only while a view is attached. The JSON reply is
     * parsed into a UserAccount, and a reply without an account is handled as a failure with code
     * -1.
     */
    @Override
    public void onMobileFastLogin(String mobile, String captcha) {
        if (mLoginView != null) {
            mLoginView.loginStart();
        }

        processCurrentLoginType(9);

        if (mLoginView != null) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(81);
            builder.addParams(reportRequestPosition());
            builder.setPage(22);
            builder.setLoginType(9);
            builder.report();

            AnalyticsReporter.reportLogin(null, "fast_mobile_login", requestPosition);
        }

        // Sends the current verification code along with the number and the received code.
        MobileFastLoginRequest request = new MobileFastLoginRequest(mobile, captcha, mVcode);
        LoginLogger.logLoginStart("Mobile");
        ApiClient.create(AccountApi.class).fastLoginMobile(request, !AppFlags.isDebuggable())
                .compose(RxTransformers.bindToLifecycle(mContext))
                .map(new Function<JSONObject, UserAccount>() {
                    @Override
                    public UserAccount apply(JSONObject jsonObject) throws Exception {
                        UserAccount userAccount = new UserAccount();
                        userAccount.parseFromJson(jsonObject);
                        return userAccount;
                    }
                })
                .subscribe(new ResultObserver2<UserAccount>() {
                    @Override
                    public void onSuccess(UserAccount account) {
                        if (account.getAccount() == null) {
                            LoginLogger.logLoginFail("Mobile");
                            handleLoginFailed(-1, "");
                        } else {
                            LoginLogger.logLoginSuccess("Mobile");
                            if (presenterObserver != null) {
                                presenterObserver.onMobileLoginSucceeded(0, "");
                            }

                            AccountCookie cookie = AccountCookie.newBuilder(account.getAccount(), account.getCookie()).build();
                            handleLoginSucc(cookie);
                            // Runs only after handleLoginSucc has saved the session for the new
                            // account.
                            attemptFMAgent(9);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoginLogger.logLoginFail("Mobile", e);
                        Pair<Integer, String> error = getErrorMsgFromThrowable(e);
                        if (presenterObserver != null) {
                            presenterObserver.onMobileLoginFailed(error.first, error.second);
                        }
                        handleLoginFailed(error.first, error.second);
                    }

                    // Once the stream completes, re-enables the login button and clears the
                    // logging-in flag.
                    @Override
                    public void onComplete() {
                        LoginView2 tempPresenterView = mLoginView;
                        if (tempPresenterView != null) {
                            tempPresenterView.showProgressEnableLoginButton(false);
                        }
                        SessionManager.getInstance().clearLoggingIn();
                    }
                });
    }

    /**
     * One-click login with a token from a verification service. The token is Base64-encoded
     * without line wrapping and sent with the app key and region code. When a callback is given,
     * it hears success or failure before the shared handlers run. The statistics event carries its
     * own type, 10, and is sent before processCurrentLoginType records that type.
     */
    public void onJVerificationLogin(String token, OneClickLoginCallback callback) {
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(81);
        builder.setPage(22);
        builder.setLoginType(10);
        // Prefixes the origin with profileOneClickSDK: and substitutes UNKNOW when no position is
        // set, so this event always has a startloginfrom value.
        builder.addParam("startloginfrom", "profileOneClickSDK:" + (requestPosition == null ? NormalLoginPosition.UNKNOW.position : requestPosition));
        builder.report();

        processCurrentLoginType(10);

        AnalyticsReporter.reportLogin(null, "jiguang_login", requestPosition);
        LoginLogger.logLoginStart("JVerification");
        ApiClient.create(AccountApi.class).loginMobileByAurora(AppIdProvider.getAppId(), true, new String(Base64.encode(token.getBytes(), Base64.NO_WRAP)), DeviceInfoUtil2.getAppKey(), DeviceInfoUtil2.getRegionCode(), !AppFlags.isDebuggable())
                .compose(RxTransformers.bindToLifecycle(mContext))
                .map(new Function<JSONObject, UserAccount>() {
                    @Override
                    public UserAccount apply(JSONObject jsonObject) throws Exception {
                        UserAccount userAccount = new UserAccount();
                        userAccount.parseFromJson(jsonObject);
                        return userAccount;
                    }
                })
                .subscribe(new ResultObserver2<UserAccount>() {
                    @Override
                    public void onSuccess(UserAccount account) {
                        if (account.getAccount() == null) {
                            if (callback != null) {
                                callback.onFailure("");
                            }
                            LoginLogger.logLoginFail("JVerification");
                            handleLoginFailed(-1, "");
                        } else {
                            LoginLogger.logLoginSuccess("JVerification");
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            AccountCookie cookie = AccountCookie.newBuilder(account.getAccount(), account.getCookie()).build();
                            handleLoginSucc(cookie);
                            attemptFMAgent(10);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoginLogger.logLoginFail("JVerification", e);
                        Pair<Integer, String> error = getErrorMsgFromThrowable(e);
                        LogUtils3.verbose("Login", "reason:" + error.first + ",message:" + error.second);
                        if (callback != null) {
                            callback.onFailure(error.second);
                        }
                        handleLoginFailed(error.first, error.second);
                    }

                    @Override
                    public void onComplete() {
                        LoginView2 tempPresenterView = mLoginView;
                        if (tempPresenterView != null) {
                            tempPresenterView.showProgressEnableLoginButton(false);
                        }
                        SessionManager.getInstance().clearLoggingIn();
                    }
                });
    }

    @Override
    public void start() {

    }

    @Override
    public boolean startActivity(Activity from, Intent intent) {
        return false;
    }

    @Override
    public void onActivityForResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onPasswordLogin(String username, String password) {
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        AnalyticsReporter.reportLogin(null, "wellatro", requestPosition);

        boolean isEmailLogin = username.contains("@");

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(81);
        builder.addParams(reportRequestPosition());
        builder.setPage(22);
        builder.setLoginType(isEmailLogin ? 7 : 6);
        builder.report();

        if (isEmailLogin) {
            processCurrentLoginType(7);
        } else {
            processCurrentLoginType(6);
        }

        attemptPasswordLogin(username, password);
    }


    /**
     * Starts QQ sign-in through its helper and does nothing once the context is gone. The result
     * arrives through mLoginListener. The helper is stored in mAccUtil for the check in
     * handleLoginFailed, and the type is set to 2 after the helper has started.
     */
    @Override
    public void onQQLogin() {
        if (mContext == null) {
            return;
        }
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        QqLoginHandler qqLoginHandler = new QqLoginHandler(mContext);
        qqLoginHandler.setListener(mLoginListener);
        qqLoginHandler.setVcode(mVcode);
        qqLoginHandler.startQqLogin();
        mAccUtil = qqLoginHandler;

        processCurrentLoginType(2);

        AnalyticsReporter.reportLogin(null, "qq", requestPosition);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(81);
        builder.addParams(reportRequestPosition());
        builder.setPage(22);
        builder.setLoginType(2);
        builder.report();
    }

    /**
     * Second one-click flow, sending the given token with the app secret from the share
     * configuration. It uses type 9 and the same analytics label as onMobileFastLogin. Unlike that
     * flow and onJVerificationLogin, it writes no LoginLogger entries and sends no attemptFMAgent
     * report.
     */
    public void onUMCFastLogin(String token, OneClickLoginCallback callback) {
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        processCurrentLoginType(9);

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(81);
        builder.addParams(reportRequestPosition());
        builder.setPage(22);
        builder.setLoginType(9);
        builder.report();

        AnalyticsReporter.reportLogin(null, "fast_mobile_login", requestPosition);
        ApiClient.create(AccountApi.class).
                loginMobileByCmcc(AppIdProvider.getAppId(), true, ShareManager.getInstance().getConfig().getAppSecret(), token,
                        DeviceInfoUtil2.getRegionCode(), !AppFlags.isDebuggable())
                .compose(RxTransformers.bindToLifecycle(mContext))
                .map(new Function<JSONObject, UserAccount>() {
                    @Override
                    public UserAccount apply(JSONObject jsonObject) throws Exception {
                        UserAccount userAccount = new UserAccount();
                        userAccount.parseFromJson(jsonObject);
                        return userAccount;
                    }
                })
                .subscribe(new ResultObserver2<UserAccount>() {
                    @Override
                    public void onSuccess(UserAccount account) {
                        if (account.getAccount() == null) {
                            if (callback != null) {
                                callback.onFailure("");
                            }
                            handleLoginFailed(-1, "");
                        } else {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                            AccountCookie cookie = AccountCookie.newBuilder(account.getAccount(), account.getCookie()).build();
                            handleLoginSucc(cookie);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Pair<Integer, String> error = getErrorMsgFromThrowable(e);
                        if (callback != null) {
                            callback.onFailure(error.second);
                        }
                        handleLoginFailed(error.first, error.second);
                    }

                    @Override
                    public void onComplete() {
                        LoginView2 tempPresenterView = mLoginView;
                        if (tempPresenterView != null) {
                            tempPresenterView.showProgressEnableLoginButton(false);
                        }
                        SessionManager.getInstance().clearLoggingIn();
                    }
                })
        ;

    }

    /**
     * Starts WeChat sign-in. Here the type is set to 3 and statistics are reported before the
     * helper starts, while the QQ and Weibo flows start their helper first.
     */
    @Override
    public void onWeChatLogin() {
        if (mContext == null) {
            return;
        }
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        LogUtils3.info(TAG, "onWeChatLogin");
        processCurrentLoginType(3);
        AnalyticsReporter.reportLogin(null, "weixin", requestPosition);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(81);
        builder.addParams(reportRequestPosition());
        builder.setPage(22);
        builder.setLoginType(3);
        builder.report();
        WeChatLoginHandler wxLoginHandler = new WeChatLoginHandler(mContext);
        wxLoginHandler.setListener(mLoginListener);
        mAccUtil = wxLoginHandler;
        wxLoginHandler.setVcode(mVcode);
        wxLoginHandler.startWeChatLogin(new SelectionCallback() {
            @Override
            public void onSuccess(@NonNull SelectionItem item, @NonNull WeChatUserInfo userInfo) {
            }

            // onError and onCancel only re-enable the button. The actual outcome arrives
            // through mLoginListener.
            @Override
            public void onError(String type) {
                LoginView2 tempPresenterView = mLoginView;
                if (tempPresenterView != null) {
                    tempPresenterView.showProgressEnableLoginButton(false);
                }
            }

            @Override
            public void onCancel() {
                LoginView2 tempPresenterView = mLoginView;
                if (tempPresenterView != null) {
                    tempPresenterView.showProgressEnableLoginButton(false);
                }
            }
        });
    }

    /**
     * Weibo sign-in follows the same order as onQQLogin: start the helper, store it in mAccUtil,
     * then set the type to 4 and report.
     */
    @Override
    public void onWeiboLogin() {
        if (mContext == null) {
            return;
        }
        if (mLoginView != null) {
            mLoginView.loginStart();
        }
        WeiboLoginHelper weiboLoginHandler = new WeiboLoginHelper(mContext);
        weiboLoginHandler.setListener(mLoginListener);
        weiboLoginHandler.setVcode(mVcode);
        weiboLoginHandler.startLogin(0);
        mAccUtil = weiboLoginHandler;

        processCurrentLoginType(4);

        AnalyticsReporter.reportLogin(null, "weibo", requestPosition);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(81);
        builder.addParams(reportRequestPosition());
        builder.setPage(22);
        builder.setLoginType(4);
        builder.report();
    }

    /**
     * Stores the type and resets the login prompt in app settings for any type except 1. No entry
     * point here passes 1, so each attempt resets the prompt.
     */
    public void processCurrentLoginType(int loginType) {
        currentLoginType = loginType;
        if (1 == currentLoginType) {
            return;
        }
        AppSettings.getInstance().resetLoginPrompt();
    }


    @Override
    public boolean needSpecialLogin() {
        return true;
    }

    /**
     * Returns the origin under startloginfrom, or null when the origin is empty or matches UNKNOW
     * or RESET_ERROR_ACCOUNT, ignoring case.
     */
    @Override
    public ContentValues reportRequestPosition() {
        if (!TextUtils.isEmpty(requestPosition)
                && !NormalLoginPosition.UNKNOW.getPosition().equalsIgnoreCase(requestPosition)
                && !NormalLoginPosition.RESET_ERROR_ACCOUNT.getPosition().equalsIgnoreCase(requestPosition)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("startloginfrom", requestPosition);
            return contentValues;
        }
        return null;
    }

    /**
     * Stores the last mobile number in the activity's private preferences after dropping a leading
     * "86", so "86123" becomes "123" and "123" stays as is. Empty input is ignored, and nothing is
     * saved once the context is gone; apply writes in the background.
     */
    @Override
    public void saveMobileNumberInfo(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        if (mobile.startsWith("86")) {
            mobile = mobile.substring(2);
        }

        if (mContext != null) {
            SharedPreferences sharedPreferences = mContext.getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("lastMobile", mobile);
            editor.apply();
        }
    }

    @Override
    public void setCurrentChooseMobileLoginWay(String way) {
        this.currentChooseMobileLoginType = way;
    }

    public void setLoginListener(IntentCallback callback) {
        this.onLoginStateListener = callback;
    }

    public void setPresenterObserver(LoginObserver observer) {
        this.presenterObserver = observer;
    }

    @Override
    public void setPresenterView(LoginView2 presenterView) {
        this.mLoginView = presenterView;
    }

    @Override
    public void setRequestPosition(String pos) {
        this.requestPosition = pos;
    }

    @Override
    public void setVcode(String vcode) {
        this.mVcode = vcode;
    }

    /**
     * Optional listener for the mobile code and mobile fast-login steps. Success calls receive (0,
     * ""), and failure calls receive the code and message extracted from the error.
     */
    public interface LoginObserver {
        void onCaptchaFailed(int error_code, String msg);

        void onCaptchaSucceeded(int error_code, String msg);

        void onMobileLoginFailed(int error_code, String msg);

        void onMobileLoginSucceeded(int error_code, String msg);
    }
}
