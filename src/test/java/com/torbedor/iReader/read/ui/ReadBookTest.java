package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.BookLauncher;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.read.Book.BookItem;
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
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.PermissionUtil2;

/**
 * Job R08, read a book: the shelf opens a TXT book of the phone's own in the reading screen, the
 * reader turns a page with a tap on the page's right side, leaves the book, and when the shelf opens
 * it again the screen shows the page where the reader left off.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadBookTest {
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
    public void turnsPageAndKeepsPlace() throws Exception {
        StringBuilder text = new StringBuilder("Chapter 1 The Walk\n");
        for (int i = 1; i <= 80; i++) {
            text.append(String.format("Line %03d of the walk by the river.\n", i));
        }
        File file = tmp.newFile("walk.txt");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        String path = file.getAbsolutePath();

        Application app = RuntimeEnvironment.getApplication();
        // The reader granted the permissions that the shelf asks for.
        shadowOf(app).grantPermissions(PermissionUtil2.PHONE_PERMISSIONS);
        ActivityController<ActivityBookShelf> shelfScreen = Robolectric.buildActivity(ActivityBookShelf.class).setup();
        Activity shelf = shelfScreen.get();
        // A book not yet on the shelf opens from its path, as the shelf does.
        BookLauncher.startBookFromPath(shelf, path);
        ActivityController<Activity_BookBrowser_TXT> opened = openedReader(app);
        shelfScreen.pause().stop();
        Activity reader = opened.get();
        String first = pageText(reader);
        assertTrue(first, first.contains("Line 001"));

        View page = pageFrame(reader);
        tap(page, page.getWidth() - 5, page.getHeight() / 2);
        String second = pageText(reader);
        assertFalse(second, second.contains("Line 001"));
        assertTrue(second, second.contains("of the walk"));
        // Back leaves the book; the screen goes away.
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());
        opened.pause();
        shelfScreen.restart().start().resume();
        opened.stop().destroy();

        BookItem item = DBAdapter.getInstance().queryBook(path);
        assertNotNull("the book is on the shelf", item);
        BookLauncher.openBookItem(item);
        assertEquals(second, pageText(openedReader(app).get()));
    }

    /** The reading screen the app has just started, made as the host would. */
    private static ActivityController<Activity_BookBrowser_TXT> openedReader(Application app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the reading screen was started", next);
        assertEquals(Activity_BookBrowser_TXT.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_BookBrowser_TXT.class, next).setup();
    }

    private static TextView pageView(Activity reader) {
        return longest(reader.getWindow().getDecorView());
    }

    private static String pageText(Activity reader) {
        TextView v = pageView(reader);
        return v == null ? "" : v.getText().toString();
    }

    private static View pageFrame(Activity reader) {
        return (View) pageView(reader).getParent();
    }

    private static TextView longest(View v) {
        TextView best = null;
        if (v instanceof TextView && v.isShown()) {
            best = (TextView) v;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = longest(((ViewGroup) v).getChildAt(i));
                if (t != null && (best == null || t.getText().length() > best.getText().length())) {
                    best = t;
                }
            }
        }
        return best;
    }

    private static void tap(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
