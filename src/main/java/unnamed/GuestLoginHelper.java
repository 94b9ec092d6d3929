/*
 * Logs in as a guest. loginGuest builds a guest account named from GuestIdentity, refreshes the
 * popup component and calls loginAsGuest. That sends the request with the preserved channel, the
 * address and a signed secret, then pairs the JSON reply with the username to build UserLoginInfo.
 * Success goes through onLoginResponse and may record the fresh-user flag; errors are mapped to
 * negative codes in handleLoginError. The fresh-user preferences are a static field set by the
 * constructor, so the static helpers read and write nothing until an instance exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.account.api.request.GuestLoginRequest;
import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;
import com.wellatro.news.data.HipuAccount;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestLoginHelper extends BaseLoginPresenter {
    /**
     * Reassigned by every constructor; until then setFreshUser does nothing and isFreshUser
     * returns false.
     */
    public static SharedPreferences freshUserPrefs;
    /**
     * Sent with the guest request; null until setAddress2 is called.
     */
    public String address;

    public GuestLoginHelper(Activity activity) {
        super(activity);
        freshUserPrefs = ContextHolder4.getCurrentContext().getSharedPreferences("freshuser", Context.MODE_PRIVATE);
    }

    @Override
    public void onAccountReady(HipuAccount account) {
        this.account = account;
        // The password is replaced by a hash of the lowercase username keyed with the username,
        // before credential login.
        this.account.password = HashUtil3.hashWithKey(account.username.toLowerCase(), account.username);
        loginWithCredits(account, false);
    }

    public final void loginAsGuest(final String username) {
        GuestLoginRequest request = new GuestLoginRequest(username)
                .setPreservedChannel(ComponentRegistry.get(PopupViewContract.class).getText())
                .setAddress(address);
        LoginLogger.logLoginStart("Guest");
        // The secret is read from the built request and sent again in signed form as a separate
        // argument.
        String secret = request.get("secret");
        String postSecret = HashUtil3.signSecret(secret);
        // The third argument is true only in non-debuggable builds.
        ApiClient.create(AccountApi.class).loginAsGuest(request, postSecret, !AppFlags.isDebuggable())
                .compose(RxTransformers.checkResponseWith(null))
                .zipWith(Observable.just(username), new BiFunction<JSONObject, String, UserLoginInfo>() {
                    @Override
                    public UserLoginInfo apply(JSONObject json, String s) throws Exception {
                        UserLoginInfo info = new UserLoginInfo();
                        info.loadAccount(json, s);
                        return info;
                    }
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ResultObserver2<UserLoginInfo>() {
                    @Override
                    public void onSuccess(UserLoginInfo info) {
                        onLoginResponse(info);
                        // Only a true value is written here; a false reply leaves the stored flag
                        // as it was.
                        if (info.getFreshUser()) {
                            setFreshUser(info.getFreshUser());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleLoginError(e);
                    }
                });
    }

    public synchronized void loginGuest() {
        account = createGuestAccount();
        // A null account reports failure with code -1.
        if (account == null) {
            notifyLoginFail(-1, null);
        } else {
            ComponentRegistry.get(PopupViewContract.class).refresh();
            loginAsGuest(account.username);
        }
    }

    public final void onLoginResponse(UserLoginInfo info) {
        // A reply without an account counts as failure with code -1 and an empty message.
        if (info.getAccount() == null) {
            LoginLogger.logLoginFail("Guest");
            notifyLoginFail(-1, "");
        } else {
            LoginLogger.logLoginSuccess("Guest");
            AccountCookie accountCookie = AccountCookie.newBuilder(info.getAccount(), info.getCookie()).build();
            notifyLoginSuccess(accountCookie);
        }
    }

    public final void handleLoginError(Throwable e) {
        LoginLogger.logLoginError("Guest", e);
        int errorno = -1;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException)e;
            String blocked_ip = "";
            // The error body is parsed for blocked_ip; invalid JSON leaves it empty.
            try {
                JSONObject json = new JSONObject(apiException.content);
                blocked_ip = json.optString("blocked_ip");
            }
            catch (JSONException ignored) {}
            errorno = apiException.errorCode;
            // Code 14 is split: a blocked IP gives -5, one specific server message gives -7,
            // anything else -6. Code 31 becomes -4; other API codes pass through. Example: code 14
            // with {"blocked_ip":"x"} gives -5.
            if (errorno == 14) {
                if (!TextUtils.isEmpty(blocked_ip)) {
                    errorno = -5;
                }
                else if ("解密TOK失败".equalsIgnoreCase(apiException.getMessage())) {
                    errorno = -7;
                } else {
                    errorno = -6;
                }
            } else if (errorno == 31) {
                errorno = -4;
            }
        } else if (e instanceof NetworkException) {
            // Network errors keep their own code; any other throwable reports -1.
            errorno = ((NetworkException)e).errorCode;
        }
        notifyLoginFail(errorno, e.getMessage());
    }

    public static HipuAccount createGuestAccount() {
        HipuAccount account = new HipuAccount();
        account.username = GuestIdentity.getGuestName();
        // The password starts equal to the username; onAccountReady later replaces it with a hash.
        account.password = account.username;
        account.accountType = 0;
        return account;
    }

    public static void setFreshUser(Boolean bool) {
        if (freshUserPrefs != null) {
            SharedPreferences.Editor editor = freshUserPrefs.edit();
            editor.putBoolean("freshuser", bool);
            editor.apply();
        }
    }

    public static Boolean isFreshUser() {
        // False when the preferences are not set up or the key is absent.
        return freshUserPrefs != null && freshUserPrefs.getBoolean("freshuser", false);
    }

    public void setAddress2(String address) {
        this.address = address;
    }
}
