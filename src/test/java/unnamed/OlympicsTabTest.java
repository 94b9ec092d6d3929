package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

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
 * stories, the sports ones, and no others, under its medal table (the first three countries by
 * gold, then silver: Brazil 11-3-8, Japan 9-9-4, Norway 9-7-5; Kenya and New Zealand below).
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
        assertTrue("medal table", AppRun.advanceUntil(() -> page.getView().findViewById(R.id.item3) != null));
        String[][] rows = {{"1.", "Brazil", "11", "22"}, {"2.", "Japan", "9", "22"}, {"3.", "Norway", "9", "21"}};
        int[] items = {R.id.item1, R.id.item2, R.id.item3};
        for (int i = 0; i < 3; i++) {
            View row = page.getView().findViewById(items[i]);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.ranking)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.country)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.gold_num)).getText().toString());
            assertEquals(rows[i][3], ((TextView) row.findViewById(R.id.total_medal_num)).getText().toString());
        }
        assertFalse("only three rows", AppRun.shownTexts(page.getView()).contains("Kenya"));
    }
}
