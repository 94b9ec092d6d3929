package com.torbedor.iReader.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.mine.widiget.ItemLineView;
import com.torbedor.iReader.online.ui.ActivityOnline;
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
 * Job R38, the reader's "me" page: signed out it offers to log in; once the user signed in it
 * shows the user, the voucher card's badge (vouchers about to expire) and the server's two
 * operation entries, the new one badged; an entry opens its page and loses its badge.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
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
    public void showsUserVouchersAndEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseFragment me = AppRun.tapReaderTab(AppRun.openNovelTab(app), 3);
        View page = me.getView();
        String logIn = app.getString(com.oppo.news.R.string.login_instantly);
        assertTrue(AppRun.shownTexts(page).contains(logIn));
        assertFalse(row(page, app.getString(com.oppo.news.R.string.mine_title_card)).isBadgeVisible());

        AppRun.tapText(page, logIn);
        AppRun.signInReader(app);
        assertTrue("the user and the entries: " + AppRun.shownTexts(page), AppRun.advanceUntil(() ->
                AppRun.shownTexts(page).contains("Alice") && AppRun.shownTexts(page).contains("Reading rank")));
        assertTrue("vouchers about to expire", row(page, app.getString(com.oppo.news.R.string.mine_title_card)).isBadgeVisible());
        ItemLineView lists = row(page, "Book lists");
        assertTrue(lists.isBadgeVisible());
        assertFalse(row(page, "Reading rank").isBadgeVisible());

        Thread.sleep(600); // not a quick repeat tap
        lists.performClick();
        ActivityOnline opened = (ActivityOnline) AppRun.startNext(app);
        assertTrue(shadowOf(opened.getWebView()).getLastLoadedUrl().contains("ca=Booklist.Index"));
        assertFalse(lists.isBadgeVisible());
    }

    /** The entry row of the page that shows this title. */
    private static ItemLineView row(View v, String title) {
        if (v instanceof ItemLineView && AppRun.shownTexts(v).contains(title)) {
            return (ItemLineView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ItemLineView r = row(((ViewGroup) v).getChildAt(i), title);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
