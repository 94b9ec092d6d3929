package com.torbedor.iReader.cartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import com.chaozh.iReaderFree.R;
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
 * the server lists them, the chapter being read marked; a tap on another chapter reads it.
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

        ActivityCartoon.getContentView(comic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tapText(comic.getWindow().getDecorView(), app.getString(R.string.menu_setting_read_directory));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ActivityCartoonChapters chapters = (ActivityCartoonChapters) AppRun.startNext(app);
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
    }
}
