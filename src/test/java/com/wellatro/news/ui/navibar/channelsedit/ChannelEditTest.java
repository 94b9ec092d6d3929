package com.wellatro.news.ui.navibar.channelsedit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.GridView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.askerov.dynamicgrid.DynamicGridView;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ChannelManager;

/**
 * Job N06, managing the home channel tabs: on the channel-edit screen (the home tab's expand
 * button) the user adds "Travel" and "Audio" from the channels offered below, then in edit
 * mode removes "Audio" again (which only cancels its adding) and "Jokes"; leaving the screen
 * sends the changes (channel/batch-modify), and the server's channels of the home group then hold
 * Travel, and neither Audio nor Jokes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditTest {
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
    public void addAndRemoveChannels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        assertTrue(AppRun.advanceUntil(() -> home.findViewById(R.id.imv_channel_expand) != null
                && home.findViewById(R.id.imv_channel_expand).isShown()));
        home.findViewById(R.id.imv_channel_expand).performClick();
        GroupChannelListEditActivity edit = (GroupChannelListEditActivity) AppRun.startNext(app);
        GridView offered = edit.findViewById(R.id.add_channels_grid);
        assertTrue("channels offered", AppRun.advanceUntil(() -> position(offered, "Travel") >= 0 && position(offered, "Audio") >= 0));
        tapItem(offered, "Travel");
        tapItem(offered, "Audio");

        DynamicGridView mine = edit.findViewById(R.id.channels_grid);
        assertTrue(AppRun.advanceUntil(() -> position(mine, "Travel") >= 0 && position(mine, "Audio") >= 0
                && mine.getChildCount() == mine.getAdapter().getCount()));
        edit.findViewById(R.id.sortTv).performClick();
        AppRun.advanceUntil(() -> mine.getChildAt(0).findViewById(R.id.closeBtn) != null);
        close(mine, "Audio");
        close(mine, "Jokes");
        assertTrue(AppRun.advanceUntil(() -> position(mine, "Jokes") < 0 && position(mine, "Audio") < 0));
        edit.findViewById(R.id.sortTv).performClick();

        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        // The server's channels of the home group, read back until the sent changes are there.
        assertTrue("changes sent", AppRun.advanceUntil(() -> homeGroupHas("c1010") && !homeGroupHas("c1006")));
        assertFalse("audio not followed", homeGroupHas("c1008"));
    }

    /** Whether the server's home group (user/get-info, read now) holds the channel. */
    private static boolean homeGroupHas(String fromId) {
        AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        ChannelManager.getInstance().requestGroups(new ChannelManager.ChannelCallback() {
            @Override
            public void onResult(int result, Channel channel) {
                code.set(result);
            }
        });
        try {
            AppRun.advanceUntil(() -> code.get() != Integer.MIN_VALUE);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Channel c = new Channel();
        c.fromId = fromId;
        return code.get() == 0 && ChannelManager.getInstance().isSubscribedInGroup(c, ChannelManager.MAIN_GROUP_FROM_ID);
    }

    private static int position(android.widget.AdapterView<?> grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof Channel && name.equals(((Channel) item).name)) {
                return i;
            }
        }
        return -1;
    }

    private static void tapItem(GridView grid, String name) throws Exception {
        int i = position(grid, name);
        grid.performItemClick(grid.getChildAt(i - grid.getFirstVisiblePosition()), i, grid.getAdapter().getItemId(i));
        AppRun.advanceUntil(() -> position(grid, name) < 0);
    }

    /** A tap on the close mark of the named channel in edit mode. */
    private static void close(DynamicGridView grid, String name) throws Exception {
        int i = position(grid, name);
        View item = grid.getChildAt(i - grid.getFirstVisiblePosition());
        item.findViewById(R.id.closeBtn).performClick();
        AppRun.advanceUntil(() -> position(grid, name) < 0);
    }
}
