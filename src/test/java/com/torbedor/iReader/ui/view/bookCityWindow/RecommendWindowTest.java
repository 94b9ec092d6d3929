package com.torbedor.iReader.ui.view.bookCityWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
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

/**
 * Job R32, accept recommended books into the shelf: the server's first-open recommendation comes
 * over the shelf with its two books checked; the reader unchecks one and adds: only the other is
 * put on the shelf (fetched), and the window goes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendWindowTest {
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
    public void addsTheCheckedBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BookShelfFragment shelf = (BookShelfFragment) AppRun.tapReaderTab(tabs, 0);
        // The home asks for its first-open messages once it shows; the shelf offers them when
        // it comes back (here from the login screen that its sign-in offer opens).
        AppRun.runFrames(() -> false, 1500);
        AppRun.tapText(shelf.getView(), "Sign in for 5 coins");
        android.app.Activity page = AppRun.startNext(app);
        Thread.sleep(600);
        AppRun.closeScreen(page);
        assertTrue("the recommendation shows", AppRun.advanceUntil(() -> window(shelf) != null && window(shelf).isShown()
                && AppRun.shownTexts(window(shelf)).contains("Orchard Street")));
        View window = window(shelf);
        assertTrue(AppRun.shownTexts(window).contains("Books for your shelf"));

        window.findViewById(com.oppo.news.R.id.middle_book_container).performClick();
        ImageView middle = window.findViewById(com.oppo.news.R.id.middle_check_image);
        assertEquals("the unchecked book shows unchecked", com.oppo.news.R.drawable.bookshelf_edit_unselected,
                shadowOf(middle.getDrawable()).getCreatedFromResId());
        Thread.sleep(600);
        window.findViewById(com.oppo.news.R.id.cloud_btn_know).performClick();
        assertTrue("the checked book on the shelf", AppRun.advanceUntil(() -> {
            BookItem b = DBAdapter.getInstance().queryBookID(11001);
            return b != null && b.mDownStatus == 0 && new File(b.mFile).isFile();
        }));
        assertNull("the unchecked one not", DBAdapter.getInstance().queryBookID(11002));
        assertTrue("the window went", AppRun.advanceUntil(() -> window.getParent() == null));
    }

    private static View window(BookShelfFragment shelf) {
        BookshelfAddBookWindow w = BookShelfFragment.getAddBookWindow(shelf);
        return w == null ? null : BookshelfAddBookWindow.getWindowView(w);
    }
}
