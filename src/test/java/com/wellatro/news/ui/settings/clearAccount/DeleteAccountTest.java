package com.wellatro.news.ui.settings.clearAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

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
 * Job "Delete my account": from the account page, the signed-in user's deletion asks for the
 * agreement box first (a tap without it does nothing), then for a confirmation; the server
 * deletes the account, the app drops it for a new guest and offers the login screen, where the
 * deleted account's password no longer signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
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
    public void deletedAccountSignsInNoMore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        long userId = AppRun.firstUser().get("userid").getAsLong();
        assertEquals(userId, ServiceLocator.get(LoginService.class).getAccount().userId);

        Activity account = AppRun.openAccountPage(app, home);
        account.findViewById(R.id.clear_account).performClick();
        ClearAccountActivity clear = (ClearAccountActivity) AppRun.startNext(app);
        assertTrue("the notes", AppRun.shownTexts(clear.getWindow().getDecorView())
                .contains(clear.getString(R.string.clear_account_tip_title)));

        clear.findViewById(R.id.clear_account).performClick();
        assertNull("no confirmation without the agreement", AppRun.shownDialog());
        clear.findViewById(R.id.agree_clear_account_text).performClick();
        clear.findViewById(R.id.clear_account).performClick();
        View dialog = AppRun.shownDialog();
        assertTrue("confirmation", dialog != null && dialog.findViewById(R.id.confirm).isShown());
        dialog.findViewById(R.id.confirm).performClick();

        assertTrue("screen closed", AppRun.advanceUntil(clear::isFinishing));
        assertTrue("a new guest", AppRun.advanceUntil(() -> ServiceLocator.get(LoginService.class).getAccount().userId > 0
                && ServiceLocator.get(LoginService.class).getAccount().userId != userId));
        Activity login = AppRun.startNext(app);
        assertTrue("login offered", login instanceof NormalLoginActivity);
        boolean signedIn = AppRun.submitPassword((NormalLoginActivity) login, AppRun.firstUser());
        assertFalse("the deleted account signs in no more", signedIn);
    }
}
