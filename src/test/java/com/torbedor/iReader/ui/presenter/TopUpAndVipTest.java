package com.torbedor.iReader.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.chaozh.iReaderFree.R;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Job R18, top up and VIP: on the NOVEL tab's "me" page the reader taps top-up; he signs in, and
 * the top-up page opens with his balance; he picks an amount, and the order stays unpaid (no
 * payment is taken here), as his order page shows. The VIP row opens the VIP page with his VIP
 * state.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpAndVipTest {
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
    public void topUpStaysUnpaidAndVipShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BaseFragment me = AppRun.tapReaderTab(tabs, 3);
        Thread.sleep(400); // not a quick second tap
        AppRun.tapText(me.getView(), app.getString(R.string.cashier_pay_button_caption));
        assertTrue(AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        AppRun.signInReader(app);

        String url = openedPage(app);
        assertEquals("Recharge.Index", Uri.parse(url).getQueryParameter("ca"));
        String page = AppRun.page(url);
        assertTrue(page, page.contains("Balance: 120 coins"));
        Matcher pay = Pattern.compile("href=\"([^\"]*)\">30 coins<").matcher(page);
        assertTrue(page, pay.find());
        assertTrue(AppRun.page(pay.group(1).replace("&amp;", "&")).contains("your order is unpaid"));

        Thread.sleep(400);
        AppRun.tapText(me.getView(), app.getString(R.string.mine_title_vip));
        url = openedPage(app);
        assertEquals("Vip.Index", Uri.parse(url).getQueryParameter("ca"));
        assertTrue(AppRun.page(url).contains("VIP until 2024-06-30"));
        String orders = AppRun.page(url.replace("Vip.Index", "Order.Index"));
        assertTrue(orders, orders.contains("Top up 30 coins - unpaid"));
    }

    /** The url of the web page the app has just opened. */
    private static String openedPage(Application app) throws Exception {
        assertTrue("a page opened", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityOnline.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }
}
