package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsListAdapter2;
import unnamed.TalkFeedFragment;

/**
 * Job N18, a talk's feed: the Technology feed's talk card (action micro_talk) opens TalkFeedActivity
 * for its talk; the page asks the stand-in for the talk's clips (channel/news-list-for-talk),
 * lists them as the page's own (talk) cards and shows the talk's name and summary from that
 * answer above them.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkFeedTest {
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
    public void talkCardOpensTheTalksFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "Technology") != null));
        AppRun.tapText(tabs, "Technology");
        View root = home.getWindow().getDecorView();
        assertTrue("talk card in the feed", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Talk: riding the new metro") != null));
        AppRun.tapText(root, "Talk: riding the new metro");

        TalkFeedActivity talk = (TalkFeedActivity) AppRun.startNext(app);
        TalkFeedFragment feed = (TalkFeedFragment) talk.getSupportFragmentManager().findFragmentById(R.id.talk_feed_container);
        NewsListAdapter2 list = (NewsListAdapter2) feed.adapter;
        assertTrue("the talk's clips", AppRun.advanceUntil(() -> stories(list).equals(List.of("D009", "D008", "D007"))));
        assertEquals("Riding the new metro", ((TextView) talk.findViewById(R.id.talk_feed_title_text_view)).getText().toString());
        assertEquals("Clips from the new lines", ((TextView) talk.findViewById(R.id.talk_feed_summary_text_view)).getText().toString());
        assertTrue(talk.findViewById(R.id.talk_feed_container).getHeight() > 0);
    }

    /** The documents of the list's cards, in list order. */
    private static List<String> stories(NewsListAdapter2 list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getItemCount(); i++) {
            Object item = list.getNewsItem(i);
            if (item instanceof Card) {
                ids.add(((Card) item).docid);
            }
        }
        return ids;
    }
}
