/*
 * Runs a third-party login through a Weibo SSO handler and turns its result into an app account.
 * startLogin picks a fresh or a stored account and starts authorization, and the activity result
 * must be passed to onActivityResult so the handler can report to WeiboLoginListener. On success a
 * third-party token is attached to the account. In mode 0 the account is then filled from the
 * result, web cookies are cleared and onAccountReady continues the login; in other modes success
 * is reported with a cookie built from LoginService's current account and cookie.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.wellatro.account.R;
import com.wellatro.news.data.HipuAccount;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeiboLoginHelper extends BaseLoginPresenter {
	public static final String TAG = "fz2";

	public final WeiboSsoHandler weiboAuth = new WeiboSsoHandler();

	/**
	 * Stored so that the listener, which runs later, can choose between completing a new login and
	 * reporting success for the stored account.
	 */
	public int loginMode;

	public WeiboLoginHelper(Activity activity) {
		super(activity);
	}


	// Mode 0 starts with a new account, any other mode reuses the stored one.
	public void startLogin(int loginMode) {
		this.loginMode = loginMode;
		if (this.loginMode == 0) {
			account = new HipuAccount();
			account.accountType = 2;
		} else {
			account = ComponentRegistry.get(LoginService.class).getAccount();
		}
		weiboAuth.authorize(activity, new WeiboLoginListener());
	}

	/** Hands the Weibo client's answer (request 32973) to the SSO handler, which tells WeiboLoginListener. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		weiboAuth.authorizeCallBack(requestCode, resultCode, data);
	}

	@Override
	public void onLoginStatus(int status) {
		// Any status reported here counts as a failure: a toast is shown, then failure is reported
		// with that status.
		ToastUtil.showToastById(R.string.weibo_login_failed, false);
		this.notifyLoginFail(status, null);
	}

	@Override
	public void onAccountUpdated(@NonNull HipuAccount account) {
		this.account = account;
		this.account.accountType = 2;
		this.account.accountStatus = 0;
		// preprocess account
		if (TextUtils.isEmpty(this.account.accessToken)) {
			HipuAccount.ThirdPartyToken token = this.account.getThirdPartyToken(0);
			if (token != null) {
				this.account.expiresIn = token.expires_in;
				this.account.accessToken = token.access_token;
				this.account.sid = token.sid;
			}
		}

		ComponentRegistry.get(LoginService.class).saveAccount(this.account);
		this.account.onSaved();
	}

	public class WeiboLoginListener implements WeiboAuthListener {

		@Override
		public void onResult(WeiboAuthResult result) {
			if (result.isSuccess()) {
				long millis;
				try {
					// expiresIn is divided by 1000 and stored as expires_in; if reading it throws,
					// the fallback is now plus 90 days (3 × 30 × 24 × 3600 × 1000 ms), also
					// divided by 1000.
					millis = result.getExpiresIn() / 1000;
				} catch (Exception e) {
					millis = (System.currentTimeMillis() + 3L * 30 * 24 * 3600 * 1000) / 1000;
				}
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				String date = sdf.format(new Date(millis));
				String message = "\u8ba4\u8bc1\u6210\u529f: \r\n access_token: " + result.getAccessToken() + "\r\nuid:"
						+ result.getUid() + "\r\nexpires_in: " + result.getExpiresIn() + "\r\n\u6709\u6548\u671f\uff1a" + date;
				HipuAccount.ThirdPartyToken token = new HipuAccount.ThirdPartyToken();
				token.access_token = result.getAccessToken();
				token.expires_in = String.valueOf(millis);
				token.sid = result.getUid();
				token.name = result.getUserName();
				token.thirdPartyId = 0;
				account.addThirdPartyToken(token);

				if (loginMode == 0) {
					account.accessToken = result.getAccessToken();
					account.expiresIn = String.valueOf(millis);
					account.sid = result.getUid();
					account.accountStatus = 0;
					account.userName = result.getUserName();
					// if login, clean web cookie
					CookieSyncManager.createInstance(activity);
					CookieSyncManager.getInstance().startSync();
					CookieManager.getInstance().removeAllCookie();
					onAccountReady(account);
				} else {
					// Other modes report success with a cookie for the account that LoginService
					// already holds.
					LoginService loginService = ComponentRegistry.get(LoginService.class);
					AccountCookie cookie = AccountCookie.newBuilder(loginService.getAccount(), loginService.getCookie()).build();
					notifyLoginSuccess(cookie);
				}
			} else {
				LogUtil2.warn(TAG, "Weibo Login failed: errorCode =" + result.getErrorCode());
				ToastUtil.showToastById(R.string.weibo_login_failed, false);
				notifyLoginFail(-1, null);
			}
		}

		@Override
		public void onCancel() {
			notifyLoginFail(-1, null);
		}

		@Override
		public void onError(String message) {
			ToastUtil.showToastById(R.string.weibo_login_failed, false);
			notifyLoginFail(-1, null);
		}
	}

	@Override
	public void onAccountReady(HipuAccount account) {
		// A null account fails with -1; otherwise the same token fallback as in onAccountUpdated
		// is applied before loginWithThirdParty is called with type 4.
		if (account == null) {
			notifyLoginFail(-1, null);
		} else {
			this.account = account;
			// preprocess account
			if (TextUtils.isEmpty(this.account.accessToken)) {
				HipuAccount.ThirdPartyToken token = this.account.getThirdPartyToken(0);
				if (token != null) {
					this.account.expiresIn = token.expires_in;
					this.account.accessToken = token.access_token;
					this.account.sid = token.sid;
				}
			}
			loginWithThirdParty(account, 4);
		}
	}
}
