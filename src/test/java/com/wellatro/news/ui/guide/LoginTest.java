package com.wellatro.news.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.wellatro.account.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.guide.normalloginway.LoginWithPasswordConstraintLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import unnamed.LoginService;
import unnamed.ServiceLocator;

/**
 * Job "Log in": the login screen as the login service opens it, with an account of the stand-in
 * server (its mobile number and password from users.json). On the password form a wrong password
 * is refused and the screen stays; on the SMS-code form the code the stand-in sent signs the
 * account in and closes the screen. The quick login screen, as the login service opens it, still
 * shows one login form after it is recreated (a rotation). (Signing in with the right password:
 * ResetPasswordTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
    public void wrongPasswordIsRefusedThenSmsCodeSignsIn() throws Exception {
        JsonObject user = AppRun.firstUser();
        String mobile = user.get("_mobile").getAsString();
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.get(LoginService.class).launchNormalLogin(app, NormalLoginPosition.UNKNOW, false);
        NormalLoginActivity login = (NormalLoginActivity) AppRun.startNext(app);

        login.findViewById(R.id.normal_login_with_password_label_view).performClick();
        EditText password = login.findViewById(R.id.normal_login_password_edit_text);
        View form = password;
        while (!(form instanceof LoginWithPasswordConstraintLayout)) {
            form = (View) form.getParent();
        }
        form.findViewById(R.id.agree_login_privacy_checkbox).performClick();
        ((EditText) login.findViewById(R.id.normal_login_mobile_or_email_edit_text)).setText(mobile);
        password.setText(user.get("_password").getAsString() + "-wrong");
        login.findViewById(R.id.normal_login_login_with_password_view).performClick();
        // The app's own text for the stand-in's "wrong password" (code 31).
        assertTrue("wrong password shown", AppRun.advanceUntil(() -> "密码错误，请重新输入".equals(AppRun.toastText())));
        assertFalse(login.isFinishing());
        assertNotEquals(user.get("userid").getAsLong(), ServiceLocator.get(LoginService.class).getAccount().userId);

        // The SMS-code form: the code the stand-in sends (it prints it, as there is no SMS).
        login.findViewById(R.id.normal_login_login_with_mobile_label_view).performClick();
        ((EditText) login.findViewById(R.id.normal_login_mobile_edit_text)).setText(mobile);
        login.findViewById(R.id.normal_login_get_captcha_text_view).performClick();
        assertTrue("code sent", AppRun.advanceUntil(() -> AppRun.smsCode(mobile) != null));
        ((EditText) login.findViewById(R.id.normal_login_captcha_edit_text)).setText(AppRun.smsCode(mobile));
        login.findViewById(R.id.normal_login_login_with_mobile_view).performClick();
        assertTrue("login screen closed", AppRun.advanceUntil(login::isFinishing));
        assertEquals(user.get("userid").getAsLong(), ServiceLocator.get(LoginService.class).getAccount().userId);
        assertEquals(user.get("nickname").getAsString(), ServiceLocator.get(LoginService.class).getAccount().nickname);

        ServiceLocator.get(LoginService.class).launchLightLoginWithListener(app, null, 0, NormalLoginPosition.UNKNOW);
        ActivityController<LightLoginActivity> light = Robolectric.buildActivity(LightLoginActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        light.recreate();
        assertEquals("one login form after a rotation", 1, ((ViewGroup) light.get().findViewById(R.id.login_area)).getChildCount());
    }
}
