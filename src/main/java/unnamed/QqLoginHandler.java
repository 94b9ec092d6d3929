/*
 * Runs a QQ login. startQqLogin opens QqAuthClient with loginListener. The listener either turns a
 * token into account fields in handleLoginResult or reports failure through notifyLoginFail with
 * -1 or -2. The filled account goes to loginWithThirdParty with type 2, and onAccountUpdated later
 * registers the returned account with LoginService and saves it. onLoginStatus restarts the QQ
 * login for status 34 while retries remain.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.HipuAccount;
import unnamed.ActionLogger.EventBuilder;

public class QqLoginHandler extends BaseLoginPresenter {

    public static final String TAG = "dz2";

    public final QqAuthClient qqAuth = new QqAuthClient();
    public int retryCount = 4;// 重试登录次数

    public final ComicFavoriteCallback loginListener = new ComicFavoriteCallback() {
        @Override
        public void onSuccess(@Nullable OAuthToken token) {
            // A missing token is reported with the same failure code as an SDK error.
            if (token == null) {
                LogUtil2.info(TAG, "parse qq login result failed");
                notifyLoginFail(-1, null);
            } else {
                handleLoginResult(token);
            }
        }

        @Override
        public void onCancel() {
            notifyLoginFail(-2, null);
        }

        @Override
        public void onFailure(QqAuthError error) {
            LogUtil2.debug(TAG, "qq login error: " + error.getCode() + "\nerror msg:" + error.getMessage() + "\nerror detail:" + error.getDetail());
            AnalyticsReporter.reportEventWithPair(activity, "qqLogin", "errCode", String.valueOf(error.getCode()));
            notifyLoginFail(-1, null);
        }
    };

    public QqLoginHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void onAccountReady(HipuAccount account) {
        this.account = account;
        loginWithThirdParty(this.account, 2);
    }

    public void startQqLogin() {
        qqAuth.login(activity, loginListener);
        AnalyticsReporter.reportEvent(activity, "qqLoginStart");
        new EventBuilder(3071).send();
    }

    public final void handleLoginResult(OAuthToken token) {
        String resultText = "qq login result:\n" + token;
        // Reuses an account supplied by onAccountReady, so its other fields are kept.
        if (this.account == null) {
            this.account = new HipuAccount();
        }
        account.accountType = 2;
        account.loginType = 5;
        account.thirdPartyUid = token.getOpenId();
        account.accessToken = token.getAccessToken();
        long expires_in = token.getExpiresIn();
        // Expiry is stored as a string of (now + expiresIn) / 1000. With now = 1,000,000 and
        // expiresIn = 5,000, the field becomes "1005".
        account.expiresAt = (String.valueOf((System.currentTimeMillis() + expires_in) / 1000L));
        AnalyticsReporter.reportEventWithPair(activity, "qqLogin", "errCode", "0");
        loginWithThirdParty(this.account, 2);
    }

    @Override
    public void onLoginStatus(int status) {
        if (status == 34) {
            LogUtil2.info(TAG, "qq token expire.");
            // Each retry decrements retryCount. Once it reaches 0, status 34 falls through to
            // notifyLoginFail like any other status, which the code logs as token expiry first.
            if (retryCount > 0) {
                retryCount--;
                startQqLogin();
                LogUtil2.debug(TAG, "retry qq bind");
                return;
            }
        }
        notifyLoginFail(status, null);
    }

    @Override
    public void onAccountUpdated(@NonNull HipuAccount account) {
        this.account = account;
        // The type fields are set again on the returned account before it is registered and saved.
        this.account.accountType = 2;
        this.account.loginType = 5;
        ComponentRegistry.get(LoginService.class).setAccount(this.account);
        this.account.save();
        LogUtil2.info(TAG, "qq login whole process finished");
    }
}
