/*
 * Parses a login response into an account and a cookie, then passes them on. Popup data is bound
 * from the same JSON, the account is marked logged in and refreshed, and the account model saves
 * the cookie and account. A null object is ignored, and a missing or -1 userid clears the account.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;

import org.json.JSONObject;

public class UserAccount implements Parser<UserAccount>, UserInfoModel {
    public HipuAccount account;
    public String cookie;

    @Override
    public HipuAccount getAccount() {
        return account;
    }

    @Override
    public String getCookie() {
        return cookie;
    }

    @Override
    public UserAccount parseFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return this;
        }
        // A missing userid or -1 clears the account but keeps any cookie from an earlier parse,
        // and nothing is saved.
        if (-1 == JsonUtils.optInt(jsonObject, "userid", -1)) {
            account = null;
            return this;
        }
        account = HipuAccount.fromJson(jsonObject);
        cookie = JsonUtils.optString(jsonObject, "cookie");
        PopupViewContract popupViewPresent = ComponentRegistry.get(PopupViewContract.class);
        popupViewPresent.bindData(jsonObject, 1);
        // The logged-in flag and refresh happen before saveAccount, so the stored account is
        // already marked logged in.
        account.loggedIn = true;
        account.refresh();
        AccountModel accountModel = ComponentRegistry.get(AccountModel.class);
        accountModel.saveAccount(cookie, account);
        return this;
    }
}
