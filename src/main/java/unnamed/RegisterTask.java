package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import org.json.JSONObject;

/**
 * The e-mail registration of the older settings page (RegisterActivity): sends the user name and
 * the hashed password and reads the new account from the answer. {@link NewRegisterTask} creates
 * a fresh account, {@link GuestUpgradeTask} turns the current guest into it. The task ends through
 * the listener handed in (a {@link ChannelLoadListener}); getSession() then holds the account, or
 * null when the server refused (the code is in getApiResult()).
 */
public abstract class RegisterTask extends BaseApiTask {

    public String username;
    public String password;
    public HipuAccount session;

    public RegisterTask(TaskCallback listener, String path) {
        super(listener);
        apiUrlBuilder = new ApiRequest(path);
        apiUrlBuilder.setMethod("POST");
        taskName = path;
    }

    /**
     * The password as the account APIs take it: the SHA-1 hex of the lower-case user name followed
     * by the password (user/login accepts the same form).
     */
    public static String encodePassword(String username, String password) {
        return HashUtil3.hashCredentials(username == null ? "" : username.toLowerCase(), password);
    }

    /** Sets the user name and the plain password; the request carries the hashed form. */
    public void setCredentials(String username, String password) {
        this.username = username;
        this.password = encodePassword(username, password);
        apiUrlBuilder.putParam("username", username);
        apiUrlBuilder.putParam("password", this.password);
    }

    public HipuAccount getSession() {
        return session;
    }

    /** Reads the account object of the answer (userid, username, nickname, cookie ...). */
    @Override
    public void parseResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        HipuAccount account = HipuAccount.fromJson(json);
        if (account.userId <= 0) {
            return;
        }
        if (TextUtils.isEmpty(account.userName)) {
            account.userName = username;
            account.username = username;
        }
        account.password = password;
        if (TextUtils.isEmpty(account.nickname) && username != null) {
            int at = username.indexOf('@');
            account.nickname = at > 0 ? username.substring(0, at) : username;
        }
        session = account;
    }
}
