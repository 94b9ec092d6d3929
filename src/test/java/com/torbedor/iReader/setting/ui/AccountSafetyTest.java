package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.ActivityBase;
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
 * Job R36, account security: the signed-in reader's "account and safety" page shows the phone
 * bound to the account (from the server's user info); logging out asks first: "cancel" keeps the
 * user signed in, "OK" signs him out and "me" offers to log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {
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
    public void showsBoundPhoneAndLogsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseFragment me = AppRun.tapReaderTab(AppRun.openNovelTab(app), 3);
        String logIn = app.getString(com.oppo.news.R.string.login_instantly);
        AppRun.tapText(me.getView(), logIn);
        AppRun.signInReader(app);
        AppRun.tapText(me.getView(), app.getString(com.oppo.news.R.string.mine_title_setting));
        assertTrue(AppRun.advanceUntil(() -> top(me) instanceof FragmentSetting && top(me).getView() != null));
        View settings = top(me).getView();

        AppRun.tapText(settings, app.getString(com.oppo.news.R.string.setting_account_safety));
        ActivitySettingAccountSafety safety = (ActivitySettingAccountSafety) AppRun.startNext(app);
        String phone = AppRun.firstUser().get("_mobile").getAsString();
        assertTrue("the bound phone", AppRun.advanceUntil(() -> AppRun.shownTexts(safety.getWindow().getDecorView()).contains(phone)));
        AppRun.closeScreen(safety);

        AppRun.tapText(settings, app.getString(com.oppo.news.R.string.logout_account));
        AppRun.tapText(AppRun.shownDialog(), "Cancel");
        assertTrue(Account.getInstance().isLogin());
        AppRun.tapText(settings, app.getString(com.oppo.news.R.string.logout_account));
        AppRun.tapText(AppRun.shownDialog(), "OK");
        assertFalse(Account.getInstance().isLogin());
        assertEquals("", Account.getInstance().getUserName());
        assertTrue("me offers to log in", AppRun.advanceUntil(() -> AppRun.shownTexts(me.getView()).contains(logIn)));
    }

    private static BaseFragment top(BaseFragment me) {
        return ((ActivityBase) me.getActivity()).getCoverFragmentManager().getTopFragment();
    }
}
