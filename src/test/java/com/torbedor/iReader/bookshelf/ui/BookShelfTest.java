package com.torbedor.iReader.bookshelf.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.PermissionUtil2;

/**
 * Job R02, my bookshelf: a TXT book kept on the shelf shows as a cell of the shelf screen's grid,
 * and a tap on it opens the reading screen on that book, which shows its text.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest {
    private static int port;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
    public void shelfShowsBookAndOpensIt() throws Exception {
        File file = tmp.newFile("Riverside Walk.txt");
        Files.write(file.toPath(), "Chapter 1 The Bridge\nWe crossed the old bridge at dawn.\n"
                .getBytes(StandardCharsets.UTF_8));
        BookItem book = new BookItem(file.getAbsolutePath());
        book.mName = "Riverside Walk";
        book.mType = 1;
        assertTrue(DBAdapter.getInstance().insertBook(book) > 0);

        Application app = RuntimeEnvironment.getApplication();
        // The reader granted the permission that the shelf asks for.
        shadowOf(app).grantPermissions(PermissionUtil2.PHONE_PERMISSIONS);
        ActivityBookShelf shelf = Robolectric.buildActivity(ActivityBookShelf.class).setup().get();
        View root = shelf.getWindow().getDecorView();
        assertTrue("the book's cell on the shelf", AppRun.advanceUntil(() -> cellOf(root, "Riverside Walk") != null));

        BookImageView cell = cellOf(root, "Riverside Walk");
        View grid = (View) cell.getParent();
        tap(grid, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
        assertTrue("the reading screen started",
                AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_BookBrowser_TXT.class.getName(), open.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), open.getStringExtra(Activity_BookBrowser_TXT.KEY_FILE_PATH));
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, open).setup().get();
        assertTrue(AppRun.shownTexts(reader.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.contains("We crossed the old bridge at dawn.")));
    }

    /** The shown shelf cell that holds the book of that name, or null. */
    private static BookImageView cellOf(View v, String name) {
        if (v instanceof BookImageView && v.isShown()) {
            BookImageView cell = (BookImageView) v;
            return cell.getBook(0) != null && name.equals(cell.getBook(0).bookName) ? cell : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                BookImageView c = cellOf(((ViewGroup) v).getChildAt(i), name);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    private static void tap(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
