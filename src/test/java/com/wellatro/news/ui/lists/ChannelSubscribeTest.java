package com.wellatro.news.ui.lists;

import static org.junit.Assert.assertFalse;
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
import com.google.gson.JsonParser;
import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.json.JSONObject;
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
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;
import unnamed.ChannelManager;

/**
 * Job N07, subscribing a channel: after the start (launcher, consent, guest account), a channel
 * the user does not follow yet (the stand-in's "Travel") is opened through ChannelRouterActivity,
 * which hands it to its page (SearchResultPageActivity); the page's book bar subscribes it
 * (channel/batch-modify). The user's channels, read back from the server (user/get-info), then
 * hold it in the main group.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSubscribeTest {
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
    public void subscribedChannelJoinsTheUsersChannels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, UserGuideActivity.class);
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, launch).setup().get();
        assertTrue("privacy dialog", AppRun.advanceUntil(() -> privacyDialog(guide) != null));
        privacyDialog(guide).findViewById(R.id.txv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity home = null;
        while (!(home instanceof NavibarHomeActivity)) {
            home = AppRun.startNext(app);
            assertNotNull("no home screen started", home);
        }

        Channel travel = Channel.fromJSON(channelJson("Travel"));
        assertFalse(ChannelManager.getInstance().isChannelBooked(travel));
        home.startActivity(new Intent(home, ChannelRouterActivity.class).putExtra("channel", travel));
        Activity page = null;
        while (!(page instanceof SearchResultPageActivity)) {
            page = AppRun.startNext(app);
            assertNotNull("no channel page started", page);
        }
        Activity channelPage = page;
        assertTrue(AppRun.advanceUntil(() -> channelPage.findViewById(R.id.bottom_book_channel_container) != null));
        channelPage.findViewById(R.id.bottom_book_channel_container).performClick();
        assertTrue("booked", AppRun.advanceUntil(() -> ChannelManager.getInstance().isChannelBooked(travel)));

        AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        ChannelManager.getInstance().requestGroups(new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int result, Channel channel) {
                code.set(result);
            }
        });
        assertTrue(AppRun.advanceUntil(() -> code.get() != Integer.MIN_VALUE));
        assertTrue("server's user channels hold it", code.get() == 0
                && ChannelManager.getInstance().isSubscribedInGroup(travel, ChannelManager.MAIN_GROUP_FROM_ID));
    }

    static Dialog privacyDialog(UserGuideActivity guide) {
        Fragment f = guide.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
        return d != null && d.isShowing() ? d : null;
    }

    /** The stand-in's channel of that name, as the server sends it. */
    private static JSONObject channelJson(String name) throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data/channels.json")) {
            for (JsonElement c : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("channels")) {
                if (name.equals(c.getAsJsonObject().get("name").getAsString())) {
                    return new JSONObject(c.toString());
                }
            }
        }
        throw new AssertionError("no channel " + name);
    }
}
