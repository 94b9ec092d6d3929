package com.torbedor.iReader.bookshelf.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.bookshelf.ui.bookDetail.BookDetailView;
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
import java.util.Set;

/**
 * Job R05, a shelf book's detail card: the reader long-presses a book on the NOVEL tab's shelf and
 * taps "details" on the edit bar; the card shows the book's name, its format (from the file) and
 * the file's size.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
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
    public void detailCardShowsTheBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BookShelfFragment shelf = (BookShelfFragment) tabs.getCurrentFragment();
        View root = shelf.getView();
        assertTrue(AppRun.advanceUntil(() -> BookShelfTest.names(root).size() == 2));
        File file = new File(BookShelfTest.cellOf(root, "The Garden Path").getBook(0).uuid);

        AppRun.longPressChild(BookShelfTest.cellOf(root, "The Garden Path"));
        assertTrue(AppRun.advanceUntil(() -> !shelf.isEditMode()));
        AppRun.viewWithText(BookShelfFragment.getEditModeView(shelf), app.getString(R.string.bksh_detail)).performClick();
        View card = AppRun.shownDialog();
        assertNotNull("the detail card", card);
        assertNotNull(AppRun.find(card, BookDetailView.class));
        Set<String> texts = AppRun.shownTexts(card);
        assertTrue(texts.toString(), texts.contains("The Garden Path"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("TXT")));
        String size = String.format("%.2fKB", file.length() / 1024.0);
        assertTrue(texts + " " + size, texts.stream().anyMatch(t -> t.contains(size)));
    }
}
