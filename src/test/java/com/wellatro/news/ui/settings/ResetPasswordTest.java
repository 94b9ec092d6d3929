package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.wellatro.account.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.guide.normalloginway.LoginWithPasswordConstraintLayout;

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
 * Job "Reset password": from the login screen's "forgot password" with an account's mobile number
 * (users.json of the stand-in) to MobileResetPasswordActivity, the code sent (the stand-in prints
 * it, as there is no SMS), a wrong code refused, the right code with a new password accepted; the
 * new password then signs the account in.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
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
    public void resetPasswordThenSignIn() throws Exception {
        JsonObject user = AppRun.firstUser();
        String mobile = user.get("_mobile").getAsString();
        String newPassword = "new-" + user.get("_password").getAsString();
        Application app = RuntimeEnvironment.getApplication();
        ServiceLocator.get(LoginService.class).launchNormalLogin(app, NormalLoginPosition.UNKNOW, false);
        NormalLoginActivity login = (NormalLoginActivity) AppRun.startNext(app);
        login.findViewById(R.id.normal_login_with_password_label_view).performClick();
        View form = login.findViewById(R.id.normal_login_password_edit_text);
        while (!(form instanceof LoginWithPasswordConstraintLayout)) {
            form = (View) form.getParent();
        }
        form.findViewById(R.id.agree_login_privacy_checkbox).performClick();
        ((EditText) login.findViewById(R.id.normal_login_mobile_or_email_edit_text)).setText(mobile);
        login.findViewById(R.id.normal_login_forget_password_view).performClick();

        Activity reset = AppRun.startNext(app);
        assertTrue(reset instanceof MobileResetPasswordActivity);
        assertEquals(mobile, ((EditText) reset.findViewById(R.id.mobile)).getText().toString());
        reset.findViewById(R.id.btnNext).performClick();
        assertTrue("code sent", AppRun.advanceUntil(() -> AppRun.smsCode(mobile) != null && reset.findViewById(R.id.code) != null));
        String code = AppRun.smsCode(mobile);

        ((EditText) reset.findViewById(R.id.password)).setText(newPassword);
        ((EditText) reset.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
        reset.findViewById(R.id.btnRegister).performClick();
        assertTrue("wrong code refused", AppRun.advanceUntil(() -> "wrong code".equals(AppRun.toastText())));
        assertFalse(reset.isFinishing());

        ((EditText) reset.findViewById(R.id.code)).setText(code);
        reset.findViewById(R.id.btnRegister).performClick();
        assertTrue("password reset", AppRun.advanceUntil(reset::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());

        ((EditText) login.findViewById(R.id.normal_login_password_edit_text)).setText(newPassword);
        login.findViewById(R.id.normal_login_login_with_password_view).performClick();
        assertTrue("signed in with the new password", AppRun.advanceUntil(login::isFinishing));
        assertEquals(user.get("userid").getAsLong(), ServiceLocator.get(LoginService.class).getAccount().userId);
    }
}
