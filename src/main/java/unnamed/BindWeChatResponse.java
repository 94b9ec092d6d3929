package unnamed;

import org.json.JSONObject;

/**
 * Answer of the bind-WeChat request: the account that is now logged in (its session cookie, user
 * id, user name and nickname), with the keys of the login answers.
 */
public class BindWeChatResponse {
    public String cookie;
    public long userId = -1;
    public String userName;
    public String nickName;

    public BindWeChatResponse parse(JSONObject json) {
        if (json != null) {
            cookie = json.optString("cookie");
            userId = json.optLong("userid", -1);
            userName = json.optString("username");
            nickName = json.optString("nickname");
        }
        return this;
    }
}
