package unnamed;

import android.app.Activity;
import android.content.Intent;

/** QQ login of the comment login screen: runs QqLoginHandler and passes QQ's answer to it. */
public class QqLogin extends PresenterLogin {
    private final QqLoginHandler handler;

    public QqLogin(Activity activity) {
        super(activity);
        handler = new QqLoginHandler(activity);
        handler.setListener(this);
    }

    public void login() {
        handler.startQqLogin();
    }

    /** QQ's answer to the login request (request code 11101). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handler.qqAuth.onActivityResult(requestCode, resultCode, data);
    }
}
