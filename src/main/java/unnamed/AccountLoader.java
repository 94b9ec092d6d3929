/*
 * Turns a JSON login answer into the held account and cookie, hands the JSON to a popup component
 * and the normalized account to the login service, then returns itself so the getters can read the
 * results.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import org.json.JSONObject;

public class AccountLoader implements UserInfoModel {
    public HipuAccount account;
    public String cookie;

    public HipuAccount getAccount() {
        return account;
    }

    public String getCookie() {
        return cookie;
    }

    public AccountLoader loadAccount(JSONObject accountObj, String userName, String password) {
        if (accountObj == null) return this;
        account = HipuAccount.fromJson(accountObj);
        cookie = JsonUtils.optString(accountObj, "cookie");
        ComponentRegistry.get(PopupViewContract.class).bindData(accountObj, 1);
        if (!TextUtils.isEmpty(account.username) && account.username.equals(userName)) {
            account.username = userName;
            account.password = password;
        }
        if (TextUtils.isEmpty(account.nickname)) {
            int indexMail = userName.indexOf('@');
            if (indexMail > 0)
                account.nickname = userName.substring(0, indexMail);
            else
                account.nickname = userName;
        }
        account.normalize();
        ComponentRegistry.get(LoginService.class).updateAccount(cookie, account);
        return this;
    }
}
