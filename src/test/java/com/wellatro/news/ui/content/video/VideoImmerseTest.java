package com.wellatro.news.ui.content.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.wellatro.news.AppRun;
import com.wellatro.news.deeplink.DeepLinkRouterActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Immersive video": a link another app sends (wellatro://open, a template action "video"
 * with display_mode immersive) goes through the home screen to the immersive video page
 * (VideoNavigator, VideoImmerseActivity), whose list, taking the page, shows the linked video
 * fetched from the server: its title and source.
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
        AppRun.startHome(app);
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
    }
}
