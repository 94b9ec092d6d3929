package unnamed;

import com.wellatro.news.data.HipuAccount;

/**
 * A parsed login or account answer: the account it carries and the session cookie that came with
 * it (AccountLoader, LoginAccount, UserAccount, UserLoginInfo).
 */
public interface UserInfoModel {

    HipuAccount getAccount();

    String getCookie();
}
