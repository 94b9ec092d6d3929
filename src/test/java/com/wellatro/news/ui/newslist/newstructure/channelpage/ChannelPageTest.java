package com.wellatro.news.ui.newslist.newstructure.channelpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChannelManager;

/**
 * Job N08, a single channel's page: the Technology feed's directory card names "Travel", which
 * the user does not follow; its page (SingleNormalChannelPageActivity) shows the channel's name and
 * its stories only, in a list that fills the page, and its book button follows the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPageTest {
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
    public void channelPageShowsAndBooksTheChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Technology") != null));
        AppRun.tapText(tabs, "Technology");
        View root = home.getWindow().getDecorView();
        assertTrue("directory card in the feed", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Travel") != null));
        AppRun.tapText(root, "Travel");

        SingleNormalChannelPageActivity page = (SingleNormalChannelPageActivity) AppRun.startNext(app);
        View pageRoot = page.getWindow().getDecorView();
        assertEquals("Travel", ((android.widget.TextView) page.findViewById(R.id.txtTitle)).getText().toString());
        String metro = AppRun.document("D002").get("title").getAsString();
        assertTrue("the channel's stories", AppRun.advanceUntil(() -> AppRun.shownTexts(pageRoot).contains(metro)));
        assertFalse(AppRun.shownTexts(pageRoot).contains(AppRun.document("D001").get("title").getAsString()));
        assertTrue(page.findViewById(R.id.fragment_container).getHeight() > 0);

        Channel travel = new Channel();
        travel.fromId = "c1010";
        assertFalse(ChannelManager.getInstance().isChannelBooked(travel));
        page.findViewById(R.id.channel_book).performClick();
        assertTrue("booked", AppRun.advanceUntil(() -> ChannelManager.getInstance().isChannelBooked(travel)));
    }
}
