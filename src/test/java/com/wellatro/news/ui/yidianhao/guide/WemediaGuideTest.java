package com.wellatro.news.ui.yidianhao.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BatchFollowFragment;
import unnamed.ChannelManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job N31, discover and batch-follow we-media: a new user's first visit to the home group's
 * We-media tab opens the follow guide (he follows no we-media yet); its first category's
 * accounts come all chosen (user/suggest-follow); he clears them, and the next step does nothing
 * with none chosen; he picks one account there and one under another category, and the next step
 * follows just those two and goes back home to the We-media channel.
 */
@RunWith(RobolectricTestRunner.class)
public class WemediaGuideTest {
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
    public void followsTheChosenAccounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View homeView = home.getWindow().getDecorView();
        assertTrue("we-media tab", AppRun.advanceUntil(() -> AppRun.viewWithText(homeView, "We-media") != null));
        AppRun.tapText(homeView, "We-media");
        assertTrue("guide", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        WellaTroHaoNewUserGuideActivity guide = (WellaTroHaoNewUserGuideActivity) AppRun.startNext(app);
        BatchFollowFragment.BatchFollowAdapter accounts = (BatchFollowFragment.BatchFollowAdapter) guide.batchFollowFragment.adapter;
        RecyclerView list = guide.batchFollowFragment.recyclerView;
        assertTrue("first category's accounts, all chosen", AppRun.advanceUntil(() -> list.getChildCount() == 2 && guide.selectedCount == 2));
        assertTrue("account list height", list.getHeight() > 0);

        // Clears the choice: the next step then does nothing.
        guide.findViewById(R.id.bg_select_all).performClick();
        assertEquals(0, guide.selectedCount);
        guide.findViewById(R.id.next_step).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(guide.isFinishing());

        rowOf(list, "City Daily").performClick();
        AppRun.tapText(guide.getWindow().getDecorView(), "Technology");
        assertTrue("second category's accounts", AppRun.advanceUntil(() -> AppRun.viewWithText(list, "Tech Weekly") != null));
        rowOf(list, "Tech Weekly").performClick();
        assertEquals(2, guide.selectedCount);

        Thread.sleep(600);
        guide.findViewById(R.id.next_step).performClick();
        assertTrue("back home", AppRun.advanceUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(NavibarHomeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("-994", back.getStringExtra("channelid"));
        List<String> names = new ArrayList<>();
        for (Channel c : ChannelManager.getInstance().getChannels("g181")) {
            names.add(c.name);
        }
        assertTrue(names.toString(), names.contains("City Daily") && names.contains("Tech Weekly"));
        assertFalse(names.toString(), names.contains("Morning Brief"));
    }

    /** The account row that shows this name. */
    private static View rowOf(RecyclerView list, String name) {
        View v = AppRun.viewWithText(list, name);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
