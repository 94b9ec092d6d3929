package com.torbedor.iReader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.ui.fragment.LoginForgetpwdFragment;
import com.torbedor.iReader.ui.fragment.LoginFragment;
import com.torbedor.iReader.ui.fragment.LoginSetpwdFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job R35, a forgotten password: from the login form's "forgot password" the reader has a code
 * sent to the account's phone; the code opens the new-password page; a new password that is too
 * short is refused there, an 8-character one is set for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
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
    public void codeLetsTheReaderSetANewPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String mobile = AppRun.firstUser().get("_mobile").getAsString();
        BaseFragment me = AppRun.tapReaderTab(AppRun.openNovelTab(app), 3);
        AppRun.tapText(me.getView(), app.getString(com.oppo.news.R.string.login_instantly));
        LoginActivity login = (LoginActivity) AppRun.startNext(app);
        LoginFragment form = (LoginFragment) login.getCoverFragmentManager().getTopFragment();
        if (form.viewPager.getCurrentItem() == 0) {
            form.switchView.performClick();
        }
        form.passwordView.forgetPwdButton.performClick();
        assertTrue(AppRun.advanceUntil(() -> login.getCoverFragmentManager().getTopFragment() instanceof LoginForgetpwdFragment));
        LoginForgetpwdFragment forget = (LoginForgetpwdFragment) login.getCoverFragmentManager().getTopFragment();

        forget.pcodeView.phoneInput.setInputText(mobile);
        forget.pcodeView.sendCodeButton.performClick();
        assertTrue("code sent", AppRun.advanceUntil(() -> AppRun.smsCode(mobile) != null));
        forget.pcodeView.pcodeEdit.setText(AppRun.smsCode(mobile));
        forget.pcodeView.agreementCheckBox.setChecked(true);
        Thread.sleep(250);
        forget.pcodeView.loginButton.performClick();
        assertTrue("the new-password page", AppRun.advanceUntil(() -> login.getCoverFragmentManager().getTopFragment() instanceof LoginSetpwdFragment));
        LoginSetpwdFragment set = (LoginSetpwdFragment) login.getCoverFragmentManager().getTopFragment();

        set.setPwdView.passwordInput.setInputText("short");
        Thread.sleep(250);
        set.setPwdView.submitButton.performClick();
        assertEquals(app.getString(com.oppo.news.R.string.login_pwd_format_error), AppRun.toastText());

        set.setPwdView.passwordInput.setInputText("harbour8");
        Thread.sleep(250);
        set.setPwdView.submitButton.performClick();
        // Set: both pages close, and the forgotten-password page hands the phone back to the form.
        assertTrue("password set", AppRun.advanceUntil(() -> login.getCoverFragmentManager().getTopFragment() == form));
        assertEquals(1, forget.getResultCode());
        assertEquals(mobile, forget.getResultData().getStringExtra("phone"));
        assertEquals(app.getString(com.oppo.news.R.string.login_pwd_format_error), AppRun.toastText());
    }
}
