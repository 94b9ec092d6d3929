/*
 * Login result model. loadAccount fills the account, cookie and fresh-user flag from a JSON
 * response, then saves the guest id, persists the account, notifies the login service and sets the
 * guest name.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

import org.json.JSONObject;

public class UserLoginInfo implements UserInfoModel {
    public HipuAccount account;
    public String cookie;
    public Boolean freshUser;

    public HipuAccount getAccount() {
        return this.account;
    }

    public String getCookie() {
        return this.cookie;
    }

    public Boolean getFreshUser() {
        return this.freshUser;
    }

    public UserLoginInfo loadAccount(JSONObject jSONObject, String str)
    {
        if (jSONObject == null)
        {
           return this;
        }
        // A null JSON leaves every field unchanged and skips all side effects. Otherwise the
        // parsed account must be non-null, since its fields are read right after.
        account = HipuAccount.fromJson(jSONObject, str);
        cookie = JsonUtils.optString(jSONObject, "cookie");
        freshUser = jSONObject.optBoolean("freshuser");
        ComponentRegistry.get(PopupViewContract.class).bindData(jSONObject, 0);

        GuestIdentity.saveGuestId(account.userId);
        account.persist();
        ComponentRegistry.get(LoginService.class).onLoginSuccess(cookie, account);

        GuestIdentity.setGuestName(account.nickName);
        return this;
    }
}
