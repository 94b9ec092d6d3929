package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NewsListAdapter2;

/**
 * Job N14, daily subject: a page's bridge opens a daily subject (openDailySubjectHomePage); its
 * page loads the subject's profile from the stand-in (daily_consume/theme-profile), shows its
 * header and stories, and subscribes to it (daily_consume/add-subscribe).
 */
@RunWith(RobolectricTestRunner.class)
public class DailySubjectTest {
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
    public void subjectPageShowsItsStoriesAndSubscribes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        EnhancedJsInterface page = AppRun.articleBridge(app, home);
        page.openDailySubjectHomePage("{\"daily_theme_id\":\"DT01\"}");

        DailySubjectActivity subject = (DailySubjectActivity) AppRun.startNext(app);
        assertTrue("header", AppRun.advanceUntil(() -> "Metro Daily".equals(subject.subjectName.getText().toString())));
        assertEquals("Line Watcher", subject.nickname.getText().toString());
        assertEquals("120", subject.followerCount.getText().toString());
        RecyclerView list = AppRun.find(subject.fragmentContainer, RecyclerView.class);
        assertTrue("stories", AppRun.advanceUntil(() -> list.getAdapter() instanceof NewsListAdapter2
                && ((NewsListAdapter2) list.getAdapter()).getNewsCount() == 3));
        NewsListAdapter2 stories = (NewsListAdapter2) list.getAdapter();
        assertEquals("Three cities open new metro lines on the same day", ((Card) stories.getNewsItem(0)).title);
        assertEquals("Laying track at night", ((Card) stories.getNewsItem(2)).title);
        assertTrue(list.getHeight() > 0);

        assertFalse(subject.subscribeView.getCurrentSubscribeStatus());
        subject.subscribeView.performClick();
        assertTrue("subscribed", AppRun.advanceUntil(() -> subject.subscribeView.getCurrentSubscribeStatus()));
        assertTrue(subject.subscribeTitleView.getCurrentSubscribeStatus());
        subject.onBackPressed();
        AppRun.closeScreen(subject);

        // DT02 is withdrawn: its page shows the error view, not DT01's stories.
        page.openDailySubjectHomePage("{\"daily_theme_id\":\"DT02\"}");
        DailySubjectActivity withdrawn = (DailySubjectActivity) AppRun.startNext(app);
        assertTrue("withdrawn", AppRun.advanceUntil(() -> withdrawn.errorLayout.getVisibility() == View.VISIBLE));
        withdrawn.onBackPressed();
        AppRun.closeScreen(withdrawn);

        // DT01 again: its header from the server, subscribed.
        page.openDailySubjectHomePage("{\"daily_theme_id\":\"DT01\"}");
        DailySubjectActivity again = (DailySubjectActivity) AppRun.startNext(app);
        assertTrue("header again", AppRun.advanceUntil(() -> "121".equals(again.followerCount.getText().toString())));
        assertEquals("Metro Daily", again.subjectName.getText().toString());
        assertTrue(again.subscribeView.getCurrentSubscribeStatus());
    }
}
