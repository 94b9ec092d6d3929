package com.torbedor.iReader.cartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Job R43, read a comic: a comic's store page in the NOVEL tab has "Read"; the comic reader opens
 * at its first chapter, fetches the chapter's page list and shows its pages, each as wide as the
 * screen; the menu's "Previous chapter" on the first says there is none, its "Next chapter" fetches
 * the next chapter and reads on from its first page; the slider's step reads on to the next page.
 * The comic is on the shelf then: closed and opened from there, it opens at the kept page.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicReadTest {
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
    public void readsTheComic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 21001;
        ActivityOnline page = AppRun.openStorePage(app, tabs, detail);
        AppRun.runPageCommand(page.getWebView(), AppRun.pageCommand(detail, "Read"));
        Activity reader = AppRun.startNext(app);
        assertTrue(String.valueOf(reader), reader instanceof ActivityCartoon);
        ActivityCartoon comic = (ActivityCartoon) reader;
        assertTrue("pages", AppRun.advanceUntil(() -> ActivityCartoon.getPageAdapter(comic).getCount() > 0));
        assertEquals(3, ActivityCartoon.getPageAdapter(comic).getCount());
        ListView list = ActivityCartoon.getPageListView(comic);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a page is as wide as the screen", list.getWidth(), list.getChildAt(0).getWidth());
        assertTrue("and as high as its picture scaled to it", list.getChildAt(0).getHeight() >= list.getWidth() * 100 / 160);

        // A tap on the page opens the menu; "Next chapter" fetches chapter 2 and shows it.
        ActivityCartoon.getContentView(comic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // There is no chapter before the first: the reader says so and stays.
        comic.getWindow().getDecorView().findViewById(R.id.cartoon_read_pre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.tip_already_first_chapter), AppRun.toastText());
        assertEquals(1, ActivityCartoon.getPresenter(comic).getReadChapter());
        comic.getWindow().getDecorView().findViewById(R.id.cartoon_read_next).performClick();
        assertTrue("chapter 2", AppRun.advanceUntil(() -> ActivityCartoon.getPresenter(comic).getReadChapter() == 2
                && ActivityCartoon.getPageAdapter(comic).getCount() == 2));
        assertEquals(1, ActivityCartoon.getPresenter(comic).getReadPage());

        // The menu's slider steps on to page 2 of the chapter now read.
        AppRun.find(comic.getWindow().getDecorView(), Line_SeekBar.class).getRightButton().performClick();
        assertEquals(2, ActivityCartoon.getPresenter(comic).getReadPage());
        // Dragging the slider names the chapter above it.
        SeekBar bar = AppRun.find(comic.getWindow().getDecorView(), SeekBar.class);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 150, true);
        assertEquals("Chapter 2: Night Watch", ((TextView) comic.findViewById(R.id.cartoon_read_chap_name)).getText().toString());
        // The menu bar's back closes the reader. The comic is on the shelf now; a tap there opens
        // it at the kept place.
        Thread.sleep(600);
        comic.getWindow().getDecorView().findViewById(R.id.read_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("closed", comic.isFinishing());
        AppRun.closeScreen(comic);
        View shelf = AppRun.tapReaderTab(AppRun.openNovelTab(app), 0).getView();
        View[] cell = {null};
        assertTrue("on the shelf", AppRun.advanceUntil(() -> (cell[0] = AppRun.bookCell(shelf, "Harbour Cats")) != null));
        Thread.sleep(600);
        AppRun.tapChild(cell[0]);
        assertTrue("the reader", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        ActivityCartoon again = (ActivityCartoon) AppRun.startNext(app);
        assertTrue("chapter 2 again", AppRun.advanceUntil(() -> ActivityCartoon.getPageAdapter(again).getCount() == 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2:2", ActivityCartoon.getPresenter(again).getReadPosition());
    }
}
