package com.wellatro.news.ui.content.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.oppo.news.R;

import com.wellatro.news.AppRun;
import com.wellatro.news.deeplink.DeepLinkRouterActivity;
import com.wellatro.news.ui.content.VideoPlayActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WebViewHolder2;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job "Immersive video": a link another app sends (wellatro://open, a template action "video"
 * with display_mode immersive) goes through the home screen to the immersive video page
 * (VideoNavigator, VideoImmerseActivity), whose list, taking the page, shows the linked video
 * fetched from the server: its title and source. An article's page script plays a video
 * (the "news" bridge's playVideo): the full-screen player (VideoPlayActivity) plays that address
 * for the article.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoImmerseTest {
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
    public void linkedVideoShownImmersive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        JSONObject action = new JSONObject().put("action_method", "TEMPLATE").put("action", "video")
                .put("actionParams", new JSONObject().put("docid", "D010").put("display_mode", "immersive"));
        Robolectric.buildActivity(DeepLinkRouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wellatro://open").buildUpon()
                .appendQueryParameter("deep_data", new JSONObject().put("deep_message", action.toString()).toString()).build())).setup();
        Activity[] page = new Activity[1];
        assertTrue("immersive page", AppRun.advanceUntil(() -> {
            try {
                Activity next = AppRun.startNext(app);
                page[0] = next != null ? next : page[0];
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return page[0] instanceof VideoImmerseActivity;
        }));
        VideoImmerseActivity immerse = (VideoImmerseActivity) page[0];
        String title = AppRun.document("D010").get("title").getAsString();
        assertTrue("the linked video", AppRun.advanceUntil(() -> AppRun.shownTexts(immerse.getWindow().getDecorView()).contains(title)));
        assertTrue(AppRun.shownTexts(immerse.getWindow().getDecorView()).contains(AppRun.document("D010").get("source").getAsString()));
        assertEquals("the list takes the page", immerse.findViewById(android.R.id.content).getHeight(), immerse.recyclerView.getHeight());
        // Back from the immersive page closes it, its network pictures and all.
        immerse.onBackPressed();
        AppRun.closeScreen(immerse);
        assertTrue("immersive page closed", immerse.isDestroyed());

        WebViewHolder2 article = AppRun.articleBridge(app, home).webView;
        String video = "http://127.0.0.1:" + port + "/media/d010.mp4";
        article.newsBridge.playVideo(video);
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlayActivity player = (VideoPlayActivity) AppRun.startNext(app);
        assertEquals("for the article", article.card.id, player.mDocId);
        assertEquals("the page's video", video, ((VideoLiveCard) player.card).videoUrl);
        assertEquals(article.card.id, player.card.id);
        assertTrue("the player fills the screen", player.findViewById(R.id.vrPlayer).getHeight() > 300);
    }
}
