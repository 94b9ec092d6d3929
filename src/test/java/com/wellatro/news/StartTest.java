package com.wellatro.news;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oppo.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;
import unnamed.NaviChannelFragment2;

/**
 * The start: the real Application (WellatroApplication, from the manifest), the launcher with its
 * guest account from the stand-in server, the privacy consent given by a click, then the home
 * screen, whose home tab (NaviChannelFragment2) shows the stand-in's home group as channel tabs
 * and, in the first channel's list, stories that the stand-in sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void startReachesHomeFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WellatroApplication);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, UserGuideActivity.class);
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, launch).setup().get();
        assertTrue("privacy dialog", AppRun.advanceUntil(() -> privacyDialog(guide) != null));
        privacyDialog(guide).findViewById(R.id.txv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NavibarHomeActivity home = null;
        while (home == null) {
            Activity started = AppRun.startNext(app);
            assertNotNull("no home screen started", started);
            if (started instanceof NavibarHomeActivity) {
                home = (NavibarHomeActivity) started;
            }
        }
        NavibarHomeActivity homeScreen = home;
        Set<String> channels = homeChannelNames();
        assertTrue("home tab with the home group's channels", AppRun.advanceUntil(() -> homeScreen.getSupportFragmentManager()
                .findFragmentByTag("HOME_PAGE") instanceof NaviChannelFragment2
                && AppRun.shownTexts(homeScreen.getWindow().getDecorView()).containsAll(channels)));
        Set<String> titles = documentTitles();
        assertTrue("feed items from the stand-in", AppRun.advanceUntil(() -> {
            Set<String> shown = AppRun.shownTexts(homeScreen.getWindow().getDecorView());
            shown.retainAll(titles);
            return !shown.isEmpty();
        }));
    }

    static Dialog privacyDialog(UserGuideActivity guide) {
        Fragment f = guide.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
        return d != null && d.isShowing() ? d : null;
    }

    /** The names of the channels in the stand-in's "Home" group. */
    private static Set<String> homeChannelNames() throws Exception {
        Set<String> out = new HashSet<>();
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/channels.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Set<String> ids = new HashSet<>();
            for (JsonElement g : data.getAsJsonArray("groups")) {
                if ("Home".equals(g.getAsJsonObject().get("name").getAsString())) {
                    g.getAsJsonObject().getAsJsonArray("channels").forEach(id -> ids.add(id.getAsString()));
                }
            }
            for (JsonElement c : data.getAsJsonArray("channels")) {
                if (ids.contains(c.getAsJsonObject().get("id").getAsString())) {
                    out.add(c.getAsJsonObject().get("name").getAsString());
                }
            }
        }
        return out;
    }

    /** The titles of the stand-in's documents. */
    private static Set<String> documentTitles() throws Exception {
        Set<String> out = new HashSet<>();
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/documents.json")) {
            for (JsonElement d : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                if (d.getAsJsonObject().has("title")) {
                    out.add(d.getAsJsonObject().get("title").getAsString());
                }
            }
        }
        return out;
    }
}
