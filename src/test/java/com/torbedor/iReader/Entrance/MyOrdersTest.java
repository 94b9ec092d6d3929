package com.torbedor.iReader.Entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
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

/**
 * Job R19, my purchase orders: from the NOVEL tab's shelf menu the reader asks for his orders; not
 * signed in, he is asked to sign in first, and once he has, the order page opens; the server's page
 * lists his orders (and not another reader's).
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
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
    public void ordersAfterSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BookShelfFragment shelf = (BookShelfFragment) tabs.getCurrentFragment();
        Thread.sleep(600); // not a quick repeat of the click that put the shelf's recommendation pop up
        BookShelfFragment.getMenuButton(shelf).performClick();
        View menu = AppRun.shownDialog();
        assertNotNull("the shelf menu", menu);
        Thread.sleep(600);
        AppRun.tapText(menu, app.getString(R.string.bookshelf_menu_my_order));

        View ask = AppRun.shownDialog();
        assertNotNull("sign in first", ask);
        assertTrue(AppRun.shownTexts(ask).contains(app.getString(R.string.login_tip)));
        AppRun.tapText(ask, app.getResources().getStringArray(R.array.alert_cloud_login)[1]);
        assertTrue(AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        AppRun.signInReader(app);

        assertTrue("the order page", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityOnline.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.contains("ca=Order.Index"));
        String html = AppRun.page(url);
        assertTrue(html, html.contains("The Lighthouse Keeper - Chapter 4: The Mainland - 20 coins - paid"));
        assertTrue(html, html.contains("Orchard Street - Chapter 3: The Storm"));
        assertEquals(html, 2, html.split("<li>").length - 1);
    }
}
