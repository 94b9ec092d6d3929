/*
 * Signs in with WeChat on top of BaseLoginPresenter. startWeChatLogin asks WeChatAuthManager to
 * authorize, turns the granted token and user info into a new account and passes it to
 * onAccountReady, which starts the third-party login or reports failure. isAccountValid checks an
 * existing account for a stored WeChat token and copies it onto the account. The static
 * loginWithWeChat only runs authorization and forwards its outcome, building no account.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.account.R;
import com.wellatro.news.data.HipuAccount;

public class WeChatLoginHandler extends BaseLoginPresenter {
    public WeChatLoginHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void onLoginStatus(int status) {
        // Any status reported here is treated as a failure: a toast, then notifyLoginFail with
        // that status.
        ToastUtil.showToastById(R.string.wechat_login_failed, false);
        notifyLoginFail(status, null);
    }

    @Override
    public void onAccountReady(HipuAccount account) {
        // A null account, which startWeChatLogin passes on an authorization error, is reported as
        // failure status -1.
        if (account == null) {
            notifyLoginFail(-1, null);
            return;
        }
        loginWithThirdParty(account, 3);
    }

    @Override
    public boolean isAccountValid(HipuAccount account) {
        if (account == null) {
            return false;
        }
        // Only accounts whose third-party id is 8, the id startWeChatLogin gives WeChat tokens,
        // can pass.
        if (account.thirdPartyId != 8) {
            return false;
        }
        HipuAccount.ThirdPartyToken tpToken = account.getThirdPartyToken(8);

        if (tpToken == null) {
            return false;
        }
        // A valid account is changed in place: the token fields are copied onto it and its type
        // set to 2, the same values startWeChatLogin uses.
        account.expiresIn = tpToken.expires_in;
        account.accessToken = tpToken.access_token;
        account.sid = tpToken.sid;
        account.openId = tpToken.openid;
        account.accountType = 2;
        account.thirdPartyId = 8;
        return true;
    }

    /**
     * No account is built here; the caller gets the raw authorization result, and a non-empty
     * error is also shown as a toast.
     */
    public static void loginWithWeChat(final SelectionCallback callback) {
        WeChatAuthManager.NotInstalledCallback weChatNotInstallCallback = new WeChatAuthManager.NotInstalledCallback() {
            @Override
            public void onNotInstalled() {
                String content = ResourceUtil.getString(com.wellatro.news.share.R.string.hint_download_weichat_at_login);
                ToastUtil.showToastIfNotEmpty(content, false);
                if (callback != null) {
                    callback.onError(content);
                }
            }
        };
        WeChatAuthManager weChatManager = new WeChatAuthManager();
        weChatManager.authorize(new SelectionCallback() {
            @Override
            public void onSuccess(@NonNull SelectionItem result, @NonNull WeChatUserInfo resultInfo) {
                if (callback != null) {
                    callback.onSuccess(result, resultInfo);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToastIfNotEmpty(errorMessage, false);
                }
                if (callback != null) {
                    callback.onError(errorMessage);
                }
            }
        }, weChatNotInstallCallback);
    }

    @Override
    public void onAccountUpdated(@NonNull HipuAccount account) {
        // The updated account goes to LoginService first and is then saved.
        LoginService loginService = ComponentRegistry.get(LoginService.class);
        loginService.updateAccount(account);
        account.save();
    }

    /**
     * The not-installed case shows a hint and calls callback.onError, but unlike an authorization
     * error it reports no login failure.
     */
    public void startWeChatLogin(final SelectionCallback callback) {

        WeChatAuthManager.NotInstalledCallback weChatNotInstallCallback = new WeChatAuthManager.NotInstalledCallback() {
            @Override
            public void onNotInstalled() {
                String content = ResourceUtil.getString(com.wellatro.news.share.R.string.hint_download_weichat_at_login);
                ToastUtil.showToastIfNotEmpty(content, false);
                if (callback != null) {
                    callback.onError(content);
                }
            }
        };
        WeChatAuthManager weChatManager = new WeChatAuthManager();
        weChatManager.authorize(new SelectionCallback() {
            @Override
            public void onSuccess(@NonNull SelectionItem result, @NonNull WeChatUserInfo resultInfo) {
                HipuAccount.ThirdPartyToken token = new HipuAccount.ThirdPartyToken();
                token.access_token = result.getAccessToken();
                token.openid = result.getOpenId();
                // The lifetime becomes an absolute time in milliseconds, stored as a string:
                // expires-in 7200 at time t gives t + 7,200,000; the long multiplier keeps large
                // values from overflowing int.
                token.expires_in = String.valueOf(result.getExpiresIn() * 1000L + System.currentTimeMillis());
                token.sid = resultInfo.getUnionId();
                token.name = resultInfo.getNickname();
                token.thirdPartyId = 8;

                HipuAccount account = new HipuAccount();
                account.accountType = 2;

                account.accessToken = token.access_token;
                account.expiresIn = token.expires_in;
                account.sid = token.sid;
                account.openId = token.openid;
                account.thirdPartyId = 8;
                account.nickName = token.name;
                account.addThirdPartyToken(token);
                account.userInfoJson = resultInfo.getJson();
                // Login starts before the caller's onSuccess runs, so the callback gets the
                // authorization result, not the login outcome.
                onAccountReady(account);

                if (callback != null) {
                    callback.onSuccess(result, resultInfo);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling reaches only the caller; no login failure is reported.
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // An authorization error goes through onAccountReady(null), so login listeners get
                // status -1 before the caller is told.
                onAccountReady(null);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToastIfNotEmpty(errorMessage, false);
                }
                if (callback != null) {
                    callback.onError(errorMessage);
                }
            }
        }, weChatNotInstallCallback);
    }
}
