/*
 * Implements AccountModel on AccountBase by forwarding most operations to collaborators. Account
 * storage and listeners go to AccountHolder, the cookie or label text to CookieManager2, and
 * blacklist work to BlacklistManager. Session and one-click login actions go to singletons, and
 * the login and bind screens open through static methods of their activities. The constructor
 * registers this object as the view's listener. Preferences are read and written through the
 * AccountBase methods, and the login way is cached in a field.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.ui.guide.LightLoginActivity;
import com.wellatro.news.ui.guide.MobileLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.guide.newuser.presentation.CreateGuestPresenter;
import com.wellatro.news.ui.settings.BindMobileActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.LightMobileBindActivity;
import com.wellatro.news.ui.settings.bindMobile.firstBindMobile.mobile.MobileBindActivity;

import io.reactivex.Observable;

import org.json.JSONObject;

public class LoginPresenter4 extends AccountBase implements AccountModel {
    /**
     * Holds the cookie text: onLoginSuccess, setLabel and resetView write it, and getLabel reads
     * it back.
     */
    public CookieManager2 view;
    public AccountHolder accountStore;
    public BlacklistManager repository;
    /**
     * The cached login way, where 0 means "not loaded yet".
     */
    public int loginWay = 0;

    public LoginPresenter4(CookieManager2 view, AccountHolder accountStore, BlacklistManager repository) {
        this.view = view;
        this.accountStore = accountStore;
        this.repository = repository;
        // Makes this presenter the view's listener, so that view events reach it from here on.
        this.view.setListener(this);
    }

    @Override
    public void onLoginSuccess(String cookie, HipuAccount account) {
        accountStore.setAccount(account);
        view.setCookie(cookie);
    }

    @Override
    public int getCount() {
        // Zero is both the default and the "not loaded" mark. A stored value of 0 is therefore
        // read from preferences again on every call.
        if (loginWay == 0) {
            loginWay = getIntPreference("login_way", 0);
        }
        return loginWay;
    }

    @Override
    public Observable<Boolean> checkAccount(String userId) {
        return repository.unblockUser(userId);
    }

    @Override
    public void setLabel(String label) {
        view.setCookie(label);
    }

    @Override
    public void resetView() {
        view.setCookie("");
    }

    @Override
    @NonNull
    public HipuAccount getAccount() {
        return accountStore.getAccount();
    }

    @Override
    public void refreshBlacklist() {
        repository.loadBlacklist();
    }

    @Override
    public String getUserId() {
        // The user id comes from the stored guest name in GuestIdentity, not from the account held
        // in accountStore.
        return GuestIdentity.getGuestName();
    }

    @Override
    public Blacklist getBlacklist() {
        return repository.getBlacklist();
    }

    @Override
    public void launchMobileLoginWithListener(Context context, IntentCallback callback, int channelId, @NonNull NormalLoginPosition normalLoginPosition) {
        MobileLoginActivity.launchActivityWithListener(context, callback, channelId, normalLoginPosition);
    }

    @Override
    public void logout() {
        // The account signs out: its stored account and the data kept for it go, and accountStore
        // falls back to an empty (guest) account.
        SessionManager.getInstance().clearLoggingIn();
        AppManager.getInstance().clearAccount();
    }

    @Override
    public String getLabel() {
        return view.getCookie();
    }

    @Override
    public void setCount(int count) {
        // Cache and preference are updated together, so getCount returns the new value without a
        // read. Setting 0 makes getCount read the preference again.
        loginWay = count;
        setIntPreference("login_way", count);
    }

    @Override
    public void removeAccount(String warningText) {
        SessionManager.getInstance().handleTimeOut(warningText);
    }

    @Override
    public void launchNormalLoginWithListener(Context context, IntentCallback callback, int channelId, @NonNull NormalLoginPosition normalLoginPosition) {
        NormalLoginActivity.launchActivityWithListener(context, callback, channelId, normalLoginPosition);
    }

    @Override
    public void saveAccount(HipuAccount account) {
        accountStore.setAccount(account);
    }

    /**
     * These preference overrides only call AccountBase, which exposes its storage through
     * AccountModel.
     */
    @Override
    public String getStringPreference(String key, String defaultValue) {
        return super.getStringPreference(key, defaultValue);
    }

    @Override
    public void saveBlacklist(Blacklist blacklist) {
        repository.setBlacklist(blacklist);
    }

    @Override
    public boolean getBooleanPreference(String key, boolean defaultValue) {
        return super.getBooleanPreference(key, defaultValue);
    }

    @Override
    public Observable<Boolean> checkAvailability(String userId) {
        return repository.blockUser(userId);
    }

    @Override
    public void showLoginDialog(Activity context, boolean recommend, LoginCallback2 listener) {
        WeiboLoginHelper weiboLoginHelper = new WeiboLoginHelper(context);
        // The listener is attached before startLogin so that it is in place for the result.
        // recommend selects mode 0, otherwise mode 1.
        weiboLoginHelper.setListener(listener);
        if (recommend) {
            weiboLoginHelper.startLogin(0);
        } else {
            weiboLoginHelper.startLogin(1);
        }
    }

    @Override
    public void createGuest(ChannelQuery query, ICreateGuestPresenter.CreateGuestView view, ICreateGuestPresenter.GuestLoginListener listener) {
        CreateGuestPresenter createGuestPresenter = CreateGuestPresenter.getInstance();
        // The shared presenter gets this view and listener before the guest login starts, so that
        // results can reach them.
        createGuestPresenter.attachView(view);
        createGuestPresenter.attachListener(listener);
        createGuestPresenter.startGuestLogin(query);
    }

    @Override
    public void handleAccountJson(JSONObject profile, String source) {
        // A null profile or an empty source is ignored. An account that is already logged in is
        // also left as it is, so this JSON never replaces an active login.
        if (profile == null || TextUtils.isEmpty(source)) {
            return;
        }
        LoginService loginService = ComponentRegistry.get(LoginService.class);
        if (loginService.getAccount().isLoggedIn()) {
            return;
        }
        // The guest id is saved first, then the account is stored through LoginService and
        // persisted.
        HipuAccount account = HipuAccount.fromJson(profile, source);
        GuestIdentity.saveGuestId(account.userId);
        loginService.saveAccount(account);
        account.persist();
        // Only loginType 1 also records the username as the guest name and builds a session cookie
        // from the account and the current label. That cookie goes to the registered
        // LoginService's saveSession.
        if (account.loginType == 1) {
            GuestIdentity.setGuestName(account.username);
            AccountCookie cookie = AccountCookie.newBuilder(account, loginService.getLabel()).build();
            ComponentRegistry.get(LoginService.class).saveSession(cookie);
        }
    }

    @Override
    public void postEvent(LoginError error) {
        MobileLoginUtils.handleLoginResult(error);
    }

    /**
     * The SDK methods from here on all forward to the OneClickLoginHelper singleton, and init
     * hands it the Application.
     */
    @Override
    public void init(Application app) {
        OneClickLoginHelper.getInstance().initSdk(app);
    }

    @Override
    public void startSdkLogin(Activity activity, @NonNull NormalLoginPosition normalLoginPosition) {
        OneClickLoginHelper.getInstance().startOneClickLogin(activity, normalLoginPosition);
    }

    @Override
    public void setSdkListener(LoginDialogRequest listener) {
        OneClickLoginHelper.getInstance().checkOneClickLogin(listener);
    }

    @Override
    public void setSdkConfig(LoginRequest listener) {
        OneClickLoginHelper.getInstance().oneClickBind(listener);
    }

    @Override
    public void launchLightLoginWithListener(Context context, IntentCallback callback, int channelId, @NonNull NormalLoginPosition normalLoginPosition) {
        LightLoginActivity.launchActivityWithListener(context, callback, channelId, normalLoginPosition);
    }

    @Override
    public void launchNormalLogin(Context context, @NonNull NormalLoginPosition normalLoginPosition, boolean recommend) {
        NormalLoginActivity.launch(context, normalLoginPosition, recommend);
    }

    @Override
    public void launchBindMobile(Context context) {
        BindMobileActivity.launch(context);
    }

    @Override
    public void launchMobileBind(Activity activity, boolean isLogin, BindCallback listener) {
        MobileBindActivity.launchWithListener(activity, isLogin, listener);
    }

    @Override
    public void launchLightMobileBind(Activity activity, @NonNull NormalLoginPosition normalLoginPosition, BindCallback listener) {
        LightMobileBindActivity.launchNormalBindMobile(activity, normalLoginPosition, listener);
    }

    @Override
    public void saveProfile(AccountListener profile) {
        // Adds the listener to accountStore. saveSession later passes cookies to the listeners
        // accountStore holds.
        accountStore.addListener(profile);
    }

    @Override
    public void saveSession(AccountCookie cookie) {
        accountStore.notifyListeners(cookie);
    }

    @Override
    public void setStringPreference(String key, String value) {
        super.setStringPreference(key, value);
    }

    @Override
    public void setBooleanPreference(String key, boolean value) {
        super.setBooleanPreference(key, value);
    }
}
