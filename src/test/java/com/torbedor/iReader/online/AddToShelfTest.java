package com.torbedor.iReader.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job R25, a book's store page and "add to shelf": a store page of the NOVEL tab opens a book's
 * page (its link hands the app an "online" command); that page's "Add to shelf" puts the book on
 * the shelf: the app asks the server for the book's download command and fetches the book.
 */
@RunWith(RobolectricTestRunner.class)
public class AddToShelfTest {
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
    public void storePageAddsBookToShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 11001;
        ActivityOnline page = AppRun.openStorePage(app, tabs, detail);
        assertNotNull("the book's page opened", page);
        assertEquals(detail, shadowOf(page.getWebView()).getLastLoadedUrl());

        AppRun.runPageCommand(page.getWebView(), AppRun.pageCommand(detail, "Add to shelf"));
        assertTrue("on the shelf", AppRun.advanceUntil(() -> {
            BookItem b = DBAdapter.getInstance().queryBookID(11001);
            return b != null && b.mDownStatus == 0 && new File(b.mFile).isFile();
        }));
        BookItem book = DBAdapter.getInstance().queryBookID(11001);
        assertEquals("The Lighthouse Keeper", book.mName);
        String text = new String(Files.readAllBytes(new File(book.mFile).toPath()), StandardCharsets.UTF_8);
        // The free chapters; the priced one is not sold here.
        assertTrue(text, text.contains("Chapter 3: The Log Book"));
        assertFalse(text, text.contains("Chapter 4"));
    }
}
