package com.torbedor.iReader.cloud3.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.read.Book.BookItem;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Job R29, my cloud shelf: the shelf menu's "add" opens the signed-in reader's cloud shelf, which
 * lists the two books the server keeps for him; a tap on one brings it back onto the phone's
 * shelf (its file fetched), and the other stays in the cloud only.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudShelfTest {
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
    public void listsCloudBooksAndBringsOneBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BaseFragment me = AppRun.tapReaderTab(tabs, 3);
        AppRun.tapText(me.getView(), app.getString(com.oppo.news.R.string.login_instantly));
        AppRun.signInReader(app);

        BookShelfFragment shelf = (BookShelfFragment) AppRun.tapReaderTab(tabs, 0);
        BookShelfFragment.getMenuButton(shelf).performClick();
        Thread.sleep(600); // not a quick repeat tap
        AppRun.tapText(AppRun.shownDialog(), app.getString(com.oppo.news.R.string.bookshelf_bottom_bar_more_add_window));
        assertTrue("the cloud shelf lists the user.s books", AppRun.advanceUntil(() -> top(shelf) instanceof CloudFragment
                && AppRun.shownTexts(top(shelf).getView()).contains("Orchard Street.txt")
                && AppRun.shownTexts(top(shelf).getView()).contains("The Lighthouse Keeper.txt")));
        View cloud = top(shelf).getView();
        // Each row shows the day the server gives the book (ctime), Orchard Street's 2024-04-20.
        assertTrue(AppRun.shownTexts(cloud).toString(), AppRun.shownTexts(cloud).contains("2024-04-20"));

        // The first row (the newest, Orchard Street): its "add to bookshelf".
        AppRun.tapText(cloud, app.getString(com.oppo.news.R.string.add_to_bookshelf));
        assertTrue("brought back onto the shelf", AppRun.advanceUntil(() -> {
            BookItem b = DBAdapter.getInstance().queryBookID(11002);
            return b != null && b.mDownStatus == 0 && new File(b.mFile).isFile();
        }));
        BookItem book = DBAdapter.getInstance().queryBookID(11002);
        String text = new String(Files.readAllBytes(new File(book.mFile).toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("Chapter 1: Moving Day"));
        assertEquals(null, DBAdapter.getInstance().queryBookID(11001));
    }

    private static BaseFragment top(BaseFragment page) {
        return ((ActivityBase) page.getActivity()).getCoverFragmentManager().getTopFragment();
    }
}
