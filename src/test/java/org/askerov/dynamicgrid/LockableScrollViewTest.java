package org.askerov.dynamicgrid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Job S33: on the channel-edit screen (opened from the home tab's channel bar) the user's channels
 * sit in a grid inside the page's LockableScrollView; while a channel is picked up (long press)
 * the page takes no scroll gesture, and once it is dropped the page scrolls again.
 */
@RunWith(RobolectricTestRunner.class)
public class LockableScrollViewTest {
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
    public void draggingAChannelLocksThePageUntilItIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        assertTrue("channel bar", AppRun.advanceUntil(() -> home.findViewById(R.id.imv_channel_expand) != null
                && home.findViewById(R.id.imv_channel_expand).isShown()));
        home.findViewById(R.id.imv_channel_expand).performClick();
        GroupChannelListEditActivity edit = (GroupChannelListEditActivity) AppRun.startNext(app);
        DynamicGridView grid = edit.findViewById(R.id.channels_grid);
        LockableScrollView page = edit.findViewById(R.id.scrollView);
        assertTrue("channels shown", AppRun.advanceUntil(() -> grid.getChildCount() >= 2
                && grid.getChildAt(grid.getChildCount() - 1).getWidth() > 0));
        assertTrue(page.getHeight() > 0);
        View parent = grid;
        while (parent != null && parent != page) {
            parent = (View) parent.getParent();
        }
        assertTrue("the grid scrolls with the page", parent == page);

        int last = grid.getChildCount() - 1;
        View channel = grid.getChildAt(last);
        float x = channel.getLeft() + channel.getWidth() / 2f;
        float y = channel.getTop() + channel.getHeight() / 2f;
        // A long press: the finger stays down past the long-press time.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        assertFalse("page locked while the channel is dragged",
                page.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_DOWN, x, y + 200, 0)));

        grid.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue("page scrolls again after the drop", page.scrollingEnabled);
    }
}
