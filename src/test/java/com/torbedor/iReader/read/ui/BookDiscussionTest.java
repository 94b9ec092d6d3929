package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job R21, discuss or tip a book: a store book put on the shelf from its store page offers its discussion
 * in the reading screen's "more" menu, which opens the book's discussion page (the server's posts
 * about that book); a book of the phone's own offers none. A store comic's "more" window offers its
 * tip page (what its readers have tipped it).
 */
@RunWith(RobolectricTestRunner.class)
public class BookDiscussionTest {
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
    public void storeBookOpensItsDiscussion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 11001;
        ActivityOnline store = AppRun.openStorePage(app, tabs, detail);
        AppRun.runPageCommand(store.getWebView(), AppRun.pageCommand(detail, "Add to shelf"));
        assertTrue("on the shelf", AppRun.advanceUntil(() -> {
            BookItem b = DBAdapter.getInstance().queryBookID(11001);
            return b != null && b.mDownStatus == 0;
        }));
        store.finish();
        View shelf = AppRun.tapReaderTab(tabs, 0).getView();

        Activity_BookBrowser_TXT local = open(app, shelf, "The Garden Path");
        more(local);
        assertTrue("the more menu", AppRun.shownTexts(local.getWindow().getDecorView()).contains(app.getString(R.string.read_search)));
        assertNull("no discussion for a book of the phone's own",
                AppRun.viewWithText(local.getWindow().getDecorView(), app.getString(R.string.read_bbs)));
        local.finish();

        Activity_BookBrowser_TXT reader = open(app, shelf, "The Lighthouse Keeper");
        more(reader);
        AppRun.tapText(reader.getWindow().getDecorView(), app.getString(R.string.read_bbs));
        assertTrue(AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(com.torbedor.iReader.online.ui.ActivityWeb.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertEquals("11001", Uri.parse(url).getQueryParameter("bid"));
        String html = AppRun.page(url);
        assertTrue(html, html.contains("Who do you think left the paper in the lamp room?"));
        assertTrue(html, !html.contains("Grandmother Lin"));
        reader.finish();

        // A store comic's "more" window: its tip page.
        String comicPage = URL.URL_BOOK_ONLINE_DETAIL + 21001;
        ActivityOnline comicStore = AppRun.openStorePage(app, tabs, comicPage);
        AppRun.runPageCommand(comicStore.getWebView(), AppRun.pageCommand(comicPage, "Read"));
        com.torbedor.iReader.cartoon.ui.ActivityCartoon comic = (com.torbedor.iReader.cartoon.ui.ActivityCartoon) AppRun.startNext(app);
        assertTrue("pages", AppRun.advanceUntil(() -> com.torbedor.iReader.cartoon.ui.ActivityCartoon.getPageAdapter(comic).getCount() > 0));
        com.torbedor.iReader.cartoon.ui.ActivityCartoon.getContentView(comic).performClick();
        AppRun.runFrames(() -> false, 300);
        Thread.sleep(600);
        comic.getWindow().getDecorView().findViewById(R.id.read_more).performClick();
        AppRun.runFrames(() -> false, 300);
        AppRun.tapText(comic.getWindow().getDecorView(), app.getString(R.string.read_reward));
        assertTrue(AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        url = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        assertEquals("21001", Uri.parse(url).getQueryParameter("bid"));
        html = AppRun.page(url);
        assertTrue(html, html.contains("Tip Harbour Cats") && html.contains("2 readers have tipped 55 coins"));
        assertTrue(html, html.contains("Sign in to tip."));
    }

    private static Activity_BookBrowser_TXT open(Application app, View shelf, String name) throws Exception {
        assertTrue(name, AppRun.advanceUntil(() -> AppRun.bookCell(shelf, name) != null));
        Thread.sleep(600);
        AppRun.tapChild(AppRun.bookCell(shelf, name));
        assertTrue(AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        return (Activity_BookBrowser_TXT) AppRun.startNext(app);
    }

    private static void more(Activity_BookBrowser_TXT reader) throws Exception {
        View decor = reader.getWindow().getDecorView();
        TextView page = ReadingLookTest.pageView(decor);
        ReadingLookTest.openMenu(page);
        Thread.sleep(600); // not a quick second tap
        decor.findViewById(R.id.read_more).performClick();
        AppRun.runFrames(() -> false, 400);
    }
}
