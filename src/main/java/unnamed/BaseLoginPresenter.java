/*
 * Base presenter that runs credentials or third-party login over AccountApi and reports the
 * outcome to a LoginCallback2 on the main thread. Each login builds a request and gives subclasses
 * a hook to change it. The request goes through retry, io-to-main scheduling and activity binding,
 * and each response is zipped with data captured before the call. Results then pass through
 * handle* methods that log the outcome and call notifyLoginSuccess or notifyLoginFail. Third-party
 * failures also pass through onLoginStatus. Subclasses fill in the empty lifecycle and status
 * hooks, and they must implement onAccountReady.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.wellatro.account.api.request.CreditsLoginRequest;
import com.wellatro.account.api.request.ThirdPartyLoginRequest;
import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;
import com.wellatro.news.data.HipuAccount;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import org.json.JSONObject;

public abstract class BaseLoginPresenter {
    public Activity activity;
    public HipuAccount account;
    public ChannelQuery callback;
    public LoginCallback2 listener;
    public String vcode;

    /**
     * Snapshot of the signed-in account, taken once at construction. handleCreditsResult uses it
     * to carry local data over when the same user logs in again.
     */
    public final HipuAccount cachedAccount;
    /**
     * Passed as the first argument of RxTransformers.retry for credentials login. thirdPartySource
     * plays the same role for third-party login.
     */
    public int creditsSource = 6;
    public int thirdPartySource = 6;

    public void setVcode(final String vcode) {
        this.vcode = vcode;
    }

    public BaseLoginPresenter(Activity activity) {

        account = new HipuAccount();
        this.activity = activity;
        this.cachedAccount = ComponentRegistry.get(LoginService.class).getCurrentAccount();
    }

    /**
     * Hook applied to third-party results. The default accepts every account, so only a null
     * account fails there.
     */
    public boolean isAccountValid(HipuAccount account) {
        return true;
    }

    /**
     * On create of activity
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * On save state
     */
    public void onSaveState(Bundle state) {
    }

    /**
     * 是否应该进行登录
     */
    public boolean shouldLogin() {
        return true;
    }

    /**
     * 登录之前执行的操作
     */
    public void onBeforeLogin() {
    }

    /**
     * On start of presenter
     */
    public void onStart(Bundle savedInstanceState) {
    }

    /**
     * On resume of presenter
     */
    public void onResume(Bundle savedInstanceState) {
    }

    /**
     * 提供账号的回调
     */
    public abstract void onAccountReady(HipuAccount account);

    /**
     * On finishing current presenter
     */
    public void onFinish() {
    }

    /**
     * 账号信息更新完毕
     */
    public void onAccountUpdated(@NonNull HipuAccount account) {

    }

    /**
     * 状态回调
     */
    public void onLoginStatus(int status) {

    }

    /**
     * 第三方请求
     */
    public void onThirdPartyRequest(ThirdPartyLoginRequest request) {

    }

    /**
     * 凭据请求
     */
    public void onCreditsRequest(CreditsLoginRequest request) {
    }

    /**
     * 获取额外的参数
     */
    public String getExtraInfo(String key) {
        return null;
    }

    /**
     * Credentials login. The request is built and then passed through the onCreditsRequest hook.
     * The server JSON becomes an AccountLoader, and handleCreditsResult or handleCreditsError
     * decides what the listener hears.
     */
    public void loginWithCredits(HipuAccount userAccount, boolean syncData) {
        final CreditsLoginRequest request = buildCreditsRequest(userAccount, syncData);
        // Takes the user name and password before the call. AccountLoader.loadAccount receives
        // them next to the server response.
        final Pair<String, String> oldInfo = new Pair<>(userAccount.userName, userAccount.password);

        LoginLogger.logLoginStart("Credits");
        ApiClient.getService(AccountApi.class).loginWithCredits(request, !AppFlags.isDebuggable())
                .compose(RxTransformers.retry(creditsSource, 0))
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.bindActivity(activity))
                .zipWith(Observable.just(oldInfo), new BiFunction<JSONObject, Pair<String, String>, AccountLoader>() {
                    @Override
                    public AccountLoader apply(JSONObject object, Pair<String, String> oldInfo) throws Exception {
                        AccountLoader loader = new AccountLoader();
                        loader.loadAccount(object, oldInfo.first, oldInfo.second);
                        return loader;
                    }
                })
                .subscribe(new ResultObserver2<AccountLoader>() {
                    @Override
                    public void onSuccess(AccountLoader result) {
                        BaseLoginPresenter.this.handleCreditsResult(result);
                        // Credentials login always passes 6 here. The third-party path passes the
                        // caller's sourceType instead.
                        LoginPresenter2.attemptFMAgent(6);
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        BaseLoginPresenter.this.handleCreditsError(exception);
                    }
                });
    }

    /**
     * Third-party login. The request carries the sid, access token, id and expiry from
     * userAccount, plus extra info looked up through getExtraInfo, and it always asks for account
     * data sync.
     */
    public void loginWithThirdParty(HipuAccount userAccount, final int sourceType) {
        final ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(userAccount.sid, userAccount.accessToken, userAccount.thirdPartyId, userAccount.expiresIn)
                .syncAccountData(true)
                .setThirdPartyExtraInfo(getExtraInfo(userAccount.extraInfoKey))
                .setVcode(vcode);

        // The hook runs before the token is built, so any change it makes to "expires_in" on the
        // request ends up in the token.
        onThirdPartyRequest(request);

        // The token is built once here and attached to whatever account the server returns.
        final HipuAccount.ThirdPartyToken token = buildThirdPartyToken(request.get("expires_in"), userAccount);

        final boolean released = !AppFlags.isDebuggable();

        LoginLogger.logLoginStart("Third");
        ApiClient.getService(AccountApi.class).loginThirdParty(request, released)
                .compose(RxTransformers.retry(thirdPartySource, 0))
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.bindActivity(activity))
                .zipWith(Observable.just(token), new BiFunction<JSONObject, HipuAccount.ThirdPartyToken, LoginAccount>() {
                    @Override
                    public LoginAccount apply(JSONObject object, HipuAccount.ThirdPartyToken token) throws Exception {
                        LoginAccount account = new LoginAccount();
                        account.fromJson(object);
                        // A response with no account keeps no token. handleThirdPartyResult then
                        // treats it as a failure.
                        if (account.getAccount() != null) {
                            account.getAccount().setThirdPartyToken(token);
                        }
                        return account;
                    }
                })
                .subscribe(new ResultObserver2<LoginAccount>() {
                    @Override
                    public void onSuccess(LoginAccount result) {
                        BaseLoginPresenter.this.handleThirdPartyResult(result);
                        LoginPresenter2.attemptFMAgent(sourceType);
                    }

                    @Override
                    public void onFailure(Throwable exception) {
                        BaseLoginPresenter.this.handleThirdPartyError(exception);
                    }
                });
    }

    public final HipuAccount.ThirdPartyToken buildThirdPartyToken(String expireTime, HipuAccount info) {
        HipuAccount.ThirdPartyToken token = new HipuAccount.ThirdPartyToken();
        token.access_token = info.accessToken;
        token.thirdPartyId = info.thirdPartyId;
        token.sid = info.sid;
        token.expires_in = expireTime;
        token.name = info.name;
        token.openid = info.openId;
        return token;
    }

    /**
     * Success requires a non-null account. If the cached user has the same userId, that user's
     * local data is copied onto the new account before the listener is notified.
     */
    public final void handleCreditsResult(AccountLoader loader) {
        final HipuAccount account = loader.getAccount();
        if (account != null) {
            if (cachedAccount != null) {
                if (account.userId == cachedAccount.userId) {
                    account.setLocalData(cachedAccount.getLocalData());
                }
            }
            LoginLogger.logLoginSuccess("Credits");
            notifyLoginSuccess(AccountCookie.newBuilder(loader.getAccount(), loader.getCookie()).build());
        } else {
            LoginLogger.logLoginFail("Credits");
            // An empty result reports code -1 with a null reason, the same values
            // handleNetworkError sends.
            notifyLoginFail(-1, null);
        }
    }

    public final void handleCreditsError(Throwable exception) {
        LoginLogger.logLoginFail("Credits", exception);
        // API errors pass their server errorCode and message to the listener. Any other throwable
        // is treated as a network error.
        if (exception instanceof ApiException) {
            notifyLoginFail(((ApiException) exception).errorCode, exception.getMessage());
        } else {
            handleNetworkError(exception);
        }
    }

    /**
     * On success the account is stored in this.account and given to onAccountUpdated before the
     * listener hears of the login. A rejected or null account reports only onLoginStatus(-1), and
     * the listener is not called.
     */
    public final void handleThirdPartyResult(LoginAccount account) {
        if (account.getAccount() != null && isAccountValid(account.getAccount())) {
            this.account = account.getAccount();
            LoginLogger.logLoginSuccess("Third");
            onAccountUpdated(this.account);
            notifyLoginSuccess(AccountCookie.newBuilder(account.getAccount(), account.getCookie()).build());
        } else {
            LoginLogger.logLoginFail("Third");
            onLoginStatus(-1);
        }
    }

    /**
     * API errors go only to onLoginStatus with their code. Other errors go through
     * handleNetworkError, which does call the listener.
     */
    public final void handleThirdPartyError(Throwable exception) {
        if (exception instanceof ApiException) {
            onLoginStatus(((ApiException) exception).errorCode);
        } else {
            handleNetworkError(exception);
        }
        LoginLogger.logLoginFail("Third", exception);
    }

    public final CreditsLoginRequest buildCreditsRequest(HipuAccount account, boolean syncData) {
        CreditsLoginRequest request = new CreditsLoginRequest(account.userName, account.password)
                .syncAccountData(syncData)
                .setVcode(vcode);
        onCreditsRequest(request);
        return request;
    }

    public void setCallback(ChannelQuery _callback) {
        callback = _callback;
    }

    /**
     * A NetworkException with errorCode 3 also shows the disconnected toast. Every error that
     * reaches this method reports -1 with a null reason.
     */
    public void handleNetworkError(Throwable exception) {
        if (exception instanceof NetworkException && ((NetworkException) exception).errorCode == 3) {
            ToastUtil.showNetworkDisconnectedToast();
        }
        notifyLoginFail(-1, null);
    }

    public void setListener(LoginCallback2 listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, the result is dropped. When called off the main thread, both callbacks
     * are posted there, and onLoginComplete always follows onLoginSuccess.
     */
    public void notifyLoginSuccess(final AccountCookie accountCookie) {
        if (listener == null) {
            return;
        }

        if (ThreadUtil.isMainThread()) {
            listener.onLoginSuccess(accountCookie);
            listener.onLoginComplete();
        } else {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onLoginSuccess(accountCookie);
                    listener.onLoginComplete();
                }
            });
        }
    }

    /**
     * Same delivery rules as notifyLoginSuccess, with onLoginComplete following onLoginFail.
     */
    public void notifyLoginFail(final int errorCode, final String reason) {
        if (listener == null) {
            return;
        }

        if (ThreadUtil.isMainThread()) {
            listener.onLoginFail(errorCode, reason);
            listener.onLoginComplete();
        } else {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onLoginFail(errorCode, reason);
                    listener.onLoginComplete();
                }
            });
        }
    }
}
