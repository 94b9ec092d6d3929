package com.wellatro.news.ui.newslist.newstructure.xima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.XimaAlbumDetailActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job "Audio albums": the feed's navigation card has an audio category (a native page,
 * fm_category); it opens the category's album list, which the stand-in's audio shop
 * (mall/miscellaneous, /metadata/albums) fills with that category's albums, the paid one too;
 * an album opens the album's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioAlbumsTest {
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
    public void categoryListsItsAlbums() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Technology") != null));
        AppRun.tapText(tabs, "Technology");
        View root = home.getWindow().getDecorView();
        assertTrue("audio category on the navigation card", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Comedy") != null));
        AppRun.runFrames(() -> false, 1000);
        AppRun.tapText(root, "Comedy");

        XimaRouterActivity albums = (XimaRouterActivity) AppRun.startNext(app);
        View page = albums.getWindow().getDecorView();
        assertTrue("the category's albums", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(List.of("Comedy", "Morning Laughs", "Stand-up Nights"))));
        assertFalse("another category's album", AppRun.shownTexts(page).contains("Old Roads"));
        RecyclerView list = AppRun.find(page, RecyclerView.class);
        assertTrue("the list has room", list.getHeight() > 0);

        AppRun.tapText(page, "Morning Laughs");
        Activity detail = AppRun.startNext(app);
        assertTrue(detail instanceof XimaAlbumDetailActivity);
        assertEquals("xa7101", detail.getIntent().getStringExtra("docId"));
    }
}
