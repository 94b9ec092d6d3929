package com.wellatro.news.ui.newslist.newstructure.comic.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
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
import java.util.Set;

import unnamed.ComicBoardFragment;

/**
 * Job "Comics", the boards: the feed's navigation card opens the comic boards (native page
 * comic_rank, ComicBoardActivity), whose pager takes the stand-in's boards (comic/get-channels) as
 * its tabs and opens on the first; each board lists the albums the server ranks for it
 * (comic/get-album-list by its id: most read by heat, new arrivals the latest updated first), the
 * first three in the top row, the others ranked from 4; a tap on an album, in the top row or a
 * ranked row, opens its album page.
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

        List<String> mostRead = List.of("The Last Lighthouse", "Harbour Cats", "Paper Moon Diner", "Night Shift Robots");
        assertTrue("the most read albums", AppRun.advanceUntil(() -> titles(boards, "Most read").equals(mostRead)));
        RecyclerView list = board(boards, "Most read").listView;
        assertTrue("the list and its rows have room", list.getHeight() > 0 && list.getChildAt(0).getHeight() > 0
                && AppRun.viewWithText(list, "Night Shift Robots").getHeight() > 0);
        assertTrue("the top three, then the fourth", AppRun.shownTexts(list).contains("4"));
        AppRun.runFrames(() -> false, 1000);
        tapOn(list, AppRun.viewWithText(list, "Harbour Cats"));
        assertEquals("Harbour Cats", openedAlbum(app));

        AppRun.tapText(page, "New arrivals");
        assertEquals(1, pager.getCurrentItem());
        List<String> newest = List.of("Night Shift Robots", "Harbour Cats", "Paper Moon Diner", "The Last Lighthouse");
        assertTrue("the newest albums", AppRun.advanceUntil(() -> titles(boards, "New arrivals").equals(newest)));
        // The pager settles; a row takes no tap within half a second of the last.
        AppRun.runFrames(() -> false, 1000);
        RecyclerView newList = board(boards, "New arrivals").listView;
        tapOn(newList, AppRun.viewWithText(newList, "The Last Lighthouse"));
        assertEquals("The Last Lighthouse", openedAlbum(app));
    }

    /** A finger's tap on v, the way its list receives it. */
    private static void tapOn(View list, View v) {
        int[] at = new int[2];
        int[] origin = new int[2];
        v.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        AppRun.tap(list, at[0] - origin[0] + v.getWidth() / 2f, at[1] - origin[1] + v.getHeight() / 2f);
    }

    /** The title of the album whose page the tap opened; the page is closed again. */
    private static String openedAlbum(Application app) throws Exception {
        Activity opened = AppRun.startNext(app);
        assertTrue(opened instanceof ComicAlbumDetailActivity);
        ComicAlbumDetailActivity album = (ComicAlbumDetailActivity) opened;
        assertTrue("the album's page", AppRun.advanceUntil(() -> album.album != null));
        AppRun.closeScreen(album);
        return album.album.title;
    }

    /** The board of this title among the screen's fragments. */
    private static ComicBoardFragment board(Activity boards, String title) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) boards).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ComicBoardFragment && title.equals(((ComicBoardFragment) all.get(i)).boardTitle)) {
                return (ComicBoardFragment) all.get(i);
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The album titles the board lists, in order. */
    private static List<String> titles(Activity boards, String title) {
        ComicBoardFragment board = board(boards, title);
        List<String> shown = new ArrayList<>(board == null ? Set.of() : AppRun.shownTexts(board.listView));
        shown.retainAll(List.of("The Last Lighthouse", "Harbour Cats", "Paper Moon Diner", "Night Shift Robots"));
        return shown;
    }
}
