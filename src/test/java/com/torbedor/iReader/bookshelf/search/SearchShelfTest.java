package com.torbedor.iReader.bookshelf.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.bookshelf.ui.BookShelfTest;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * Job R04, search my shelf: in the NOVEL tab's shelf the reader opens the search bar, types a word
 * and presses Go; the shelf shows the book whose name holds the word, not the other one, and a
 * tap on it opens it. A word that no book holds shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchShelfTest {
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
    public void wordFindsMatchingShelfBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BookShelfFragment shelf = (BookShelfFragment) tabs.getCurrentFragment();
        View root = shelf.getView();
        assertTrue(AppRun.advanceUntil(() -> BookShelfTest.names(root).size() == 2));

        AppRun.viewWithText(root, app.getString(R.string.bookshelf_title_search)).performClick();
        EditText bar = AppRun.find(root, EditText.class);
        assertNotNull("the search bar shows", bar);
        bar.requestFocus();
        bar.setText("nothing like it");
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(Collections.emptyList(), BookShelfTest.names(root));

        bar.setText("garden");
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);
        AppRun.advanceUntil(() -> BookShelfTest.names(root).size() == 1);
        assertEquals(Arrays.asList("The Garden Path"), BookShelfTest.names(root));

        AppRun.tapChild(BookShelfTest.cellOf(root, "The Garden Path"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the book opened", open);
        assertEquals(Activity_BookBrowser_TXT.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra(Activity_BookBrowser_TXT.KEY_FILE_PATH).endsWith("The Garden Path.txt"));
    }
}
