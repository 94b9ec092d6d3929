package com.torbedor.iReader.bookshelf.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.read.Book.BookItem;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookInfo2;
import unnamed.PermissionUtil2;

/**
 * Job R04, search my shelf: on the shelf screen the reader opens the search bar, types a word and
 * presses Go; the search finds the shelf book whose name holds the word, and not the other one.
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
        shelve("/sdcard/books/Riverside Walk.txt", "Riverside Walk");
        shelve("/sdcard/books/Mountain Song.txt", "Mountain Song");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil2.PHONE_PERMISSIONS);
        ActivityBookShelf shelf = Robolectric.buildActivity(ActivityBookShelf.class).setup().get();
        View root = shelf.getWindow().getDecorView();
        assertTrue("the shelf's search menu", AppRun.advanceUntil(() -> find(root, TextView.class, searchLabel(shelf)) != null));
        find(root, TextView.class, searchLabel(shelf)).performClick();
        EditText bar = find(root, EditText.class, null);
        assertNotNull("the search bar shows", bar);
        bar.setText("river");
        bar.onEditorAction(EditorInfo.IME_ACTION_GO);

        List<String> found = new ArrayList<>();
        for (BookInfo2 b : SearchBookManager.getInstance().getResults()) {
            found.add(b.bookName);
        }
        assertEquals("[Riverside Walk]", found.toString());
    }

    private static void shelve(String path, String name) {
        BookItem book = new BookItem(path);
        book.mName = name;
        book.mType = 1;
        assertTrue(DBAdapter.getInstance().insertBook(book) > 0);
    }

    private static String searchLabel(ActivityBookShelf shelf) {
        return shelf.getString(com.chaozh.iReaderFree.R.string.bookshelf_title_search);
    }

    /** The first shown view of the class under v (with that text, where text is given), or null. */
    private static <T extends View> T find(View v, Class<T> cls, String text) {
        if (cls.isInstance(v) && v.isShown()
                && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
