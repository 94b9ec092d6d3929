package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.XimaAlbumDetailActivity;
import com.wellatro.news.ui.payfm.CashierActivity;
import com.wellatro.news.ui.settings.mypurchase.PurchaseRecordActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job "Buy paid audio, see my purchases": the signed-in user opens a paid album (its price over
 * the page, a buy bar); buying it places an order (pay/order create_order, the album's price)
 * and opens the cashier, whose payment the stand-in leaves unpaid, so the "me" tab's Purchases
 * shows nothing; once the payment platform reports the order paid (the test's own call), the
 * Purchases list shows the album at its price, and the album it opens no longer asks to be bought.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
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
    public void buyAlbumThenPurchases() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        View page = openPaidAlbum(app, home);
        assertTrue("the price and the buy bar", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(
                List.of("Stand-up Nights", "¥9.90元", "共2集", app.getString(R.string.fm_album_buy)))));

        AppRun.tapText(page, app.getString(R.string.fm_album_buy));
        assertTrue("the order opens the cashier", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        CashierActivity cashier = (CashierActivity) AppRun.startNext(app);
        View till = cashier.getWindow().getDecorView();
        assertTrue(AppRun.shownTexts(till).containsAll(List.of("Stand-up Nights", "9.90元")));
        String order = cashier.getIntent().getStringExtra("key_ordernum");

        // WeChat, the first choice, is not on the phone; Alipay takes the order and answers unpaid.
        Thread.sleep(600);
        cashier.findViewById(R.id.btn_cashier_pay).performClick();
        assertEquals(app.getString(R.string.payfee_prompt_wechat_not_available), AppRun.toastText());
        Thread.sleep(600);
        AppRun.tapText(till, app.getString(R.string.cashier_alipay));
        Thread.sleep(600);
        cashier.findViewById(R.id.btn_cashier_pay).performClick();
        assertTrue(AppRun.advanceUntil(() -> app.getString(R.string.payfee_prompt_pay_fail).equals(AppRun.toastText())));
        assertFalse(cashier.isFinishing());
        assertEquals(0, purchases(app, home).listView.getCount());

        // The payment platform tells the server that the order is paid.
        AppRun.page("http://127.0.0.1:" + port + "/Website/pay/notify?order_no=" + order);
        PurchaseRecordActivity purchases = purchases(app, home);
        assertEquals(1, purchases.listView.getCount());
        assertTrue(AppRun.shownTexts(purchases.getWindow().getDecorView()).containsAll(List.of("Stand-up Nights", "9.9元")));
        AppRun.tapText(purchases.getWindow().getDecorView(), "Stand-up Nights");
        View bought = AppRun.startNext(app).getWindow().getDecorView();
        assertTrue(AppRun.advanceUntil(() -> AppRun.shownTexts(bought).contains("Sets recorded live in small clubs")));
        assertFalse("bought: no price, no buy bar", AppRun.shownTexts(bought).contains("¥9.90元"));
        assertTrue(bought.findViewById(R.id.bottomLayout).getVisibility() != View.VISIBLE);
    }

    /** The album from the Technology feed's Comedy category. */
    private static View openPaidAlbum(Application app, NavibarHomeActivity home) throws Exception {
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Technology") != null));
        AppRun.tapText(tabs, "Technology");
        View root = home.getWindow().getDecorView();
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Comedy") != null));
        AppRun.runFrames(() -> false, 1000);
        AppRun.tapText(root, "Comedy");
        View albums = AppRun.startNext(app).getWindow().getDecorView();
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(albums, "Stand-up Nights") != null));
        AppRun.tapText(albums, "Stand-up Nights");
        Activity detail = AppRun.startNext(app);
        assertTrue(detail instanceof XimaAlbumDetailActivity);
        return detail.getWindow().getDecorView();
    }

    /** The "me" tab's Purchases, once loaded. */
    private static PurchaseRecordActivity purchases(Application app, NavibarHomeActivity home) throws Exception {
        RecyclerView me = AppRun.openMeTab(home);
        me.scrollToPosition(1);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(me, "Purchases") != null));
        AppRun.tapText(me, "Purchases");
        PurchaseRecordActivity purchases = (PurchaseRecordActivity) AppRun.startNext(app);
        assertTrue(AppRun.advanceUntil(() -> purchases.loadingView.getVisibility() == View.GONE));
        return purchases;
    }
}
