package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ChannelManager;
import unnamed.UserDataStore;

/**
 * Job "Points mall and mini-games": the server's user info suggests a game channel the user does
 * not follow; when the user comes back to the home tab a third time, the app offers it in a
 * dialog with the server's words; "follow" adds the channel to the user's channels, and the offer
 * is not made again.
 * The "me" page's points mall opens the mall's page at the logon url the server gives the user.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSuggestionTest {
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
    public void suggestedGameChannelIsAdded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        assertTrue("suggestion", AppRun.advanceUntil(() -> UserDataStore.getInstance().getRecommendChannel() != null));
        assertEquals("c1201", UserDataStore.getInstance().getRecommendChannel().getFromId());

        GameDialog offer = null;
        for (int i = 0; i < 4 && offer == null; i++) {
            backToHomeTab(home);
            offer = offer();
        }
        assertNotNull("offered", offer);
        assertEquals("Play quick games between stories? Add Mini Games to your channels.",
                ((TextView) offer.findViewById(R.id.message)).getText().toString());
        offer.findViewById(R.id.ok).performClick();
        assertTrue("followed", AppRun.advanceUntil(() -> UserDataStore.getInstance().getUserDataCache()
                .getUserChannel("c1201", ChannelManager.getInstance().getCurrentGroupFromId()) != null));

        ShadowDialog.reset();
        backToHomeTab(home);
        backToHomeTab(home);
        assertNull("offered once", offer());

        // The me page's "Points mall" opens the mall with the logon url the server gives this user.
        android.support.v7.widget.RecyclerView page = AppRun.openMeTab(home);
        page.scrollToPosition(1);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(page, "Points mall") != null));
        android.view.View entry = AppRun.viewWithText(page, "Points mall");
        while (!(entry.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            entry = (android.view.View) entry.getParent();
        }
        entry.performClick();
        assertTrue("mall", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        com.wellatro.news.ui.content.HipuWebViewActivity mall = (com.wellatro.news.ui.content.HipuWebViewActivity) AppRun.startNext(app);
        assertTrue(AppRun.advanceUntil(() -> shadowOf(mall.mWebFragment.webView).getLastLoadedUrl() != null));
        assertTrue(shadowOf(mall.mWebFragment.webView).getLastLoadedUrl().startsWith("http://mall.example/autoLogin/autologin?uid="
                + UserDataStore.getInstance().getAccount().userId + "&"));
    }

    /** The game offer shown, or null. */
    private static GameDialog offer() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof GameDialog && d.isShowing()) {
                return (GameDialog) d;
            }
        }
        return null;
    }

    /** The "me" tab, then the home tab again (the bar takes no second tap within half a second). */
    private static void backToHomeTab(NavibarHomeActivity home) throws Exception {
        Thread.sleep(600);
        AppRun.openMeTab(home);
        Thread.sleep(600);
        AppRun.bottomTab(home.getWindow().getDecorView(), BottomTabType::isHomePage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
