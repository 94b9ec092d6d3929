package com.torbedor.iReader.globalDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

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

/**
 * Job R47, campaign pop-ups and floating banners: the server's running pop-up shows over the "me"
 * page it names, not over the shelf (its picture loaded; the one whose days are over does not),
 * and once closed it stays away that day; "me" carries the floating banner, which opens its
 * campaign's page.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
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
    public void popUpOverShelfAndBannerOnMe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        AppRun.runFrames(() -> AppRun.shownDialog() != null, 2000);
        assertNull("none over the shelf", AppRun.shownDialog());
        // The shelf's book recommendation comes first: the reader takes a book from it.
        com.torbedor.iReader.bookshelf.ui.BookShelfFragment shelf = (com.torbedor.iReader.bookshelf.ui.BookShelfFragment) tabs.getCurrentFragment();
        assertTrue("the recommendation", AppRun.advanceUntil(() -> com.torbedor.iReader.bookshelf.ui.BookShelfFragment.getAddBookWindow(shelf) != null
                && com.torbedor.iReader.bookshelf.ui.BookShelfFragment.getAddBookWindow(shelf).isShowing()));
        View recommendation = com.torbedor.iReader.ui.view.bookCityWindow.BookshelfAddBookWindow.getWindowView(
                com.torbedor.iReader.bookshelf.ui.BookShelfFragment.getAddBookWindow(shelf));
        recommendation.findViewById(com.oppo.news.R.id.middle_book_container).performClick();
        Thread.sleep(600);
        recommendation.findViewById(com.oppo.news.R.id.cloud_btn_know).performClick();
        assertTrue(AppRun.advanceUntil(() -> recommendation.getParent() == null));
        Thread.sleep(600);
        BaseFragment me = AppRun.tapReaderTab(tabs, 3);
        assertTrue("the pop-up shows", AppRun.advanceUntil(() -> picture(AppRun.shownDialog(), com.oppo.news.R.id.iv_dialog)));
        AppRun.shownDialog().findViewById(com.oppo.news.R.id.iv_close).performClick();
        assertNull(AppRun.shownDialog());
        assertTrue("the banner on me", AppRun.advanceUntil(() -> me.mFloatView != null && picture(me.mFloatView, com.oppo.news.R.id.float_pic)));

        Thread.sleep(600);
        AppRun.tapReaderTab(tabs, 0);
        Thread.sleep(600);
        AppRun.tapReaderTab(tabs, 3);
        AppRun.runFrames(() -> AppRun.shownDialog() != null, 2000);
        assertNull("closed today", AppRun.shownDialog());

        me.mFloatView.findViewById(com.oppo.news.R.id.float_pic).performClick();
        ActivityOnline page = (ActivityOnline) AppRun.startNext(app);
        assertNotNull(page);
        assertTrue(shadowOf(page.getWebView()).getLastLoadedUrl().contains("key=ch_listen"));
    }

    private static boolean picture(View root, int id) {
        View v = root == null ? null : root.findViewById(id);
        return v instanceof ImageView && ((ImageView) v).getDrawable() != null;
    }
}
