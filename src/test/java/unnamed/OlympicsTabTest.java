package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job N16, the Olympics channel: the bottom bar's "Olympics" tab (from the start-up report) opens
 * OlympicChannelFragment, whose list (channel/news-list-for-olympic) shows the Olympics channel's
 * stories, the sports ones, and no others.
 */
@RunWith(RobolectricTestRunner.class)
public class OlympicsTabTest {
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
    public void olympicsTabShowsSportsStories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View bar = home.findViewById(R.id.bottom_bar);
        assertTrue("olympics tab", AppRun.advanceUntil(() -> AppRun.viewWithText(bar, "Olympics") != null));
        AppRun.tapText(bar, "Olympics");
        assertTrue("olympics page", AppRun.advanceUntil(() -> home.getSupportFragmentManager().findFragmentByTag("OLYMPIC") instanceof OlympicChannelFragment
                && home.getSupportFragmentManager().findFragmentByTag("OLYMPIC").isVisible()));
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("OLYMPIC");
        String cupFinal = AppRun.document("D004").get("title").getAsString();
        assertTrue("sports stories", AppRun.advanceUntil(() -> AppRun.shownTexts(page.getView()).contains(cupFinal)));
        assertFalse("no technology story", AppRun.shownTexts(page.getView()).contains(AppRun.document("D001").get("title").getAsString()));
        assertTrue(page.getView().findViewById(R.id.refresh_view_container).getHeight() > 0);
    }
}
