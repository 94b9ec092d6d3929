package com.torbedor.iReader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonObject;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.ui.fragment.LoginFragment;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.fragment.MineHostFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job R34, sign in to the book account: from the NOVEL tab's "me" page the reader taps "log in",
 * the login screen shows its form; a wrong password is refused and the screen stays; the right
 * one signs the stand-in's account in (user, session, phone kept) and the screen closes with its result.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderLoginTest {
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
    public void signsInWithPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject user = AppRun.firstUser();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BaseFragment me = AppRun.tapReaderTab(tabs, 3);
        assertTrue(me instanceof MineHostFragment);
        AppRun.tapText(me.getView(), app.getString(com.oppo.news.R.string.login_instantly));
        // The first time, a wrong password: refused, the screen stays.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).peekNextStartedActivity()).setup().get();
        assertTrue("the login form", login.getCoverFragmentManager().getTopFragment() instanceof LoginFragment);
        AppRun.submitReaderPassword(login, "wrong");
        assertTrue("wrong password refused: " + AppRun.toastText(), AppRun.advanceUntil(() -> app.getString(com.oppo.news.R.string.login_errno_30001_1).equals(AppRun.toastText())));
        assertFalse(login.isFinishing());
        assertFalse(Account.getInstance().isLogin());
        login.finish();

        login = AppRun.signInReader(app);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(Account.getInstance().isLogin());
        assertEquals(user.get("username").getAsString(), Account.getInstance().getUserName());
        assertEquals(user.get("_mobile").getAsString(), Account.getInstance().getPhone());
    }
}
