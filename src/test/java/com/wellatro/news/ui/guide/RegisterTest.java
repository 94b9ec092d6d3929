package com.wellatro.news.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.wellatro.account.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.normalloginway.LoginWithMobileConstraintLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoginService;
import unnamed.ServiceLocator;

/**
 * Job "Register": on the login screen's SMS-code form, a mobile number that no account has gets
 * a code (the stand-in prints it); a wrong code is refused, the right one registers a new account
 * for the number and signs it in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer(port);
    }

    @After
    public void restoreInstrumentation() throws Exception {
        AppRun.restoreInstrumentation();
    }

    @Test
    public void newNumberRegistersWithItsCode() throws Exception {
        String mobile = "13900000009";
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        long guest = ServiceLocator.get(LoginService.class).getAccount().userId;
        ServiceLocator.get(LoginService.class).launchNormalLogin(app, NormalLoginPosition.UNKNOW, false);
        NormalLoginActivity login = (NormalLoginActivity) AppRun.startNext(app);

        login.findViewById(R.id.normal_login_login_with_mobile_label_view).performClick();
        EditText number = login.findViewById(R.id.normal_login_mobile_edit_text);
        View form = number;
        while (!(form instanceof LoginWithMobileConstraintLayout)) {
            form = (View) form.getParent();
        }
        form.findViewById(R.id.agree_login_privacy_checkbox).performClick();
        number.setText(mobile);
        login.findViewById(R.id.normal_login_get_captcha_text_view).performClick();
        assertTrue("code sent", AppRun.advanceUntil(() -> AppRun.smsCode(mobile) != null));
        String code = AppRun.smsCode(mobile);

        EditText codeField = login.findViewById(R.id.normal_login_captcha_edit_text);
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.normal_login_login_with_mobile_view).performClick();
        AppRun.advanceUntil(() -> AppRun.toastText() != null);
        assertFalse("a wrong code is refused", login.isFinishing());

        codeField.setText(code);
        login.findViewById(R.id.normal_login_login_with_mobile_view).performClick();
        assertTrue("registered and signed in", AppRun.advanceUntil(login::isFinishing));
        HipuAccount account = ServiceLocator.get(LoginService.class).getAccount();
        assertTrue("a new account", account.userId > 0 && account.userId != guest
                && account.userId != AppRun.firstUser().get("userid").getAsLong());
        assertEquals("User 0009", account.nickname);
    }
}
