package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.hot.dialog.HotPointFloatView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job N12, the boiling-point tab: the bottom bar's "Boiling" tab (from the start-up report) opens
 * BottomTabChannelFragment, whose list (BoilPointListFragment) shows the boiling channel's
 * stories, and puts its publish button (HotPointFloatView) over the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BoilingTabTest {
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
    public void boilingTabShowsHotEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View bar = home.findViewById(R.id.bottom_bar);
        assertTrue("boiling tab", AppRun.advanceUntil(() -> AppRun.viewWithText(bar, "Boiling") != null));
        AppRun.tapText(bar, "Boiling");
        assertTrue("boiling page", AppRun.advanceUntil(() -> home.getSupportFragmentManager().findFragmentByTag("BOIL_POINT") instanceof BottomTabChannelFragment
                && home.getSupportFragmentManager().findFragmentByTag("BOIL_POINT").isVisible()));
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("BOIL_POINT");
        String story = AppRun.document("D020").get("title").getAsString();
        assertTrue("boiling stories", AppRun.advanceUntil(() -> AppRun.shownTexts(page.getView()).contains(story)));
        assertTrue(page.getView().findViewById(R.id.refresh_view_container).getHeight() > 0);

        ViewGroup overlay = home.findViewById(R.id.float_icon_layout);
        HotPointFloatView publish = AppRun.find(overlay, HotPointFloatView.class);
        assertNotNull("publish button over the tab", publish);
        assertTrue(AppRun.shownTexts(publish).contains(app.getString(R.string.publish_short_video)));
    }
}
