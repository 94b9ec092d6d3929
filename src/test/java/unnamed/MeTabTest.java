package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.history.HistoryActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Job "Me tab": from the home screen's bottom bar, the "me" tab (ProfileFragment) shows a guest
 * the login button; once the stand-in's first account signs in, its header shows that account's
 * info instead and, below it, the page entries the server sent at start (my_page_entry) in their
 * groups with the app's own night-mode entry; tapping "History" opens the history screen. Carol,
 * who checked in 8 days in a row (more than the 7 check-in days), then signs in, and the app still
 * reads her account's info (user/get-info).
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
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
    public void headerAndEntriesFollowTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        RecyclerView page = AppRun.openMeTab(home);
        assertTrue("guest: login button", AppRun.advanceUntil(() -> page.findViewById(R.id.profile_mobile_login) != null
                && page.findViewById(R.id.profile_mobile_login).isShown()));
        assertTrue("the page takes the screen", page.getHeight() > home.getWindow().getDecorView().getHeight() / 2);

        AppRun.signIn(app);
        assertTrue("signed in: the account's header", AppRun.advanceUntil(() -> page.findViewById(R.id.username).isShown()
                && !page.findViewById(R.id.profile_mobile_login).isShown()));
        assertTrue("signed in: the check-in entry, which the server does not hide", AppRun.advanceUntil(
                () -> page.findViewById(R.id.check_in_layout).isShown()));
        page.scrollToPosition(1);
        assertTrue("the server's entries", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(
                java.util.Arrays.asList("My things", "History", "Messages", "Blocked", "夜间模式"))));

        View entry = AppRun.viewWithText(page, "History");
        while (!(entry.getParent() instanceof RecyclerView)) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        Activity opened = AppRun.startNext(app);
        assertNotNull(opened);
        assertEquals(HistoryActivity.class, opened.getClass());

        // Carol's check-ins (users.json): get-info's check-in "process" is 8, past the 7 check-in days.
        AppRun.closeScreen(opened);
        ServiceLocator.get(LoginService.class).launchNormalLogin(app, NormalLoginPosition.UNKNOW, false);
        assertTrue("Carol signed in", AppRun.submitPassword((NormalLoginActivity) AppRun.startNext(app), AppRun.user(2)));
        AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        ChannelManager.getInstance().requestGroups(new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int result, Channel channel) {
                code.set(result);
            }
        });
        assertTrue(AppRun.advanceUntil(() -> code.get() != Integer.MIN_VALUE));
        assertEquals("Carol's info (user/get-info) is read", 0, code.get());
    }
}
