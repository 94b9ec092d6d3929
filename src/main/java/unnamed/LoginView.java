/*
 * Declares the actions a login component offers: third-party, mobile-code, password and special
 * channel logins, captcha requests, request-position reporting, saving a mobile number, and
 * relaying activity starts and results. Implementations also receive a separate view through
 * setPresenterView.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

public interface LoginView extends Startable {

    void onWeiboLogin();

    void onWeChatLogin();

    void onMobileFastLogin(String mobile, String vcode);

    void onGetMobileCaptcha(String action, String mobile);

    void onQQLogin();

    void onPasswordLogin(String username, String password);

    void setVcode(String vcode);

    void setRequestPosition(String position);

    ContentValues reportRequestPosition();

    void onDestroy();

    void setCurrentChooseMobileLoginWay(String typeName);

    boolean needSpecialLogin();

    boolean canSpecialLogin();

    void onSpecialLogin(ChannelQuery channelInfo);

    void saveMobileNumberInfo(String phoneNumber);

    boolean startActivity(Activity activity, Intent intent);

    void onActivityForResult(int requestCode, int resultCode, Intent data);

    void setPresenterView(LoginView2 loginView);
}
