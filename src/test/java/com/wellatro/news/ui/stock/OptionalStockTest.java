package com.wellatro.news.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.KeywordPageActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StockIndexViewHolder;
import unnamed.StockSearchViewHolder;
import unnamed.StockViewHolder;

/**
 * Job N15, stocks: the home group's optional-stock channel ("My stocks") shows the market's indexes
 * and lists the user's stocks;
 * its add button opens the stock search (SearchStockChannelActivity), whose hints offer the
 * stocks the stand-in finds for the keyword; two are booked, and back on the list each shows the
 * quote the stand-in's quote server computed: the trading one its last price and change ratio,
 * the halted one the halt mark. Opened as a channel search, the same page opens the typed keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionalStockTest {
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
    public void bookedStocksShowTheirQuotes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "My stocks") != null));
        AppRun.tapText(tabs, "My stocks");
        View root = home.getWindow().getDecorView();
        assertTrue("the stock list's edit row", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Add stock") != null));
        StockIndexViewHolder market = (StockIndexViewHolder) stockList(root).findViewHolderForAdapterPosition(0);
        assertEquals("上证指数", market.indexName1.getText().toString());
        assertEquals("3232.00", market.indexValue1.getText().toString());
        assertEquals("+32.00", market.indexRate1.getText().toString());
        assertEquals("+1.00%", market.indexRatio1.getText().toString());
        assertEquals("-1.00%", market.indexRatio2.getText().toString());
        AppRun.tapText(root, "Add stock");

        SearchStockChannelActivity search = (SearchStockChannelActivity) AppRun.startNext(app);
        search.keywordEditText.setText("shares");
        assertTrue("the stocks found", AppRun.advanceUntil(() -> hint(search, "Highland Spirits") != null && hint(search, "River Brewery") != null));
        assertEquals("600519", hint(search, "Highland Spirits").codeView.getText().toString());
        for (String name : new String[] {"Highland Spirits", "River Brewery"}) {
            hint(search, name).addView.performClick();
            assertTrue(name + " booked", AppRun.advanceUntil(() -> !search.bookingInProgress && hint(search, name).addedView.isShown()));
        }
        AppRun.closeScreen(search);
        assertTrue("the quotes", AppRun.advanceUntil(() -> {
            // the booked stocks are the list's last rows
            stockList(root).scrollToPosition(stockList(root).getAdapter().getItemCount() - 1);
            StockViewHolder spirits = row(root, "Highland Spirits");
            StockViewHolder river = row(root, "River Brewery");
            return spirits != null && river != null && "1734.00".equals(spirits.stockValueView.getText().toString())
                    && "-".contentEquals(river.stockValueView.getText());
        }));
        assertEquals("+2.00%", row(root, "Highland Spirits").stockRateView.getText().toString());
        assertEquals(app.getString(R.string.optional_stock_halt), row(root, "River Brewery").stockRateView.getText().toString());
        assertTrue("the list has room", stockList(root).getHeight() > 0);

        // the same page as a channel search opens the typed keyword, not a stock
        SearchStockChannelActivity.launchSearchActivity(home, null, "StockActivity", null, null, false, 1);
        SearchStockChannelActivity channels = (SearchStockChannelActivity) AppRun.startNext(app);
        channels.keywordEditText.setText("shares");
        channels.findViewById(R.id.btnSearch).performClick();
        assertEquals(KeywordPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static StockSearchViewHolder hint(Activity search, String name) {
        RecyclerView hints = search.findViewById(R.id.hintList);
        for (int i = 0; i < hints.getChildCount(); i++) {
            RecyclerView.ViewHolder h = hints.getChildViewHolder(hints.getChildAt(i));
            if (h instanceof StockSearchViewHolder && name.contentEquals(((StockSearchViewHolder) h).nameView.getText())) {
                return (StockSearchViewHolder) h;
            }
        }
        return null;
    }

    private static StockViewHolder row(View root, String name) {
        RecyclerView list = stockList(root);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            if (h instanceof StockViewHolder && name.contentEquals(((StockViewHolder) h).stockNameView.getText())) {
                return (StockViewHolder) h;
            }
        }
        return null;
    }

    private static RecyclerView stockList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof OptionalStockAdapter && v.isShown()) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView list = stockList(((android.view.ViewGroup) v).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
