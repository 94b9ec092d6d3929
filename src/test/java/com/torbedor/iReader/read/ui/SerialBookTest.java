package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job R16, read a serialised book from the store: the "Read" button of a serial book's store
 * page fetches the book (its header, resources and chapter list) and opens it at its first
 * chapter, whose file comes next; the contents list every chapter by name, also those not
 * fetched yet; paging on past the first chapter shows the second, fetched while reading. Job R17:
 * the third chapter has a price; its fee page names it and its price; buying it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class SerialBookTest {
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
    public void readsChapterByChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<Activity_BookBrowser_TXT> screen = openFromStore(app);
        Activity_BookBrowser_TXT reader = screen.get();
        View decor = reader.getWindow().getDecorView();
        TextView page = ReadingLookTest.pageView(decor);

        ReadingLookTest.openMenu(page);
        AppRun.tapText(decor, app.getString(R.string.menu_setting_read_directory));
        AppRun.runFrames(() -> false, 400);
        assertTrue(AppRun.shownTexts(decor).toString(), AppRun.shownTexts(decor).containsAll(
                java.util.Arrays.asList("Chapter 1: Moving Day", "Chapter 2: The Garden", "Chapter 3: The Storm")));
        ReadingLookTest.closeWindows(reader);

        View frame = (View) page.getParent();
        AppRun.tap(frame, frame.getWidth() - 5, frame.getHeight() / 2f);
        assertTrue(page.getText().toString(), AppRun.advanceUntil(() -> page.getText().toString().contains("Nobody agreed about the garden")));

        // R17: the third chapter has a price: its fee page; buying it asks a guest to sign in, and
        // the purchase of a reader who has not paid for it stays unpaid.
        buyThirdChapter(app, screen, AppRun.user(2), false);
        assertTrue(AppRun.advanceUntil(() -> "Chapter 3: The Storm, 15 coins: your order is unpaid.".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.getText().toString(), page.getText().toString().contains("The storm took the fence down"));
    }

    /** The serial book's store page reads it: the reading screen shows its first chapter. */
    static org.robolectric.android.controller.ActivityController<Activity_BookBrowser_TXT> openFromStore(Application app) throws Exception {
        AppRun.wifiAndStorage(app);
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 11002;
        ActivityOnline store = AppRun.openStorePage(app, AppRun.openNovelTab(app), detail);
        AppRun.runPageCommand(store.getWebView(), AppRun.pageCommand(detail, "Read"));
        assertTrue("the reading screen was started", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        org.robolectric.android.controller.ActivityController<Activity_BookBrowser_TXT> reader = org.robolectric.Robolectric.buildActivity(
                Activity_BookBrowser_TXT.class, shadowOf(app).getNextStartedActivity()).setup();
        View decor = reader.get().getWindow().getDecorView();
        assertTrue(AppRun.shownTexts(decor).toString(), AppRun.advanceUntil(() -> page(decor).contains("The van could not turn into Orchard Street")));
        return reader;
    }

    /**
     * From the second chapter's page: on to the priced third one's fee page, whose button asks to sign in the user, then buys,
     * with the page's auto-buy switch turned on first where autoBuy.
     */
    static void buyThirdChapter(Application app, org.robolectric.android.controller.ActivityController<Activity_BookBrowser_TXT> reader,
            com.google.gson.JsonObject user, boolean autoBuy) throws Exception {
        TextView page = ReadingLookTest.pageView(reader.get().getWindow().getDecorView());
        View frame = (View) page.getParent();
        View decor = frame.getRootView();
        AppRun.tap(frame, frame.getWidth() - 5, frame.getHeight() / 2f);
        assertTrue(AppRun.shownTexts(decor).toString(), AppRun.advanceUntil(() -> AppRun.shownTexts(decor).contains("Buy this chapter")));
        assertTrue(page.getText().toString(), page.getText().toString().startsWith("Chapter 3: The Storm\n\n15 Coins"));
        Thread.sleep(400);
        AppRun.tapText(decor, "Buy this chapter");
        assertTrue("asks to sign in", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        AppRun.signInReader(app, user);
        reader.pause().resume(); // back on the page once the login screen has closed
        Thread.sleep(400);
        if (autoBuy) {
            AppRun.tapText(decor, "Buy the next chapters automatically");
            assertTrue("the switch is on", AppRun.advanceUntil(() -> ((android.widget.CheckBox) AppRun.viewWithText(decor,
                    "Buy the next chapters automatically")).isChecked()));
        }
        AppRun.tapText(decor, "Buy this chapter");
    }

    private static String page(View decor) {
        TextView v = ReadingLookTest.pageView(decor);
        return v == null ? "" : v.getText().toString();
    }
}
