package com.wellatro.news.ui.newslist.newstructure.channelpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.stock.InputStockCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.stock.StockIndexNewCardViewHolder;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChannelManager;

/**
 * Job N15, a stock channel's page: the Finance feed opens with the market's indexes (the
 * stand-in's stockindex card, computed from stocks.json); a tap on the first index opens its
 * channel (SingleStockChannelPageActivity), whose list starts with the index's quote (an
 * input_stock card) over the finance stories; its book button adds the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class StockChannelPageTest {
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
    public void indexCardOpensTheIndexChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Finance") != null));
        AppRun.tapText(tabs, "Finance");
        View root = home.getWindow().getDecorView();
        assertTrue("the index card in the feed", AppRun.advanceUntil(() -> holder(root, StockIndexNewCardViewHolder.class) != null));
        StockIndexNewCardViewHolder market = holder(root, StockIndexNewCardViewHolder.class);
        assertEquals("深证成指", market.indexNameView2.getText().toString());
        assertEquals("10395.00", market.indexValueView2.getText().toString());
        assertEquals("-105.00", market.indexRateView2.getText().toString());
        assertEquals("-1.00%", market.indexRatioView2.getText().toString());
        assertEquals("+1.00%", market.indexRatioView1.getText().toString());
        market.indexContainer1.performClick();

        SingleStockChannelPageActivity page = (SingleStockChannelPageActivity) AppRun.startNext(app);
        View pageRoot = page.getWindow().getDecorView();
        assertEquals("上证指数", ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue("the index's quote", AppRun.advanceUntil(() -> holder(pageRoot, InputStockCardViewHolder.class) != null));
        InputStockCardViewHolder quote = holder(pageRoot, InputStockCardViewHolder.class);
        assertEquals("(000001)", quote.stockCodeView.getText().toString());
        assertEquals("3232.00", quote.lastPxView.getText().toString());
        assertEquals("+32.00", quote.pxChgView.getText().toString());
        assertEquals("+1.00%", quote.pxChgRatioView.getText().toString());
        assertEquals("3200.00", quote.closePxView.getText().toString());
        assertEquals("an index is not booked from its quote", View.INVISIBLE, quote.subscribeButton.getVisibility());
        String story = AppRun.document("D003").get("title").getAsString();
        assertTrue("the finance stories", AppRun.advanceUntil(() -> AppRun.shownTexts(pageRoot).contains(story)));
        assertTrue(page.findViewById(R.id.fragment_container).getHeight() > 0);

        Thread.sleep(600); // the button drops a tap within half a second of the last one
        page.channelBookButton.performClick();
        assertTrue("booked", AppRun.advanceUntil(() -> page.channelBookButton.selected));
        assertTrue(ChannelManager.getInstance().isSubscribed(page.channelData.channel));
        assertEquals(app.getString(R.string.has_optional_stock_added), AppRun.toastText());
    }

    private static <T> T holder(View v, Class<T> cls) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                if (cls.isInstance(h)) {
                    return cls.cast(h);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T h = holder(((ViewGroup) v).getChildAt(i), cls);
                if (h != null) {
                    return h;
                }
            }
        }
        return null;
    }
}
