package com.wellatro.news.ui.omni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.ui.search.CategoryChannelListActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.ChannelManager;

/**
 * Job N07, the channel directory: the Technology channel's feed starts with the directory's card
 * (interest_navigation); its "All channels" entry opens NaviCategoryActivity, which lists the
 * directory's categories (channel/full-content-navi); a category opens the drawer with its
 * channels, and a channel there opens its own page. The feed's explore card opens the channels by
 * category (CategoryChannelListActivity, channel/category-channels), where a channel is booked.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelDirectoryTest {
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
    public void directoryCategoryChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Technology") != null));
        AppRun.tapText(tabs, "Technology");
        View root = home.getWindow().getDecorView();
        assertTrue("directory card in the feed", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "All channels") != null));
        AppRun.tapText(root, "All channels");

        NaviCategoryActivity directory = (NaviCategoryActivity) AppRun.startNext(app);
        View page = directory.getWindow().getDecorView();
        assertTrue("categories", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(List.of("News and money", "Life and leisure"))));
        tapRow(page, "Life and leisure");
        // The drawer slides in as frames are drawn: each frame moves its scroller on.
        assertTrue("drawer with the category's channels", AppRun.runFrames(() -> {
            directory.drawerLayout.computeScroll();
            return directory.drawerLayout.isDrawerOpen(Gravity.RIGHT)
                    && AppRun.shownTexts(directory.contentListView).containsAll(List.of("Entertainment", "Jokes", "Pictures", "Travel"));
        }, 20_000));
        assertTrue(directory.contentListView.getHeight() > 0);

        tapRow(directory.contentListView, "Travel");
        Activity channelPage = AppRun.startNext(app);
        assertNotNull(channelPage);
        assertTrue(channelPage instanceof SingleNormalChannelPageActivity);
        ChannelData data = (ChannelData) channelPage.getIntent().getSerializableExtra("channel_data");
        assertEquals("c1010", data.channel.fromId);

        // The feed's explore card: the categories in a gallery, the first one's channels below,
        // and the book button of one of them.
        AppRun.tapText(root, "Explore the channels by category");
        CategoryChannelListActivity categories = (CategoryChannelListActivity) AppRun.startNext(app);
        View list = categories.findViewById(R.id.listview);
        assertTrue("the first category's channels", AppRun.advanceUntil(() -> AppRun.shownTexts(list).containsAll(List.of("Technology", "Finance", "City Daily"))));
        assertTrue(AppRun.shownTexts(categories.findViewById(R.id.gallery)).containsAll(List.of("News and money", "Life and leisure")));
        assertTrue(list.getHeight() > 0);
        Channel finance = new Channel();
        finance.fromId = "c1003";
        assertTrue("finance is followed", ChannelManager.getInstance().isChannelBooked(finance));
        Channel cityDaily = new Channel();
        cityDaily.fromId = "m2001";
        View cityRow = AppRun.viewWithText(list, "City Daily");
        while (cityRow.getParent() != list) {
            cityRow = (View) cityRow.getParent();
        }
        cityRow.findViewById(R.id.btnBook).performClick();
        assertTrue("city daily booked", AppRun.advanceUntil(() -> ChannelManager.getInstance().isChannelBooked(cityDaily)));
    }

    /** A tap on the list row that shows the text, as its list receives it. */
    private static void tapRow(View root, String text) {
        View row = AppRun.viewWithText(root, text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
}
