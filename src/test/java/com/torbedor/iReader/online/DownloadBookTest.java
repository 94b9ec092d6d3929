package com.torbedor.iReader.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job R26, download a whole book: the "Download" button of two books' store pages fetches each
 * book's file onto the shelf; downloading a book that is already there asks whether to download
 * it again instead of fetching a second copy.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadBookTest {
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
    public void downloadsTwoBooksOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        for (int bid : new int[]{11001, 11002}) {
            String detail = URL.URL_BOOK_ONLINE_DETAIL + bid;
            ActivityOnline page = AppRun.openStorePage(app, tabs, detail);
            AppRun.runPageCommand(page.getWebView(), AppRun.pageCommand(detail, "Download"));
            assertTrue("book " + bid + " downloaded", AppRun.advanceUntil(() -> downloaded(bid) != null));
            page.finish();
        }
        String lighthouse = text(downloaded(11001));
        assertTrue(lighthouse, lighthouse.startsWith("Chapter 1: The Island\nThe boat left Ada on the jetty"));
        String orchard = text(downloaded(11002));
        assertTrue(orchard, orchard.startsWith("Chapter 1"));
        assertEquals("Orchard Street", downloaded(11002).mName);

        // Again for a book on the shelf: the app asks first, and fetches nothing.
        long modified = new File(downloaded(11001).mFile).lastModified();
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 11001;
        ActivityOnline page = AppRun.openStorePage(app, tabs, detail);
        AppRun.runPageCommand(page.getWebView(), AppRun.pageCommand(detail, "Download"));
        assertTrue("asks to download again", AppRun.advanceUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.shownTexts(d.getWindow().getDecorView())
                    .contains(app.getString(com.oppo.news.R.string.redown_exist_book));
        }));
        assertEquals(modified, new File(downloaded(11001).mFile).lastModified());
    }

    /** The shelf's book with that id once its file is there, else null. */
    private static BookItem downloaded(int bid) {
        BookItem b = DBAdapter.getInstance().queryBookID(bid);
        return b != null && b.mDownStatus == 0 && new File(b.mFile).isFile() ? b : null;
    }

    private static String text(BookItem b) throws Exception {
        return new String(Files.readAllBytes(new File(b.mFile).toPath()), StandardCharsets.UTF_8);
    }
}
