package com.wellatro.news.ui.content.video.vine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

import unnamed.FloatCollectionFragment;
import unnamed.VineAdapter;

/**
 * Job N13 "Discover collections", the video collection: a short video of a collection shows the
 * collection's row; its tap opens the player on the collection (vine type 7), which plays the
 * collection's videos and lists them in its floating panel (FloatCollectionFragment with its
 * NewsCollectionFragment), titled with the collection's name.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCollectionTest {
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
    public void collectionRowOpensThePlayerWithTheCollectionPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        JSONObject action = new JSONObject().put("action_method", "CLICK_DOC").put("docid", "D008").put("video_type", "micro");
        Robolectric.buildActivity(DeepLinkRouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wellatro://open").buildUpon()
                .appendQueryParameter("deep_data", new JSONObject().put("deep_message", action.toString()).toString()).build())).setup();
        VineActivity player = nextPlayer(app, null);
        RecyclerView list = player.findViewById(R.id.videoFullList);
        JsonObject linked = AppRun.document("D008");
        assertTrue("the linked video", AppRun.advanceUntil(() -> AppRun.shownTexts(list).contains(linked.get("title").getAsString())));

        List<String> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        linked.getAsJsonArray("vc_ids").forEach(e -> ids.add(e.getAsString()));
        for (String id : ids) {
            titles.add(AppRun.document(id).get("title").getAsString());
        }
        View row = list.getChildAt(0).findViewById(R.id.bottom_row);
        assertTrue("the collection's row", row.isShown());
        assertTrue(AppRun.shownTexts(row).toString(), AppRun.shownTexts(row).iterator().next().endsWith(titles.get(0)));
        row.performClick();

        VineActivity collection = nextPlayer(app, player);
        RecyclerView videos = collection.findViewById(R.id.videoFullList);
        assertTrue("the collection plays", AppRun.advanceUntil(() -> ids.equals(playing(videos))));
        assertTrue("the collection's panel", AppRun.advanceUntil(() -> titles.equals(panelTitles(collection))));
        Fragment panel = collection.getSupportFragmentManager().findFragmentById(R.id.collection_container_home);
        TextView name = panel.getView().findViewById(R.id.float_collection_title);
        assertEquals(linked.get("_vc_title").getAsString(), name.getText().toString());
        RecyclerView rows = AppRun.find(((FloatCollectionFragment) panel).collectionFragment.getView(), RecyclerView.class);
        assertTrue("the panel's list has room", rows.getHeight() > 0);
        // Back with the panel open closes the panel only: the player stays and no other screen starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started by earlier steps are not this step's
        }
        collection.onBackPressed();
        assertTrue("back closes the panel", AppRun.advanceUntil(() -> !panel.isVisible()));
        assertTrue("the player stays", !collection.isFinishing());
        assertNull("no other screen", shadowOf(app).peekNextStartedActivity());

        // The panel's last video (the list is the collection's, in order): the panel closes and
        // the player moves to it.
        rows.getChildAt(2).performClick();
        assertTrue("the tapped video plays", AppRun.advanceUntil(() -> !panel.isVisible()
                && ((LinearLayoutManager) videos.getLayoutManager()).findFirstVisibleItemPosition() == 2));
    }

    /** The next screen the app starts, once it is a short-video player other than the one given. */
    private static VineActivity nextPlayer(Application app, Activity current) throws Exception {
        Activity[] page = new Activity[1];
        assertTrue("short video player", AppRun.advanceUntil(() -> {
            try {
                Activity next = AppRun.startNext(app);
                page[0] = next != null ? next : page[0];
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return page[0] instanceof VineActivity && page[0] != current;
        }));
        return (VineActivity) page[0];
    }

    private static List<String> playing(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        VineAdapter adapter = (VineAdapter) list.getAdapter();
        for (Object item : adapter == null ? new ArrayList<>() : adapter.items) {
            if (item instanceof Card) {
                ids.add(((Card) item).docid);
            }
        }
        return ids;
    }

    /** The titles of the rows of the collection panel's list, in order. */
    private static List<String> panelTitles(VineActivity player) {
        List<String> out = new ArrayList<>();
        Fragment panel = player.getSupportFragmentManager().findFragmentById(R.id.collection_container_home);
        if (!(panel instanceof FloatCollectionFragment) || ((FloatCollectionFragment) panel).collectionFragment == null
                || ((FloatCollectionFragment) panel).collectionFragment.getView() == null) {
            return out;
        }
        RecyclerView rows = AppRun.find(((FloatCollectionFragment) panel).collectionFragment.getView(), RecyclerView.class);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }
}
