package com.wellatro.news.ui.newslist.newstructure.comic.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ComicClassifyActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job "Comics", my comics: a signed-in user favourites two albums from their pages (the bottom
 * bar's favourite, interact/like-news); the feed's navigation card opens my comics (native page
 * comic_mine, ComicManagerActivity), whose favourites page (interact/get-like of ctype comic)
 * lists both, the latest first, and not the album left alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ComicManagerTest {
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
    public void favouritesListedInMyComics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Technology") != null));
        AppRun.tapText(tabs, "Technology");
        View root = home.getWindow().getDecorView();
        assertTrue("comics on the navigation card", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Comics") != null));
        AppRun.runFrames(() -> false, 1000);
        AppRun.tapText(root, "Comics");
        ComicClassifyActivity comics = (ComicClassifyActivity) AppRun.startNext(app);
        View page = comics.getWindow().getDecorView();
        List<String> liked = List.of("Harbour Cats", "Night Shift Robots");
        assertTrue("the albums", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(liked)));
        for (String title : liked) {
            AppRun.tapText(page, title);
            ComicAlbumDetailActivity album = (ComicAlbumDetailActivity) AppRun.startNext(app);
            assertTrue("the album's favourite button", AppRun.advanceUntil(() -> album.album != null
                    && album.favoriteFrameLayout.isEnabled() && album.findViewById(R.id.comic_favorite).isShown()));
            album.findViewById(R.id.comic_favorite).performClick();
            assertTrue("favourited", AppRun.advanceUntil(() -> album.album.isLike));
            AppRun.closeScreen(album);
        }
        AppRun.closeScreen(comics);

        assertTrue("my comics on the navigation card", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "My comics") != null));
        AppRun.tapText(root, "My comics");
        Activity manager = AppRun.startNext(app);
        assertTrue(manager instanceof ComicManagerActivity);
        View mine = manager.getWindow().getDecorView();
        assertTrue("both favourites listed", AppRun.advanceUntil(() -> AppRun.shownTexts(mine).containsAll(liked)));
        List<String> shown = new ArrayList<>(AppRun.shownTexts(mine));
        shown.retainAll(List.of("Harbour Cats", "Night Shift Robots", "The Last Lighthouse"));
        assertEquals("the latest favourite first, the album left alone not listed", List.of("Night Shift Robots", "Harbour Cats"), shown);
        assertTrue("the list has room", AppRun.find(mine, RecyclerView.class).getHeight() > 0);
    }
}
