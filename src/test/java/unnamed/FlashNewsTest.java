package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * Job N11, flash news by tag: the hot group's "Flash" channel (KuaixunTagFragment) lists all
 * flash stories with the tags the stand-in names (channel/news-list-for-flash); a tap on the
 * "Audio" tag asks for that tag's list, which holds the audio stories only.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashNewsTest {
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
    public void flashNewsFilteredByTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View bar = home.findViewById(R.id.bottom_bar);
        assertTrue("hot tab", AppRun.advanceUntil(() -> AppRun.viewWithText(bar, "Hot") != null));
        AppRun.tapText(bar, "Hot");
        assertTrue(AppRun.advanceUntil(() -> home.getSupportFragmentManager().findFragmentByTag("NEW_HEAT") != null
                && AppRun.viewWithText(home.getSupportFragmentManager().findFragmentByTag("NEW_HEAT").getView(), "Flash") != null));
        NewHeatFragment group = (NewHeatFragment) home.getSupportFragmentManager().findFragmentByTag("NEW_HEAT");
        AppRun.tapText(group.getView(), "Flash");
        assertTrue("flash page", AppRun.advanceUntil(() -> flash(group) != null && flash(group).getView() != null));
        View page = flash(group).getView();

        String tech = AppRun.document("D001").get("title").getAsString();
        // The tags head the list (its first card); the page's own tag bar shows once that card
        // has scrolled away.
        assertTrue("all flash stories and the tags", AppRun.advanceUntil(() -> {
            if (AppRun.viewWithText(page, "Audio") != null && AppRun.shownTexts(page).contains(tech)) {
                return true;
            }
            // A video card can fill the screen: the list is scrolled on.
            RecyclerView list = AppRun.find(page, NewsRecyclerViewV2.class);
            if (list != null) {
                list.scrollBy(0, list.getHeight() / 3);
            }
            return false;
        }));
        AppRun.tapText(page, "Audio");
        assertTrue("the audio tag's stories", AppRun.advanceUntil(() -> stories(page).equals(Set.of("D015", "D021"))));
    }

    /** The documents of the cards in the page's list. */
    private static Set<String> stories(View page) {
        Set<String> ids = new HashSet<>();
        NewsListAdapter2 adapter = (NewsListAdapter2) AppRun.find(page, NewsRecyclerViewV2.class).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getNewsItem(i);
            if (item instanceof Card && ((Card) item).docid != null) {
                ids.add(((Card) item).docid);
            }
        }
        return ids;
    }

    private static Fragment flash(NewHeatFragment group) {
        for (Fragment f : group.getChildFragmentManager().getFragments()) {
            if (f instanceof KuaixunTagFragment) {
                return f;
            }
        }
        return null;
    }
}
