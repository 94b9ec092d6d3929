package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.cloud3.vo.SyncCallback;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.wellatro.news.AppRun;

import unnamed.CloudSyncManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * Job R15, sync progress, bookmarks and notes: signed in, the reader opens a store book (its file,
 * handed to the reader) that he read on another device; its cloud bookmark and highlights come onto the phone, and he is offered
 * the place he got to there (the second chapter), which he takes. A note he writes there is backed up:
 * the cloud's record of the book keeps it (three notes listed then).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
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
    public void openingABookBringsItsCloudRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BaseFragment me = AppRun.tapReaderTab(tabs, 3);
        AppRun.tapText(me.getView(), app.getString(R.string.login_instantly));
        AppRun.signInReader(app);
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 11001;
        ActivityOnline store = AppRun.openStorePage(app, tabs, detail);
        AppRun.runPageCommand(store.getWebView(), AppRun.pageCommand(detail, "Add to shelf"));
        assertTrue("on the shelf", AppRun.advanceUntil(() -> {
            BookItem b = DBAdapter.getInstance().queryBookID(11001);
            return b != null && b.mDownStatus == 0;
        }));
        store.finish();
        // The book's file handed in as another app would (the shelf's VIEW of a local file).
        File file = new File(DBAdapter.getInstance().queryBookID(11001).mFile);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/plain")
                .setClassName(app, ActivityBookShelf.class.getName());
        Robolectric.buildActivity(ActivityBookShelf.class, view).setup();
        assertTrue(AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Activity_BookBrowser_TXT reader = (Activity_BookBrowser_TXT) AppRun.startNext(app);
        TextView page = ReadingLookTest.pageView(reader.getWindow().getDecorView());
        assertFalse(page.getText().toString().contains("addressed to the keeper"));

        assertTrue("the place read elsewhere is offered", AppRun.advanceUntil(() -> AppRun.shownDialog() != null
                && AppRun.shownTexts(AppRun.shownDialog()).contains("Chapter 2: The Lamp Room")));
        long row = DBAdapter.getInstance().queryBookID(11001).mID;
        List<BookMark> marks = DBAdapter.getInstance().queryBookMarksA(row);
        assertEquals(1, marks.size());
        assertEquals("The boat left Ada on the jetty", marks.get(0).mSummary);
        assertEquals(2, DBAdapter.getInstance().queryHighLightsList(row).size());

        AppRun.tapText(AppRun.shownDialog(), app.getString(R.string.btn_ok));
        AppRun.runFrames(() -> false, 400);
        assertEquals(1, BookBrowserFragment.getReading().mBook.getChapterIndex());
        assertTrue(page.getText().toString(), page.getText().toString().contains("addressed to the keeper"));

        assertEquals(2, cloudNotes());
        AppRun.longPressChild(page);
        reader.getWindow().getDecorView().findViewById(R.id.tex_read_highlight_note).performClick();
        android.view.View dialog = AppRun.shownDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.share_edit_note)).setText("Who wrote the letter?");
        AppRun.tapText(dialog, app.getString(R.string.editor_submit));
        assertTrue("kept", AppRun.advanceUntil(() -> DBAdapter.getInstance().queryHighLightsList(row).size() == 3));
        assertTrue("backed up", AppRun.advanceUntil(() -> cloudNotes() == 3));

        // The book's cloud record restored again (as on its next opening): its bookmark is not
        // added a second time.
        boolean[] restored = {false};
        CloudSyncManager.getInstance().restoreBook(BookBrowserFragment.getReading().mCore, row, new SyncCallback() {
            @Override
            public void onSuccess(java.util.ArrayList result) {
                restored[0] = true;
            }

            @Override
            public void onError(int code) {
            }
        });
        assertTrue("restored again", AppRun.advanceUntil(() -> restored[0]));
        assertEquals(1, DBAdapter.getInstance().queryBookMarksA(row).size());
    }

    /** The notes the cloud's record of the book holds (Cloud.Notebook, as the cloud notes page asks). */
    private static int cloudNotes() {
        try (java.io.InputStream in = new java.util.zip.GZIPInputStream(new java.net.URL(URL.URL_CLOUD_MY_NOTEBOOK
                + "&usr=" + AppRun.firstUser().get("username").getAsString()).openStream())) {
            com.google.gson.JsonArray books = com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), "UTF-8"))
                    .getAsJsonObject().getAsJsonArray("res");
            return books.get(0).getAsJsonObject().get("notenum").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
