package com.torbedor.iReader.cartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonChapter;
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
 * Job R44, a comic's chapter list: the reading menu's "directory" opens the comic's chapters as
 * the server lists them, the chapter being read marked; a tap on another chapter reads it. A
 * bookmark (the menu bar's "more") is in the directory's bookmarks; a tap reads from its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicChaptersTest {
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
    public void chapterListOpensAChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 21001;
        ActivityOnline page = AppRun.openStorePage(app, tabs, detail);
        AppRun.runPageCommand(page.getWebView(), AppRun.pageCommand(detail, "Read"));
        ActivityCartoon comic = (ActivityCartoon) AppRun.startNext(app);
        assertTrue("pages", AppRun.advanceUntil(() -> ActivityCartoon.getPageAdapter(comic).getCount() == 3));

        // A bookmark on page 2: the menu's slider steps there, the menu bar's "more" has "bookmark".
        ActivityCartoon.getContentView(comic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.find(comic.getWindow().getDecorView(), Line_SeekBar.class).getRightButton().performClick();
        Thread.sleep(600);
        comic.getWindow().getDecorView().findViewById(R.id.read_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tapText(comic.getWindow().getDecorView(), app.getString(R.string.menu_more_read_mark));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.add_bookmark_succ), AppRun.toastText());

        ActivityCartoonChapters chapters = openDirectory(app, comic);
        ChapterListAdapter list = ActivityCartoonChapters.getChapterAdapter(chapters);
        assertTrue("the chapters", AppRun.advanceUntil(() -> list.getCount() == 3));
        assertEquals("Chapter 2: Night Watch", ((CartoonChapter) list.getItem(1)).chapterName);
        assertEquals("the chapter being read", 1, list.selectedIndex);
        ListView rows = AppRun.find(chapters.getWindow().getDecorView(), ListView.class);
        assertTrue("the list takes the page", rows.getHeight() > rows.getRootView().getHeight() / 2);

        AppRun.tapText(rows, "Chapter 3: The Storm");
        ActivityCartoon third = (ActivityCartoon) AppRun.startNext(app);
        assertTrue("chapter 3", AppRun.advanceUntil(() -> ActivityCartoon.getPageAdapter(third).getCount() == 2));
        assertEquals(3, ActivityCartoon.getPresenter(third).getReadChapter());

        // The directory's bookmarks: the one on page 2 of chapter 1; a tap reads from there.
        ActivityCartoonChapters again = openDirectory(app, third);
        AppRun.tapText(again.getWindow().getDecorView(), app.getString(R.string.read_mark));
        shadowOf(Looper.getMainLooper()).idle();
        BookMarkAdapter marks = ActivityCartoonChapters.getMarkAdapter(again);
        assertEquals(1, marks.getCount());
        ListView markRows = AppRun.find(ActivityCartoonChapters.getViewPager(again).getChildAt(1), ListView.class);
        assertTrue(AppRun.shownTexts(markRows).containsAll(java.util.Arrays.asList("Chapter 1: The Fish Market",
                app.getString(R.string.cartoon_read_bookmark_page, 2))));
        AppRun.tapText(markRows, "Chapter 1: The Fish Market");
        ActivityCartoon marked = (ActivityCartoon) AppRun.startNext(app);
        assertTrue("chapter 1", AppRun.advanceUntil(() -> ActivityCartoon.getPageAdapter(marked).getCount() == 3));
        assertEquals("1:2", ActivityCartoon.getPresenter(marked).getReadPosition());
    }

    /** The reading menu's "directory": the chapter list screen it opens. */
    private static ActivityCartoonChapters openDirectory(Application app, ActivityCartoon comic) throws Exception {
        if (!ActivityCartoon.getWindowControl(comic).isShowing(ActivityCartoon.ID_MENU)) {
            ActivityCartoon.getContentView(comic).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AppRun.tapText(comic.getWindow().getDecorView(), app.getString(R.string.menu_setting_read_directory));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return (ActivityCartoonChapters) AppRun.startNext(app);
    }
}
