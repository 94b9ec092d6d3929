package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookMark;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job R11, moving about a book: the reader bookmarks the first page from the "more" menu, searches
 * the book for a word and goes to the place found (the second chapter); a word the book lacks finds
 * nothing; then the contents window lists his bookmark, and a tap on it brings him back.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigateBookTest {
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
    public void bookmarkSearchAndContents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity_BookBrowser_TXT reader = AppRun.openBookFromShelf(app, "The Garden Path");
        View decor = reader.getWindow().getDecorView();
        TextView page = ReadingLookTest.pageView(decor);
        assertTrue(page.getText().toString().contains("The gate at the end of the lane"));

        more(page, decor);
        AppRun.tapText(decor, app.getString(R.string.menu_more_read_mark));
        assertEquals(app.getString(R.string.add_bookmark_succ), ShadowToast.getTextOfLatestToast());
        long bookRow = DBAdapter.getInstance().queryBook(BookBrowserFragment.getReading().mBook.getBookItem().mFile).mID;
        List<BookMark> marks = DBAdapter.getInstance().queryBookMarksA(bookRow);
        assertEquals(1, marks.size());

        more(page, decor);
        AppRun.tapText(decor, app.getString(R.string.read_search));
        EditText word = AppRun.find(decor, EditText.class);
        word.setText("dragons");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.shownTexts(decor).contains(app.getString(R.string.read_search_none)));
        word.setText("apples");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String found = AppRun.shownTexts(decor).stream().filter(t -> t.startsWith("Chapter 2 The House\n")).findFirst().orElse(null);
        assertTrue(AppRun.shownTexts(decor).toString(), found != null && found.contains("basket of apples and a note"));
        AppRun.tapText(decor, found);
        AppRun.runFrames(() -> false, 400);
        assertTrue(page.getText().toString(), page.getText().toString().startsWith("apples and a note"));

        ReadingLookTest.openMenu(page);
        AppRun.tapText(decor, app.getString(R.string.menu_setting_read_directory));
        AppRun.runFrames(() -> false, 400);
        AppRun.tapText(decor, app.getString(R.string.read_mark));
        AppRun.runFrames(() -> false, 400);
        View row = AppRun.viewWithText(decor, marks.get(0).mSummary);
        while (!(row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
        AppRun.tapChild(row);
        AppRun.runFrames(() -> false, 400);
        assertTrue(page.getText().toString(), page.getText().toString().trim().startsWith("The gate at the end of the lane"));
    }

    /** The "more" menu: a tap on the page's middle, then the menu bar's more button. */
    private static void more(TextView page, View decor) throws Exception {
        ReadingLookTest.openMenu(page);
        Thread.sleep(600); // not a quick second tap
        decor.findViewById(R.id.read_more).performClick();
        AppRun.runFrames(() -> false, 400);
    }
}
