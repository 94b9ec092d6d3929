package com.torbedor.iReader.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Job R02, my bookshelf: on the first run the NOVEL tab's shelf holds the preset books
 * (res/raw/internal_books), copied from the assets; a tap on one opens the reading screen on its
 * text. A shelf book whose file has gone does not open: the shelf says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {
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
    public void presetBooksShowAndOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        View shelf = tabs.getCurrentFragment().getView();
        assertTrue("the preset books on the shelf", AppRun.advanceUntil(() -> names(shelf).size() == 2));
        assertTrue(names(shelf).toString(), names(shelf).contains("The Garden Path")
                && names(shelf).contains("Welcome to the Shelf"));

        Thread.sleep(600); // not a quick repeat of the click that put the recommendation pop up
        AppRun.tapChild(cellOf(shelf, "The Garden Path"));
        assertTrue("the reading screen started", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_BookBrowser_TXT.class.getName(), open.getComponent().getClassName());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, open).setup().get();
        assertTrue(AppRun.shownTexts(reader.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.contains("The gate at the end of the lane")));
        reader.finish();

        // The other book's file is gone: a tap tells so and opens nothing.
        assertTrue(new File(cellOf(shelf, "Welcome to the Shelf").getBook(0).uuid).delete());
        Thread.sleep(600); // a new tap, not a quick repeat
        AppRun.tapChild(cellOf(shelf, "Welcome to the Shelf"));
        assertEquals(app.getString(R.string.tips_cannot_fix), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The names of the books in the shelf's shown cells (not in folders). */
    public static List<String> names(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof BookImageView && v.isShown() && !((BookImageView) v).isFolder && ((BookImageView) v).getBook(0) != null) {
            out.add(((BookImageView) v).getBook(0).bookName);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(names(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown shelf cell of the book of that name (not in a folder), or null. */
    public static BookImageView cellOf(View v, String name) {
        return (BookImageView) AppRun.bookCell(v, name);
    }
}
