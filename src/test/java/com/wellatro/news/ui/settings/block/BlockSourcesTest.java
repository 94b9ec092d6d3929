package com.wellatro.news.ui.settings.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.protocal.ServiceManager;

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

import unnamed.BlockManagementFragment;
import unnamed.JsonBundle;

/**
 * Job N55, blocked sources and keywords: a story is disliked from its page with the server's
 * "less from" (a source) and "less about" (a channel) reasons; the "me" tab's Blocked entry then
 * lists the source on the users' tab and the channel on the keywords' tab (interact/dislike-list);
 * unblocking the source there says so and offers to block it again.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockSourcesTest {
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
    public void blockedSourcesAndKeywordsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View root = home.getWindow().getDecorView();
        assertTrue("a story card in the feed", AppRun.advanceUntil(() -> AppRun.storyCard(root) != null));
        AppRun.storyCard(root).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewsActivity article = (NewsActivity) AppRun.startNext(app);
        assertTrue("article loaded", AppRun.advanceUntil(() -> article.mContentView != null && article.mContentView.getNewsContentView() != null
                && article.mContentView.getNewsContentView().webViewCard != null
                && article.mContentView.getNewsContentView().webViewCard.contentJson != null));
        JSONObject document = new JSONObject(article.mContentView.getNewsContentView().webViewCard.contentJson).getJSONObject("document");
        ServiceManager.getInstance().callService("contentAction",
                new JsonBundle("native-hybrid", "dislike", new JSONObject().put("card", document.toString()), null)).subscribe(answer -> { }, error -> { });
        shadowOf(Looper.getMainLooper()).idle();

        DislikeActivity dislike = (DislikeActivity) AppRun.startNext(app);
        RecyclerView reasons = dislike.findViewById(R.id.list);
        assertTrue("the server's reasons", AppRun.advanceUntil(() -> reasons.getChildCount() > 2));
        List<String> sources = new ArrayList<>();
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            String reason = ((TextView) reasons.getChildAt(i).findViewById(R.id.reason)).getText().toString();
            if (reason.startsWith("Less from ") || reason.startsWith("Less about ")) {
                (reason.startsWith("Less from ") ? sources : keywords).add(reason.substring(reason.indexOf(' ', 5) + 1));
                reasons.getChildAt(i).performClick();
            }
        }
        assertFalse(sources.isEmpty() || keywords.isEmpty());
        dislike.findViewById(R.id.btnSend).performClick();
        article.finish();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView page = AppRun.openMeTab(home);
        page.scrollToPosition(1);
        assertTrue("Blocked entry", AppRun.advanceUntil(() -> AppRun.viewWithText(page, "Blocked") != null));
        View entry = AppRun.viewWithText(page, "Blocked");
        while (!(entry.getParent() instanceof RecyclerView)) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        BlockManagementActivity blocks = (BlockManagementActivity) AppRun.startNext(app);
        BlockManagementFragment tabs = (BlockManagementFragment) blocks.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        assertTrue("blocked sources", AppRun.advanceUntil(() -> tabs.userTab != null && tabs.userTab.channels.size() == sources.size()));
        assertEquals(sources, names(tabs.userTab.getView()));
        tabs.viewPager.setCurrentItem(1);
        assertTrue("blocked keywords", AppRun.advanceUntil(() -> tabs.keywordTab != null && names(tabs.keywordTab.getView()).equals(keywords)));

        tabs.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView users = (RecyclerView) tabs.userTab.getView();
        assertTrue(users.getHeight() > 0);
        TextView button = users.getChildAt(0).findViewById(R.id.block);
        assertEquals(blocks.getString(R.string.delete_block), button.getText().toString());
        button.performClick();
        assertEquals("已取消屏蔽", AppRun.toastText());
        assertEquals(blocks.getString(R.string.add_block), button.getText().toString());
    }

    /** The names the tab's rows show, in order. */
    private static List<String> names(View list) {
        List<String> out = new ArrayList<>();
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.wemedia_name);
            out.add((name != null ? name : (TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return out;
    }
}
