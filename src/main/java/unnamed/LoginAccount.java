/*
 * Parses a login response into an account and a cookie, passes the raw JSON to PopupViewContract
 * and hands the result to LoginService.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

import org.json.JSONObject;

public class LoginAccount  implements Holder<LoginAccount> ,UserInfoModel{

    public HipuAccount account;
    public String cookie;

    public HipuAccount getAccount() {
        return account;
    }

    public String getCookie() {
        return cookie;
    }

    public LoginAccount fromJson(JSONObject json) {
        // A null JSON clears account but leaves cookie as it was, and nothing else is notified.
        if (json == null) {
            account = null;
        } else {
            account = HipuAccount.parse(json);
            cookie = JsonUtils.optString(json, "cookie");
            JsonUtils.optBoolean(json, "freshuser", false);
            ComponentRegistry.get(PopupViewContract.class).bindData(json, 2);
            // init runs on the parsed account before updateAccount passes the cookie and account
            // to LoginService.
            account.init();
            ComponentRegistry.get(LoginService.class).updateAccount(cookie, account);
        }

        return this;
    }

}
