package com.wellatro.news.ui.content.video.vine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.card.Card;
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

import java.util.ArrayList;
import java.util.List;

import unnamed.VineAdapter;

/**
 * Job "Short video": a link to a short ("micro") video opens the full-screen player
 * (VineActivity), which fetches the linked video, shows it as its first page, and then asks the
 * server for the short videos to play after it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {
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
    public void linkedVideoThenTheNextOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        JSONObject action = new JSONObject().put("action_method", "CLICK_DOC").put("docid", "D007").put("video_type", "micro");
        Robolectric.buildActivity(DeepLinkRouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wellatro://open").buildUpon()
                .appendQueryParameter("deep_data", new JSONObject().put("deep_message", action.toString()).toString()).build())).setup();
        Activity[] page = new Activity[1];
        assertTrue("short video player", AppRun.advanceUntil(() -> {
            try {
                Activity next = AppRun.startNext(app);
                page[0] = next != null ? next : page[0];
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return page[0] instanceof VineActivity;
        }));
        VineActivity player = (VineActivity) page[0];
        RecyclerView list = player.findViewById(R.id.videoFullList);
        String title = AppRun.document("D007").get("title").getAsString();
        assertTrue("the linked video", AppRun.advanceUntil(() -> AppRun.shownTexts(list).contains(title)));
        assertEquals("one video a page", list.getHeight(), list.getChildAt(0).getHeight());

        assertTrue("the next videos", AppRun.advanceUntil(() -> videos(list).size() > 1));
        List<String> ids = videos(list);
        assertEquals("D007", ids.get(0));
        for (String id : ids) {
            assertEquals(id + " is a short video", "video_live", AppRun.document(id).get("ctype").getAsString());
        }
        // Back from the player closes it, its network pictures and all.
        player.onBackPressed();
        AppRun.closeScreen(player);
        assertTrue("player closed", player.isDestroyed());
    }

    private static List<String> videos(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object item : ((VineAdapter) list.getAdapter()).items) {
            if (item instanceof Card) {
                ids.add(((Card) item).docid);
            }
        }
        return ids;
    }
}
