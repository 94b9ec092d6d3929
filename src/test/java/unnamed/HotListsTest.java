package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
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

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job N10, the hot lists: the bottom bar's "Hot" tab (from the start-up report) opens the hot
 * group (NewHeatFragment) with its channels as tabs; the hot channel (HotChannelFragment) and the
 * top list (RebangChannelFragment) show the stand-in's stories; the hot channel's "more you may
 * like" button sends the user to the home group's popular channel (-999).
 */
@RunWith(RobolectricTestRunner.class)
public class HotListsTest {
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
    public void hotTabShowsHotChannelAndTopList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View bar = home.findViewById(R.id.bottom_bar);
        assertTrue("hot tab", AppRun.advanceUntil(() -> AppRun.viewWithText(bar, "Hot") != null));
        AppRun.tapText(bar, "Hot");
        assertTrue("hot group shown", AppRun.advanceUntil(() -> home.getSupportFragmentManager().findFragmentByTag("NEW_HEAT") instanceof NewHeatFragment
                && home.getSupportFragmentManager().findFragmentByTag("NEW_HEAT").isVisible()));
        NewHeatFragment hot = (NewHeatFragment) home.getSupportFragmentManager().findFragmentByTag("NEW_HEAT");
        View page = hot.getView();
        assertTrue("the group's channels as tabs", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(List.of("Hot", "Top list", "Flash"))));

        String anyStory = AppRun.document("D020").get("title").getAsString();
        assertTrue("hot channel's stories", AppRun.advanceUntil(() -> shows(hot, HotChannelFragment.class, anyStory)));

        AppRun.tapText(page, app.getString(R.string.hot_channel_open_popular));
        Intent popular = shadowOf(app).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.class.getName(), popular.getComponent().getClassName());
        assertEquals("-999", popular.getStringExtra("channelid"));
        assertEquals("g181", popular.getStringExtra("group_id"));

        AppRun.tapText(page, "Top list");
        assertTrue("top list's stories", AppRun.advanceUntil(() -> shows(hot, RebangChannelFragment.class, anyStory)));
    }

    /** Whether the group's page of that class shows the text. */
    private static boolean shows(NewHeatFragment group, Class<?> pageClass, String text) {
        for (Fragment f : group.getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(f) && f.getView() != null && AppRun.shownTexts(f.getView()).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
