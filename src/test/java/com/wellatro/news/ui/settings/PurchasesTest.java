package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.mypurchase.PurchaseRecordActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "See my purchases": the "me" tab's Purchases entry lists the user's paid albums
 * (pay/order, query_purchase_records). The stand-in takes no payment, so an order stays unpaid
 * and the list shows its empty state.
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
    public void nothingPaidNothingListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        RecyclerView page = AppRun.openMeTab(home);
        page.scrollToPosition(1);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(page, "Purchases") != null));
        AppRun.tapText(page, "Purchases");
        Activity next = AppRun.startNext(app);
        assertTrue(next instanceof PurchaseRecordActivity);
        PurchaseRecordActivity purchases = (PurchaseRecordActivity) next;
        assertTrue("the empty state", AppRun.advanceUntil(() -> AppRun.viewWithText(purchases.getWindow().getDecorView(),
                purchases.getString(R.string.purchase_record_empty)) != null));
        assertEquals(0, purchases.listView.getCount());
    }
}
