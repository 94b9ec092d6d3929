package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Set;

/**
 * Job R13, other readers' ideas: a store book (an EPUB, so one the server knows ideas for) is
 * put on the shelf from its store page and its file handed to the shelf; the contents window's ideas page lists
 * the ideas other readers shared on it, without the one the server marks as taken down.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherReadersIdeasTest {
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
    public void ideasPageListsOtherReadersIdeas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        String detail = URL.URL_BOOK_ONLINE_DETAIL + 11003;
        ActivityOnline store = AppRun.openStorePage(app, tabs, detail);
        AppRun.runPageCommand(store.getWebView(), AppRun.pageCommand(detail, "Add to shelf"));
        assertTrue("book downloaded", AppRun.advanceUntil(() -> {
            BookItem b = DBAdapter.getInstance().queryBookID(11003);
            return b != null && b.mDownStatus == 0 && new File(b.mFile).isFile();
        }));
        store.finish();
        // The book's file handed to the shelf as another app would (the shelf's VIEW of a local file).
        File file = new File(DBAdapter.getInstance().queryBookID(11003).mFile);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/epub+zip")
                .setClassName(app, ActivityBookShelf.class.getName());
        Robolectric.buildActivity(ActivityBookShelf.class, view).setup();
        assertTrue(AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Activity_BookBrowser_TXT reader = (Activity_BookBrowser_TXT) AppRun.startNext(app);
        View decor = reader.getWindow().getDecorView();
        TextView page = ReadingLookTest.pageView(decor);
        assertTrue(page.getText().toString(), page.getText().toString().contains("the snow came early"));
        ReadingLookTest.openMenu(page);
        AppRun.tapText(decor, app.getString(R.string.menu_setting_read_directory));
        AppRun.runFrames(() -> false, 400);
        AppRun.tapText(decor, app.getString(R.string.read_idea));
        String first = "The geese are how she tells the time of year.";
        assertTrue(AppRun.shownTexts(decor).toString(), AppRun.runFrames(() -> AppRun.shownTexts(decor).contains(first), 3000));
        View row = AppRun.viewWithText(decor, first);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        assertTrue(list.getHeight() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRun.runFrames(() -> false, 400);
        Set<String> shown = AppRun.shownTexts(decor);
        assertTrue(shown.toString(), shown.contains("Reading it twice by the stove is such a warm detail."));
        assertFalse(shown.toString(), shown.contains("This one was taken down."));
        assertFalse(shown.toString(), shown.contains("A hundred and twelve steps every night!"));
    }
}
