package com.wellatro.news.ui.settings.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserDataStore;

/**
 * Job N09, local news: the home group's local tab (本地) shows the city the server placed the new
 * guest in (by his address) for him to confirm; confirming sends it (user/switch-location) and
 * brings the home screen to the local channel.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalCityTest {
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
    public void localTabConfirmsTheGuestsCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        View tabs = home.findViewById(R.id.navi_tabs);
        assertTrue("local tab", AppRun.advanceUntil(() -> AppRun.viewWithText(tabs, "本地") != null));
        AppRun.tapText(tabs, "本地");
        View root = home.getWindow().getDecorView();
        assertTrue("the guest's city", AppRun.advanceUntil(() -> AppRun.viewWithText(root, "Riverside") != null));
        assertEquals("l3001", UserDataStore.getInstance().getAccount().cityFromId);

        AppRun.tapText(root, app.getString(R.string.ok));
        assertTrue("home brought to the local channel", AppRun.advanceUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && "l25102".equals(next.getStringExtra("channelid"));
        }));
        assertEquals(NavibarHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
