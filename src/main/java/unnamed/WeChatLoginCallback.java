package unnamed;

import com.wellatro.news.ui.guide.CommentLoginActivity;

/**
 * Hears the comment login screen's WeChat login (WeChatLogin) and reports it to the screen. The
 * screen counts a success only for a login it knows of, so a successful WeChat login makes itself
 * the screen's current login before reporting.
 */
public class WeChatLoginCallback extends PresenterLogin {
    private final CommentLoginActivity loginActivity;

    public WeChatLoginCallback(CommentLoginActivity activity) {
        super(activity);
        loginActivity = activity;
        setCallback(activity);
    }

    @Override
    public void onLoginSuccess(AccountCookie cookie) {
        super.onLoginSuccess(cookie);
        loginActivity.currentLogin = this;
    }
}
