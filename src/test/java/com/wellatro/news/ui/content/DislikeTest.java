package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.protocal.ServiceManager;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonBundle;
import unnamed.NewsListAdapter2;

/**
 * Job "Dislike / report a problem": the article page's "not interested" (the page hands the
 * document to the app's "contentAction" service) opens DislikeActivity with the server's
 * reasons for that story; two reasons are sent, and the refreshed feed no longer holds the story.
 * From the same page, "report a problem" (DocFeedbackActivity) refuses a fifth reason, sends four,
 * and that story leaves the feed too.
 */
@RunWith(RobolectricTestRunner.class)
public class DislikeTest {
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
    public void dislikeAndReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View home = AppRun.startHome(app).getWindow().getDecorView();
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> AppRun.storyCard(home) != null));
        RecyclerView feed = (RecyclerView) AppRun.storyCard(home).itemView.getParent();

        // Not interested, with two of the server's reasons.
        String disliked = openAndDislike(app, feed, 0);
        DislikeActivity dislike = (DislikeActivity) AppRun.startNext(app);
        RecyclerView reasons = dislike.findViewById(R.id.list);
        assertTrue("the server's reasons", AppRun.advanceUntil(() -> reasons.getChildCount() > 2));
        reasons.getChildAt(0).performClick();
        reasons.getChildAt(1).performClick();
        dislike.findViewById(R.id.btnSend).performClick();
        assertTrue(dislike.isFinishing());
        refresh(feed);
        assertFalse("story gone from the refreshed feed", feedIds(feed).contains(disliked));

        // Report a problem: at most four reasons.
        String reported = openAndDislike(app, feed, 0);
        DislikeActivity second = (DislikeActivity) AppRun.startNext(app);
        second.findViewById(R.id.dislike_report).performClick();
        DocFeedbackActivity report = (DocFeedbackActivity) AppRun.startNext(app);
        GridView grid = report.findViewById(R.id.reason_grid);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 5; i++) {
            shadowOf(grid).performItemClick(i);
        }
        assertEquals("精准定位问题，可缩短受理时间哦", AppRun.toastText());
        assertEquals(4, report.reasonAdapter.selectedFlags[0] + report.reasonAdapter.selectedFlags[1]
                + report.reasonAdapter.selectedFlags[2] + report.reasonAdapter.selectedFlags[3] + report.reasonAdapter.selectedFlags[4]);
        report.findViewById(R.id.btnSend).performClick();
        assertTrue(report.isFinishing());
        refresh(feed);
        assertFalse("reported story gone from the refreshed feed", feedIds(feed).contains(reported));
        assertFalse(feedIds(feed).contains(disliked));
    }

    /**
     * Opens the feed's story at this position and has its page ask for "not interested"; returns
     * the story's id.
     */
    private static String openAndDislike(Application app, RecyclerView feed, int position) throws Exception {
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> AppRun.storyCard(feed) != null));
        RecyclerView.ViewHolder card = AppRun.storyCard(feed);
        String id = ((Card) ((NewsBaseViewHolder<?, ?>) card).item).id;
        card.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsActivity article = (NewsActivity) AppRun.startNext(app);
        assertTrue("article loaded", AppRun.advanceUntil(() -> article.mContentView != null && article.mContentView.getNewsContentView() != null
                && article.mContentView.getNewsContentView().webViewCard != null
                && article.mContentView.getNewsContentView().webViewCard.contentJson != null));
        JSONObject document = new JSONObject(article.mContentView.getNewsContentView().webViewCard.contentJson).getJSONObject("document");
        ServiceManager.getInstance().callService("contentAction",
                new JsonBundle("native-hybrid", "dislike", new JSONObject().put("card", document.toString()), null)).subscribe(answer -> { }, error -> { });
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /** Pulls the feed to refresh it from the server. */
    private static void refresh(RecyclerView feed) throws Exception {
        RefreshLayout layout = (RefreshLayout) feed.getParent();
        layout.autoRefresh();
        assertTrue("refreshing", AppRun.runFrames(() -> layout.state == RefreshState.REFRESHING, 20_000));
        assertTrue("refreshed", AppRun.runFrames(() -> layout.state == RefreshState.NONE, 20_000));
    }

    /** The ids of the feed's items. */
    private static List<String> feedIds(RecyclerView feed) {
        List<String> ids = new ArrayList<>();
        NewsListAdapter2 adapter = (NewsListAdapter2) feed.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getNewsItem(i);
            if (item instanceof Card) {
                ids.add(((Card) item).id);
            }
        }
        return ids;
    }
}
