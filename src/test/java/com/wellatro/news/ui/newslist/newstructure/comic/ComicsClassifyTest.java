package com.wellatro.news.ui.newslist.newstructure.comic;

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
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Job "Comics": the feed's navigation card opens the comics by category (native page
 * comic_category_home); with no filter chosen, the stand-in's comic/get-albums lists all albums,
 * the hottest first; the filter offers the server's tags and states: a tag keeps its two albums,
 * hottest first, and one of them opens its detail page, whose catalog (comic/get-chapters) lists
 * the newest chapters first, opens a chapter in the comic reader and turns to the first chapters
 * first; a state that none of the tag's albums has leaves the empty tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ComicsClassifyTest {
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
    public void allComicsHottestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Technology") != null));
        AppRun.tapText(tabs, "Technology");
        View root = home.getWindow().getDecorView();
        assertTrue("comics on the navigation card", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Comics") != null));
        AppRun.runFrames(() -> false, 1000);
        AppRun.tapText(root, "Comics");

        ComicClassifyActivity comics = (ComicClassifyActivity) AppRun.startNext(app);
        View page = comics.getWindow().getDecorView();
        List<String> hottestFirst = List.of("The Last Lighthouse", "Harbour Cats", "Night Shift Robots");
        assertTrue("all albums", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(hottestFirst)));
        List<String> shown = new ArrayList<>(AppRun.shownTexts(page));
        shown.retainAll(hottestFirst);
        assertEquals(hottestFirst, shown);
        assertTrue("the list has room", AppRun.find(page, RecyclerView.class).getHeight() > 0);

        AppRun.tapText(page, "Comedy");
        List<String> comedy = List.of("Harbour Cats", "Night Shift Robots");
        assertTrue("the tag's albums", AppRun.advanceUntil(() -> !AppRun.shownTexts(page).contains("The Last Lighthouse")));
        shown = new ArrayList<>(AppRun.shownTexts(page));
        shown.retainAll(hottestFirst);
        assertEquals(comedy, shown);

        AppRun.tapText(page, "Harbour Cats");
        Activity detail = AppRun.startNext(app);
        assertTrue(detail instanceof ComicAlbumDetailActivity);
        View album = detail.getWindow().getDecorView();
        assertTrue("the album's page", AppRun.advanceUntil(() -> AppRun.viewWithText(album, "\u76ee\u5f55") != null));
        AppRun.tapText(album, "\u76ee\u5f55");
        assertTrue("newest chapters first", AppRun.advanceUntil(() -> AppRun.shownTexts(album).containsAll(List.of("Chapter 24", "Chapter 23"))));
        AppRun.tapText(album, "Chapter 23");
        Activity reader = AppRun.startNext(app);
        assertTrue(reader instanceof ComicWebReaderActivity);
        assertTrue(reader.getIntent().getStringExtra("url").endsWith("/comic/801/23"));
        AppRun.closeScreen(reader);
        // The order switch takes no second tap within a second.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        AppRun.tapText(album, app.getString(R.string.comic_category_desc));
        assertTrue("first chapters first", AppRun.runFrames(() -> AppRun.shownTexts(album).containsAll(List.of("Chapter 1", "Chapter 2"))
                && !AppRun.shownTexts(album).contains("Chapter 24"), 20_000));
        AppRun.closeScreen(detail);

        AppRun.tapText(page, "finished");
        String none = app.getString(R.string.no_content_default);
        assertTrue("no comedy is finished", AppRun.advanceUntil(() -> AppRun.shownTexts(page).contains(none)));
        assertTrue(Collections.disjoint(AppRun.shownTexts(page), hottestFirst));
    }
}
