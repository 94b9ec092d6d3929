package com.wellatro.news.ui.newslist.newstructure.discoverycollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job N13, discover collections: the Finance feed's discover card (an album's stories side by side)
 * opens, from its header, the album's page (ThemeDiscoverListActivity), which names the album,
 * shows its description and lists its stories from the stand-in's discover list.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverAlbumTest {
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
    public void discoverCardOpensItsAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Finance") != null));
        AppRun.tapText(tabs, "Finance");
        View root = home.getWindow().getDecorView();
        assertTrue("discover card in the feed", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "A weekend away") != null));
        AppRun.tapText(root, "A weekend away");

        ThemeDiscoverListActivity album = (ThemeDiscoverListActivity) AppRun.startNext(app);
        View page = album.getWindow().getDecorView();
        List<String> titles = new ArrayList<>();
        for (String doc : List.of("D018", "D002")) {
            titles.add(AppRun.document(doc).get("title").getAsString());
        }
        assertTrue("the album's stories", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(titles)));
        RecyclerView list = AppRun.find(page, RecyclerView.class);
        assertEquals("its description and its three stories", 4, list.getAdapter().getItemCount());
        assertTrue("its description", AppRun.shownTexts(page).stream().anyMatch(t -> t.contains("Where to go and how to get there")));
        assertEquals("A weekend away", album.getToolbarTitleView().getText().toString());
        assertTrue(album.findViewById(R.id.fragment_container).getHeight() > 0);
    }
}
