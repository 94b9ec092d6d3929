package com.torbedor.iReader.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * Job R23, rearrange the store's channels: from the store's "more channels" button the channel
 * manager opens over the NOVEL tab; in edit mode the fixed "Featured" channel stays where it is, a
 * tap on "Published" below makes it one of the reader's channels; closing the manager shows it
 * among the store's tabs, and the server keeps the reader's channels.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreChannelsTest {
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
    public void addPublishedToMyChannels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment tabs = AppRun.openNovelTab(app);
        BookLibraryFragment store = (BookLibraryFragment) AppRun.tapReaderTab(tabs, 1);
        assertTrue(AppRun.advanceUntil(() -> AppRun.shownTexts(store.getView()).containsAll(Arrays.asList("Featured", "Men", "Women"))));
        Thread.sleep(400);
        AppRun.find(store.getView(), ImageView.class).performClick();
        AppRun.runFrames(() -> false, 600);
        ChannelManagerFragment manager = (ChannelManagerFragment) tabs.getCoverFragmentManager().getTopFragment();
        View page = manager.getView();
        assertTrue(AppRun.shownTexts(page).toString(), AppRun.shownTexts(page).contains("Published"));

        AppRun.tapText(page, app.getString(R.string.edit_channel));
        AppRun.tapChild(itemOf(AppRun.viewWithText(page, "Featured")));
        AppRun.runFrames(() -> false, 600);
        assertEquals("Featured", ChannelManagerFragment.getSelectedAdapter(manager).getChannel(0).name);
        AppRun.tapChild(itemOf(AppRun.viewWithText(page, "Published")));
        AppRun.runFrames(() -> false, 600);
        assertEquals("Published", ChannelManagerFragment.getSelectedAdapter(manager).getChannel(3).name);

        // A long press on "Men", a drag onto "Women", and the finger up there: the two swap places.
        View men = itemOf(AppRun.viewWithText(page, "Men"));
        View women = itemOf(AppRun.viewWithText(page, "Women"));
        View grid = (View) men.getParent();
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, men.getLeft() + men.getWidth() / 2f, men.getTop() + men.getHeight() / 2f, 0));
        AppRun.runFrames(() -> false, 1500);
        float x = women.getLeft() + women.getWidth() / 2f;
        float y = women.getTop() + women.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        AppRun.runFrames(() -> false, 500);
        grid.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppRun.runFrames(() -> false, 600);
        assertEquals("Women", ChannelManagerFragment.getSelectedAdapter(manager).getChannel(1).name);
        assertEquals("Men", ChannelManagerFragment.getSelectedAdapter(manager).getChannel(2).name);

        ChannelManagerFragment.getTitleBar(manager).getNavigationView().performClick();
        AppRun.runFrames(() -> false, 600);
        assertTrue(AppRun.shownTexts(store.getView()).toString(), AppRun.advanceUntil(() -> AppRun.shownTexts(store.getView()).contains("Published")));
        String nav = AppRun.page(StubServer.readerBase(port) + "/zyapi/bookstore/channel/nav?usr=");
        assertTrue(nav, nav.contains("\\\"name\\\":\\\"Published\\\"") && nav.indexOf("Published") < nav.indexOf("moreChannel"));
    }

    /** The grid cell that holds the view. */
    private static View itemOf(View v) {
        while (!(v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
