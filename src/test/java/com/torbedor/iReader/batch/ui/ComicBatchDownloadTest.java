package com.torbedor.iReader.batch.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonChapters;
import com.torbedor.iReader.cartoon.ui.ChapterListAdapter;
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

import unnamed.DownloadTaskManager;

/**
 * Job R41, pick chapters and batch-download them: the comic's chapter list has a download button,
 * which pushes the chapter picker over it; the chapter already read can't be ticked, the two others
 * are ticked and go to the comic's download queue.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicBatchDownloadTest {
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
    public void downloadsTheTickedChapters() throws Exception {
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

        Thread.sleep(850);
        AppRun.tapText(chapters.getWindow().getDecorView(), app.getString(R.string.download));
        shadowOf(Looper.getMainLooper()).idle();
        SelectionsFragment picker = (SelectionsFragment) chapters.getCoverFragmentManager().getTopFragment();
        assertTrue("the picker's chapters", AppRun.advanceUntil(() -> AppRun.viewWithText(picker.getView(), "Chapter 3: The Storm") != null));
        // Chapter 1, read already, is on the phone and can't be ticked.
        tapRow(picker, "Chapter 1: The Fish Market");
        tapRow(picker, "Chapter 2: Night Watch");
        tapRow(picker, "Chapter 3: The Storm");
        assertTrue(AppRun.shownTexts(picker.getView()).contains(app.getString(R.string.selected_count_hint, 2)));
        downloadButton(picker.getView(), app.getString(R.string.download)).performClick();
        assertTrue("queued", AppRun.advanceUntil(() -> DownloadTaskManager.getInstance().containsState("21001", 2)
                && DownloadTaskManager.getInstance().containsState("21001", 3)));
        assertFalse(DownloadTaskManager.getInstance().containsState("21001", 1));
    }

    /** The bottom bar's download button (the title, without a book name, says the same). */
    private static View downloadButton(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = downloadButton(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tapRow(SelectionsFragment picker, String text) throws Exception {
        Thread.sleep(850);
        AppRun.tapText(picker.getView(), text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
