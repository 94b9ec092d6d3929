/*
 * Recovers from an expired login session and reports each step to analytics. handleTimeOut lets
 * one recovery run at a time through the loggingIn flag. Without a user id it logs in again as a
 * guest and saves the new session; otherwise it checks the stored account and logs it in again
 * through the credits or session-retry API. Each failing path ends in a sticky SessionExpiredEvent
 * on EventBus, posted only when none is already held.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.support.v4.util.Pair;

import com.wellatro.account.api.request.CreditsLoginRequest;
import com.wellatro.account.api.request.GuestLoginRequest;
import com.wellatro.account.api.request.SessionExpireRetryRequest;
import com.wellatro.news.data.HipuAccount;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class SessionManager {
    public static final SessionManager INSTANCE = new SessionManager();
    /**
     * Set while a recovery is in flight. It is volatile because the callbacks write it through
     * setLoggingIn without a lock and handleTimeOut reads it before locking.
     */
    public volatile boolean loggingIn = false;

    public static void postSessionExpiredEvent() {
        // postSticky would replace and re-deliver an existing sticky event; checking first keeps
        // repeated expiries from notifying subscribers again while one is still held.
        if (EventBus.getDefault().getStickyEvent(SessionExpiredEvent.class) == null) {
            EventBus.getDefault().postSticky(new SessionExpiredEvent());
        }
    }

    public static void reportSessionTimeOut(final String status) {
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> data = new HashMap<>();
                // Example: status "handleTimeOut1" is sent as "handleTimeOut1-" followed by the
                // account's d field, a hyphen and the user id.
                data.put("status", status + "-" + ComponentRegistry.get(LoginService.class).getAccount().d + "-" + ComponentRegistry.get(LoginService.class).getUserId());
                AnalyticsReporter.reportEventWithParams((Context) null, "sessionTimeOut", data);
            }
        });

    }

    public synchronized void clearLoggingIn() {
        loggingIn = false;
    }

    @WorkerThread
    public void handleTimeOut(final String status) {
        // The report carries the flag's value from before the lock is taken, so it shows whether
        // this call arrived during another recovery.
        reportSessionTimeOut("sessionTimeOut" + status + "-mbLogin=" + loggingIn);
        // Test and set happen under the class lock, so two concurrent timeouts cannot both start a
        // login; the later one returns at once.
        synchronized (SessionManager.class) {
            if (loggingIn) return;
            loggingIn = true;
        }
        final HipuAccount account = ComponentRegistry.get(LoginService.class).getAccount();
        // An empty user id means no usable session. The branches below only pick the analytics
        // label from the account's a and g fields; every one then does the same guest login.
        if (StringUtils3.isEmpty(ComponentRegistry.get(LoginService.class).getUserId())) {
            if (account.a == 0) {
                AnalyticsReporter.reportNamedEvent(null,"reset_error_account","guest_login_reset");
            }else if(account.a == 2){
                AnalyticsReporter.reportNamedEvent(null,"reset_error_account","third_party_reset");
            }else if(!StringUtils3.isEmpty(account.g)){
                AnalyticsReporter.reportNamedEvent(null,"reset_error_account","wellatro_login_reset");
            }else{
                AnalyticsReporter.reportNamedEvent(null,"reset_error_account","jiguang_login_reset");
            }
            // login with guest name
            final String guest = GuestIdentity.getGuestName();
            final GuestLoginRequest request = new GuestLoginRequest(guest);
            String signature = HashUtil3.sign(request.get("secret"));
            // The request's secret is signed with HashUtil3, and the call goes through
            // RxTransformers.retry(5, 2) before the default transformer.
            ApiClient.getApi(AccountApi.class).loginAsGuest(request, signature, !AppFlags.isDebuggable())
                    .compose(RxTransformers.retry(5, 2))
                    .compose(RxTransformers.applyDefault())
                    .zipWith(Observable.just(guest), new BiFunction<JSONObject, String, UserLoginInfo>() {
                        @Override
                        public UserLoginInfo apply(JSONObject jsonObject, String s) throws Exception {
                            UserLoginInfo user = new UserLoginInfo();
                            user.loadAccount(jsonObject, s);
                            return user;
                        }
                    })
                    .subscribe(new ResultObserver2<UserLoginInfo>() {
                        @Override
                        public void onNext(UserLoginInfo userLoginInfo) {
                            // A response without an account counts as a failed login: the flag is
                            // cleared and the expired event posted, as in onError.
                            if (userLoginInfo.getAccount() == null) {
                                setLoggingIn(false);
                                onSessionExpired();
                                AnalyticsReporter.reportNamedEvent(null,"reset_error_account","loginFail");
                                return;
                            }
                            // The account and cookie are stored through LoginService before the
                            // flag is cleared.
                            AccountCookie ac = AccountCookie.newBuilder(userLoginInfo.getAccount(), userLoginInfo.getCookie()).build();
                            ComponentRegistry.get(LoginService.class).saveSession(ac);
                            setLoggingIn(false);
                            AnalyticsReporter.reportNamedEvent(null,"reset_error_account","loginSuccess");
                        }

                        @Override
                        public void onError(Throwable e) {
                            setLoggingIn(false);
                            onSessionExpired();
                            AnalyticsReporter.reportNamedEvent(null,"reset_error_account","loginFail");
                        }
                    });
        } else {
            reportSessionTimeOut("handleTimeOut"+status);
            // check session
            if (!isAccountValid(account)) {
                reportSessionTimeOut("showLogin"+status);
                postSessionExpiredEvent();
                return;
            } else {
                Observable<JSONObject> api;
                // When a is 1 and g is nonempty, the account logs in with credits built from e and
                // g. Every other valid account retries with e sent in both request slots.
                if (account.a == 1 && !StringUtils3.isEmpty(account.g)) {
                    CreditsLoginRequest request = new CreditsLoginRequest(account.e, account.g)
                            .syncAccountData(true);
                    api = ApiClient.getApi(AccountApi.class).loginWithCredits(request, !AppFlags.isDebuggable());
                } else {
                    SessionExpireRetryRequest request = new SessionExpireRetryRequest(account.e, account.e)
                            .syncAccountData(true);
                    api = ApiClient.getApi(AccountApi.class).retrySessionExpire(request, !AppFlags.isDebuggable());
                }
                api.compose(RxTransformers.applyDefault(null))
                        .zipWith(Observable.just(new Pair<>(account.e, account.g)), new BiFunction<JSONObject, Pair<String, String>, AccountLoader>() {
                            @Override
                            public AccountLoader apply(JSONObject jsonObject, Pair<String, String> pair) throws Exception {
                                AccountLoader loader = new AccountLoader();
                                loader.loadAccount(jsonObject, pair.first, pair.second);
                                return loader;
                            }
                        })
                        .subscribe(new ResultObserver2<AccountLoader>() {
                            @Override
                            public void onNext(AccountLoader accountLoader) {
                                ComponentRegistry.get(PopupViewContract.class).dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the user is logged out before the expired event is
                                // posted.
                                ComponentRegistry.get(LoginService.class).logout();
                                onSessionExpired();
                            }

                            @Override
                            public void onComplete() {
                                // The flag is cleared here, on normal completion of the re-login
                                // stream.
                                clearLoggingIn();
                            }
                        });
            }
        }
    }

    public static void onSessionExpired() {
        postSessionExpiredEvent();
    }

    private void setLoggingIn(boolean mb) {
        loggingIn = mb;
    }

    public static boolean isAccountValid(HipuAccount account) {
        if (account == null) return false;
        // When a is 0 and e is nonempty but lacks the HG_ or hg_ prefix, e is overwritten with a
        // new id from generateGuestId, g is set to the same value, and the account is accepted.
        // The caller's object is changed in place.
        if (account.a == 0 &&
                !StringUtils3.isEmpty(account.e) &&
                !account.e.startsWith("HG_") &&
                !account.e.startsWith("hg_")) {
            account.e = ComponentRegistry.get(LoginService.class).generateGuestId();
            account.g = account.e;
            return true;
        } else if (account.a != 0 && account.a != 1) {
            return false;
        }
        // Needs a nonempty e plus either a nonempty g or a prefixed e. Examples: a 1, e "abc", g
        // "" gives false; a 0, e "hg_7", g "" gives true; a 0, e "" gives false.
        return !StringUtils3.isEmpty(account.e) && (!StringUtils3.isEmpty(account.g) || account.e.startsWith("HG_") || account.e.startsWith("hg_"));
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
