package com.wellatro.news.ui.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.listview.AddMoreListView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job N42 "Novels from the news side": a page's bridge call (launchBookShelf) opens the signed-in
 * user's bookshelf, which lists his books from the stand-in (novel/shelf) and an "add" entry; in
 * manage mode a tap marks a book, and delete with nothing marked only warns; outside it a tap opens
 * the book's page, which shows the book's info from the stand-in (novel/novel-info) and its
 * chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfTest {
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
    public void shelfListsTheUsersBooks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        EnhancedJsInterface bridge = AppRun.articleBridge(app, home);

        bridge.launchBookShelf();
        shadowOf(Looper.getMainLooper()).idle();
        BookShelfActivity shelf = (BookShelfActivity) AppRun.startNext(app);
        assertTrue("the shelf loads", AppRun.advanceUntil(() -> shelf.status == BookShelfActivity.Status.STATUS_NORMAL));
        assertEquals(3, shelf.bookAdapter.getCount());
        assertEquals("B1002", shelf.bookAdapter.getItem(0).uuid);
        assertEquals("B1001", shelf.bookAdapter.getItem(1).uuid);
        assertTrue(shelf.bookAdapter.getItem(2).isAdded);
        assertTrue("the grid has room", AppRun.advanceUntil(() -> shelf.bookGrid.getHeight() > 0 && shelf.bookGrid.getChildCount() == 3));
        View decor = shelf.getWindow().getDecorView();
        assertTrue(AppRun.shownTexts(decor).containsAll(java.util.Arrays.asList("Orchard Street", "The Lighthouse Keeper")));

        shelf.manageText.performClick();
        shelf.manageText.performClick();
        assertEquals(app.getString(R.string.novel_bookshelf_confirm_not_check_tip), AppRun.toastText());
        cover(shelf, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a tap while managing opens nothing", shadowOf(app).getNextStartedActivity());
        assertEquals("B1001", shelf.bookAdapter.getSelectedItems().get(0).uuid);
        assertTrue(shelf.bookGrid.getChildAt(1).findViewById(R.id.img_item_bookshelf_check).isShown());

        shelf.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shelf.bookAdapter.hasSelectedItem());
        cover(shelf, 0).performClick();
        BookInfoActivity book = (BookInfoActivity) AppRun.startNext(app);
        assertEquals("B1002", book.getIntent().getStringExtra("bookinfo_uuid_key"));
        View page = book.getWindow().getDecorView();
        assertTrue("the book's page", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(java.util.Arrays.asList(
                "Orchard Street", "L. Chen", "Fiction Family", "\u8fde\u8f7d", "\u66f4\u65b0\u65f6\u95f4\uff1a2024\u5e7405\u6708",
                "Chapter 1: Moving Day"))));
        assertTrue("the letters of its three chapters", AppRun.shownTexts(page).contains("441\u5b57"));
        android.widget.ListView chapters = page.findViewById(R.id.list_bookinfo);
        chapters.setSelection(chapters.getCount() - 1);
        assertTrue("its last chapter", chapters.getHeight() > 0
                && AppRun.advanceUntil(() -> AppRun.shownTexts(page).contains("Chapter 3: The Storm")));
        // The first page holds them all: a swipe past the last asks once more and finds no more.
        AppRun.swipeUp(book, chapters);
        assertTrue("no more chapters", AppRun.advanceUntil(() -> ((AddMoreListView) chapters).noMoreView.isShown()));

        // The phone's synced shelf also keeps B10031, an id the stand-in no longer serves; it holds
        // B1003's, yet B1003 is not on the shelf and can be added.
        unnamed.UserPreferences.getInstance().setNovelBookshelf("B1002,B1001,B10031,");
        bridge.launchNovelInfo("B1003");
        View other = ((BookInfoActivity) AppRun.startNext(app)).getWindow().getDecorView();
        assertTrue("its page", AppRun.advanceUntil(() -> AppRun.shownTexts(other).contains("Winter Letters")));
        android.widget.TextView add = other.findViewById(R.id.txt_bookinfo_addbookshelf);
        assertEquals("B1003 is not on the shelf", app.getString(R.string.novel_bookinfo_notinbookshelf), add.getText().toString());
        add.performClick();
        assertTrue("B1003 is added", AppRun.advanceUntil(() -> add.getText().toString().equals(app.getString(R.string.novel_bookinfo_inbookshelf))));
    }

    private static View cover(BookShelfActivity shelf, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return shelf.bookGrid.getChildAt(position).findViewById(R.id.img_item_bookshelf_pic);
    }
}
