package com.torbedor.iReader.cloud3.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.oppo.news.R;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job R14, my cloud notes by book: signed in, the reader opens "My notes" from the NOVEL tab's
 * "me" page (an entry the server's menu gives); the page lists his books that have notes in the
 * cloud, and a tap on one shows its highlights with his notes.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudNotesTest {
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
    public void notesByBook() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BaseFragment me = AppRun.tapReaderTab(tabs, 3);
        AppRun.tapText(me.getView(), app.getString(R.string.login_instantly));
        AppRun.signInReader(app);
        assertTrue("the server's menu", AppRun.advanceUntil(() -> AppRun.viewWithText(me.getView(), "My notes") != null));
        Thread.sleep(600); // not a quick repeat of the click that put the shelf's recommendation pop up
        AppRun.tapText(me.getView(), "My notes");
        assertTrue(AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        ActivityMyCloudNoteList notes = (ActivityMyCloudNoteList) AppRun.startNext(app);
        View page = notes.getWindow().getDecorView();
        assertTrue("the books with notes", AppRun.advanceUntil(() -> AppRun.shownTexts(page).stream()
                .anyMatch(t -> t.contains("The Lighthouse Keeper"))));
        assertTrue("the book's update time", AppRun.shownTexts(page).contains("2024-05-12"));

        String row = AppRun.shownTexts(page).stream().filter(t -> t.contains("The Lighthouse Keeper")).findFirst().get();
        AppRun.tapText(page, row);
        assertTrue(AppRun.advanceUntil(() -> notes.getCoverFragmentManager().getTopFragment() instanceof BookNoteListFragment));
        View book = notes.getCoverFragmentManager().getTopFragment().getView();
        assertTrue("the book's notes", AppRun.advanceUntil(() -> AppRun.shownTexts(book).contains("Here the mystery starts.")));
        assertTrue(AppRun.shownTexts(book).toString(), AppRun.shownTexts(book).stream()
                .anyMatch(t -> t.contains("The old log book ended in the middle of a sentence.")));
    }
}
