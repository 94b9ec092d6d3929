package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * The account and login service that the app looks up through ComponentRegistry: it holds the
 * current account, its session and blacklist, and opens the login and bind screens.
 * LoginPresenter4 implements it and AppModuleInitializer registers that instance.
 */
public interface LoginService extends BaseMessageHandler, LabelledCounter {
    void onLoginSuccess(String cookie, HipuAccount account);

    Observable<Boolean> checkAccount(String userId);

    void resetView();

    @NonNull
    HipuAccount getAccount();

    void refreshBlacklist();

    String getUserId();

    Blacklist getBlacklist();

    void launchMobileLoginWithListener(Context context, IntentCallback callback, int channelId, @NonNull NormalLoginPosition normalLoginPosition);

    void logout();

    void removeAccount(String warningText);

    void launchNormalLoginWithListener(Context context, IntentCallback callback, int channelId, @NonNull NormalLoginPosition normalLoginPosition);

    void saveAccount(HipuAccount account);

    String getStringPreference(String key, String defaultValue);

    void saveBlacklist(Blacklist blacklist);

    boolean getBooleanPreference(String key, boolean defaultValue);

    Observable<Boolean> checkAvailability(String userId);

    void showLoginDialog(Activity context, boolean recommend, LoginCallback2 listener);

    void createGuest(ChannelQuery query, ICreateGuestPresenter.CreateGuestView view, ICreateGuestPresenter.GuestLoginListener listener);

    /** Takes over an account that the server sent as JSON, unless one is logged in already. */
    void handleAccountJson(JSONObject profile, String source);

    void postEvent(LoginError error);

    void init(Application app);

    void startSdkLogin(Activity activity, @NonNull NormalLoginPosition normalLoginPosition);

    void setSdkListener(LoginDialogRequest listener);

    void setSdkConfig(LoginRequest listener);

    void launchLightLoginWithListener(Context context, IntentCallback callback, int channelId, @NonNull NormalLoginPosition normalLoginPosition);

    void launchNormalLogin(Context context, @NonNull NormalLoginPosition normalLoginPosition, boolean recommend);

    void launchBindMobile(Context context);

    void launchMobileBind(Activity activity, boolean isLogin, BindCallback listener);

    void launchLightMobileBind(Activity activity, @NonNull NormalLoginPosition normalLoginPosition, BindCallback listener);

    void saveProfile(AccountListener profile);

    void saveSession(AccountCookie cookie);

    void setStringPreference(String key, String value);

    void setBooleanPreference(String key, boolean value);

    /*
     * The app's screens call the service under the names of several releases. The methods below
     * give those names the work of the ones above.
     */

    /** Opens the login screen; the callback hears the result, requestCode goes with it. */
    default void login(Context context, IntentCallback callback, int requestCode, @NonNull NormalLoginPosition position) {
        launchNormalLoginWithListener(context, callback, requestCode, position);
    }

    default void launchLogin(Context context, IntentCallback callback, int requestCode, @NonNull NormalLoginPosition position) {
        launchNormalLoginWithListener(context, callback, requestCode, position);
    }

    default void startLogin(Context context, IntentCallback callback, int requestCode, @NonNull NormalLoginPosition position) {
        launchNormalLoginWithListener(context, callback, requestCode, position);
    }

    default void launchLogin(Context context, @NonNull NormalLoginPosition position, boolean recommend) {
        launchNormalLogin(context, position, recommend);
    }

    default void startLogin(Activity activity, @NonNull NormalLoginPosition position, boolean recommend) {
        launchNormalLogin(activity, position, recommend);
    }

    default void login(Activity activity, @NonNull NormalLoginPosition position) {
        launchNormalLogin(activity, position, false);
    }

    /**
     * The mobile login: one-click, by the SIM's number, where the phone offers it; else the login
     * screen, whose mobile form takes the number and its code.
     */
    default void startMobileLogin(Activity activity, @NonNull NormalLoginPosition position) {
        if (OneClickLoginHelper.getInstance().isOneClickAvailable(activity)) {
            startSdkLogin(activity, position);
        } else {
            launchNormalLogin(activity, position, false);
        }
    }

    /** Logs in through a third-party login helper; recommend picks its first login mode. */
    default void login(Activity activity, boolean recommend, LoginCallback2 listener) {
        showLoginDialog(activity, recommend, listener);
    }

    /**
     * Logs in for a request from some place in the app: as a dialog-like light login when the
     * request asks for a dialog, else on the full login screen. Invalid requests are dropped.
     */
    default void login(LoginDialogRequest request) {
        if (request == null || !request.isValid()) {
            return;
        }
        if (request.showDialog || request.dialogMode) {
            LightLoginActivity.launchActivityWithListener(request.getActivity(), request.getCallback(), 0, request.getLoginPosition());
        } else {
            launchNormalLoginWithListener(request.getActivity(), request.getCallback(), 0, request.getLoginPosition());
        }
    }

    default void requestLogin(LoginDialogRequest request) {
        login(request);
    }

    default void showLogin(LoginDialogRequest request) {
        login(request);
    }

    default void showLoginDialog(LoginDialogRequest request) {
        login(request);
    }

    default void startLogin(LoginDialogRequest request) {
        login(request);
    }

    default void startLoginFlow(LoginDialogRequest request) {
        login(request);
    }

    /** A LoginRequest asks to bind a mobile number to the logged-in account. */
    default void login(LoginRequest request) {
        if (request != null && request.isValid() && request.isForce()) {
            // A forced login (a guest publishing) opens the full bind screen in its "real name
            // needed to publish" form (MobileBindActivity's need_real_name_when_publish_something).
            launchMobileBind(request.getActivity(), true, request.getListener());
        } else if (request != null && request.isValid()) {
            launchLightMobileBind(request.getActivity(), request.getLoginPosition(), request.getListener());
        }
    }

    default void startLogin(LoginRequest request) {
        login(request);
    }

    default void startBindFlow(LoginRequest request) {
        login(request);
    }

    default void startLogin(Activity activity, boolean isLogin, BindCallback listener) {
        launchMobileBind(activity, isLogin, listener);
    }

    default void login(Activity activity, @NonNull NormalLoginPosition position, BindCallback listener) {
        launchLightMobileBind(activity, position, listener);
    }

    /** Creates a guest account, reporting to the view and the listener. */
    default void login(ChannelQuery query, ICreateGuestPresenter.CreateGuestView view, ICreateGuestPresenter.GuestLoginListener listener) {
        createGuest(query, view, listener);
    }

    default void createGuestAccount(ChannelQuery query, ICreateGuestPresenter.CreateGuestView view, ICreateGuestPresenter.GuestLoginListener listener) {
        createGuest(query, view, listener);
    }

    default void onLoginFailed(LoginError error) {
        postEvent(error);
    }

    default void handleLoginFailed(LoginError error) {
        postEvent(error);
    }

    /** A request failed for an expired session: the session recovery starts, named by the task. */
    default void handleTaskError(String taskName) {
        removeAccount(taskName);
    }

    default void setAccount(HipuAccount account) {
        saveAccount(account);
    }

    default void updateAccount(HipuAccount account) {
        saveAccount(account);
    }

    default void updateAccount(String cookie, HipuAccount account) {
        onLoginSuccess(cookie, account);
    }

    /** Takes over a logged-in account with its cookie and tells the account listeners. */
    default void updateAccount(AccountCookie cookie) {
        onLoginSuccess(cookie.cookie, cookie.account);
        saveSession(cookie);
    }

    default void saveCookie(AccountCookie cookie) {
        updateAccount(cookie);
    }

    default void applyCookie(AccountCookie cookie) {
        updateAccount(cookie);
    }

    default void persistAccount() {
        getAccount().persist();
    }

    default HipuAccount getCurrentAccount() {
        return getAccount();
    }

    default void setBlacklist(Blacklist blacklist) {
        saveBlacklist(blacklist);
    }

    default void registerFromJson(JSONObject profile, String source) {
        handleAccountJson(profile, source);
    }

    default void handleRegisterInfo(JSONObject profile, String source) {
        handleAccountJson(profile, source);
    }

    /** The session cookie is kept as the label. */
    default String getCookie() {
        return getLabel();
    }

    default String getAccountKey() {
        return getLabel();
    }

    default void setUserToken(String token) {
        setLabel(token);
    }

    /** The login way (the count) of a verified account. */
    default int getLoginStatus() {
        return getCount();
    }

    /** The guest name ("HG_..."), the user name that requests of an unverified account send. */
    default String getUsername() {
        return getUserId();
    }

    default String getUserName() {
        return getUserId();
    }

    default String getLoginId() {
        return getUserId();
    }

    default String getDefaultUsername() {
        return getUserId();
    }

    default String generateGuestId() {
        return getUserId();
    }

    /** Reloads a logged-in account's info from the server. */
    default void refreshAccount() {
        AccountUtils.syncAccount();
    }

    /** When the home screen opens, a logged-in account's info is brought up to date. */
    default void onEnterHome() {
        AccountUtils.syncAccount();
    }

    /** The account and security page (mobile, password, other accounts, blacklist, deletion). */
    default void openAccountSetting(Context context) {
        launchBindMobile(context);
    }
}
