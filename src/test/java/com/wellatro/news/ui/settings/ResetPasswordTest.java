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

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /** What the stand-in printed: the SMS codes. */
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static PrintStream out;

    @BeforeClass
    public static void startServer() throws Exception {
        out = System.out;
        System.setOut(new PrintStream(new TeeStream(out, console), true));
        port = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer(port);
        System.setOut(out);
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
        assertTrue("code sent", AppRun.advanceUntil(() -> codeFor(mobile) != null && reset.findViewById(R.id.code) != null));
        String code = codeFor(mobile);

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

    /** The last code the stand-in printed for the mobile number, or null. */
    private static String codeFor(String mobile) {
        Matcher m = Pattern.compile("stubserver: code for (86)?" + mobile + " is (\\d+)").matcher(console.toString());
        String code = null;
        while (m.find()) {
            code = m.group(2);
        }
        return code;
    }

    /** Writes to both streams. */
    private static final class TeeStream extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        TeeStream(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            synchronized (b) {
                b.write(c);
            }
        }
    }
}
