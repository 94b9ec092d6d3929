package com.torbedor.iReader.batch.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonChapters;
import com.torbedor.iReader.cartoon.ui.ChapterListAdapter;
import com.torbedor.iReader.online.ui.ActivityOnline;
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

import java.io.File;

import stubserver.StubServer;
import unnamed.DownloadTaskManager;

/**
 * Job R42, manage my downloads: a comic read at its first chapter, two more chapters are queued from
 * its chapter picker (the comic's store page, "Chapters", then its download button); the me page's
 * "Comic downloads" (an entry the server gives) opens the download manager inside the NOVEL tab,
 * whose downloading page lists the two queued chapters by name; its "start all" downloads them, and
 * without the server the comic opens from the shelf and reads on into a downloaded chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicDownloadsTest {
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
    public void downloadingPageListsTheQueue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BaseFragment me = AppRun.tapReaderTab(tabs, 3);
        AppRun.tapText(me.getView(), app.getString(R.string.login_instantly));
        AppRun.signInReader(app);
        assertTrue("the server's menu", AppRun.advanceUntil(() -> AppRun.viewWithText(me.getView(), "Comic downloads") != null));
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 21001;
        ActivityOnline page = AppRun.openStorePage(app, tabs, detail);
        AppRun.runPageCommand(page.getWebView(), AppRun.pageCommand(detail, "Read"));
        ActivityCartoon comic = (ActivityCartoon) AppRun.startNext(app);
        assertTrue("pages", AppRun.advanceUntil(() -> ActivityCartoon.getPageAdapter(comic).getCount() == 3));
        AppRun.closeScreen(comic);
        AppRun.closeScreen(page);
        page = AppRun.openStorePage(app, tabs, detail);
        AppRun.runPageCommand(page.getWebView(), AppRun.pageCommand(detail, "Chapters"));
        ActivityCartoonChapters chapters = (ActivityCartoonChapters) AppRun.startNext(app);
        ChapterListAdapter list = ActivityCartoonChapters.getChapterAdapter(chapters);
        assertTrue("the chapters", AppRun.advanceUntil(() -> list.getCount() == 3));

        Thread.sleep(850);
        AppRun.tapText(chapters.getWindow().getDecorView(), app.getString(R.string.download));
        shadowOf(Looper.getMainLooper()).idle();
        SelectionsFragment picker = (SelectionsFragment) chapters.getCoverFragmentManager().getTopFragment();
        assertTrue("the picker's chapters", AppRun.advanceUntil(() -> AppRun.viewWithText(picker.getView(), "Chapter 3: The Storm") != null));
        tapRow(picker, "Chapter 2: Night Watch");
        tapRow(picker, "Chapter 3: The Storm");
        downloadButton(picker.getView(), app.getString(R.string.download)).performClick();
        assertTrue("queued", AppRun.advanceUntil(() -> DownloadTaskManager.getInstance().containsState("21001", 3)));
        AppRun.closeScreen(chapters);
        AppRun.closeScreen(page);

        BaseFragment mine = AppRun.tapReaderTab(tabs, 3);
        Thread.sleep(850); // not a quick repeat tap
        AppRun.tapText(mine.getView(), "Comic downloads");
        ActivityBase host = (ActivityBase) mine.getActivity();
        assertTrue("the download manager", AppRun.advanceUntil(() -> host.getCoverFragmentManager().getTopFragment() instanceof DownloadFragment));
        DownloadFragment downloads = (DownloadFragment) host.getCoverFragmentManager().getTopFragment();
        assertTrue(AppRun.shownTexts(downloads.getView()).contains("Comic downloads"));
        RecyclerView downloading = downloads.getAdapter().getRecyclerView();
        assertTrue("the queued chapters", AppRun.advanceUntil(() -> downloading.getAdapter().getItemCount() == 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppRun.shownTexts(downloads.getView()).toString(), AppRun.shownTexts(downloads.getView()).contains("Chapter 3: The Storm"));

        // A drag on the pager that falls back leaves the downloaded page in edit mode.
        DownloadFragment.enterEditMode(downloads);
        android.support.v4.view.ViewPager pager = DownloadFragment.getViewPager(downloads);
        pager.beginFakeDrag();
        pager.fakeDragBy(-30);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pager.getCurrentItem() == 0 && DownloadFragment.getPageViews(downloads).get(0).getManageView().isEditMode());
        DownloadFragment.exitEditMode(downloads);
        shadowOf(Looper.getMainLooper()).idle();

        // "start all" downloads both chapters to the header files the reader reads.
        Thread.sleep(850);
        AppRun.tapText(downloads.getView(), app.getString(R.string.download_start_all));
        assertTrue("downloaded", AppRun.advanceUntil(() -> new File(PATH.getCartoonPaintHeadPath("21001", "2")).isFile()
                && new File(PATH.getCartoonPaintHeadPath("21001", "3")).isFile() && downloading.getAdapter().getItemCount() == 0));
        // Without the server the comic opens from the shelf at chapter 1 and reads on into chapter 2.
        StubServer.stop(port);
        View shelf = AppRun.tapReaderTab(AppRun.openNovelTab(app), 0).getView();
        View[] cell = {null};
        assertTrue("on the shelf", AppRun.advanceUntil(() -> (cell[0] = AppRun.bookCell(shelf, "Harbour Cats")) != null));
        Thread.sleep(600);
        AppRun.tapChild(cell[0]);
        assertTrue("the reader", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        ActivityCartoon again = (ActivityCartoon) AppRun.startNext(app);
        assertTrue("chapter 1", AppRun.advanceUntil(() -> ActivityCartoon.getPageAdapter(again).getCount() == 3));
        ActivityCartoon.getContentView(again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.getWindow().getDecorView().findViewById(R.id.cartoon_read_next).performClick();
        assertTrue("chapter 2 offline", AppRun.advanceUntil(() -> ActivityCartoon.getPresenter(again).getReadChapter() == 2
                && ActivityCartoon.getPageAdapter(again).getCount() == 2));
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
