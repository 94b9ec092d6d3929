package com.wellatro.news.ui.newslist.newstructure.comic.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Job "Comics", the boards: the feed's navigation card opens the comic boards (native page
 * comic_rank, ComicBoardActivity), whose pager takes the stand-in's boards (comic/get-channels) as
 * its tabs and opens on the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ComicBoardTest {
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
    public void boardsAsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Technology") != null));
        AppRun.tapText(tabs, "Technology");
        View root = home.getWindow().getDecorView();
        assertTrue("comics on the navigation card", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Comics") != null));
        View card = AppRun.viewWithText(root, "Comics");
        while (!(card instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        RecyclerView items = (RecyclerView) card;
        assertTrue("the boards on the navigation card", AppRun.advanceUntil(() -> {
            items.scrollToPosition(items.getAdapter().getItemCount() - 1);
            return AppRun.viewWithText(root, "Comic boards") != null;
        }));
        AppRun.runFrames(() -> false, 1000);
        AppRun.tapText(root, "Comic boards");
        Activity boards = AppRun.startNext(app);
        assertTrue(boards instanceof ComicBoardActivity);
        View page = boards.getWindow().getDecorView();
        assertTrue("the server's boards", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(List.of("Most read", "New arrivals"))));
        ViewPager pager = AppRun.find(page, ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertTrue("the pages have room", pager.getHeight() > 0);
    }
}
