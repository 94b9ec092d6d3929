package com.wellatro.news.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChannelManager;
import unnamed.ThemeCenterFragment;

/**
 * Job N15, stocks: a web page of the app (the themes tab's page here; the market pages are the
 * maker's and can't be had) opens a stock through the JS bridge (openStock), as the page would;
 * the stock's page (StockThirdPartyInfoActivity) gets the stock's channel from the stand-in
 * (channel/stock-info), names it with its market and code, loads its quote page, and books the
 * stock as a channel of the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class StockPageTest {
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
    public void stockPageNamesAndBooksTheStock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View bar = home.findViewById(R.id.bottom_bar);
        assertTrue("themes tab", AppRun.advanceUntil(() -> AppRun.viewWithText(bar, "Themes") != null));
        AppRun.tapText(bar, "Themes");
        assertTrue("web page", AppRun.advanceUntil(() -> home.getSupportFragmentManager().findFragmentByTag("THEME") instanceof ThemeCenterFragment
                && ((ThemeCenterFragment) home.getSupportFragmentManager().findFragmentByTag("THEME")).webFragment != null));
        ThemeCenterFragment center = (ThemeCenterFragment) home.getSupportFragmentManager().findFragmentByTag("THEME");
        EnhancedJsInterface page = (EnhancedJsInterface) shadowOf(center.webFragment.webView).getJavascriptInterface("container");
        page.openStock("600519", "Highland Spirits", "c1003");

        StockThirdPartyInfoActivity stock = (StockThirdPartyInfoActivity) AppRun.startNext(app);
        assertTrue("the stock's info", AppRun.advanceUntil(() -> "Highland Spirits(SH600519)".equals(stock.titleView.getText().toString())));
        assertEquals("https://quote.example/stock/SH600519", shadowOf(stock.webFragment.webView).getLastLoadedUrl());
        assertTrue(stock.findViewById(R.id.webFragment).getHeight() > 0);
        assertTrue(stock.subscribeButton.isShown());
        assertFalse("not booked yet", stock.subscribeButton.selected);

        Thread.sleep(600); // the button drops a tap within half a second of the last one
        stock.subscribeButton.performClick();
        assertTrue("booked", AppRun.advanceUntil(() -> stock.subscribeButton.selected));
        assertTrue(ChannelManager.getInstance().isSubscribed(stock.channel));
        assertEquals(app.getString(R.string.has_optional_stock_added), AppRun.toastText());
    }
}
