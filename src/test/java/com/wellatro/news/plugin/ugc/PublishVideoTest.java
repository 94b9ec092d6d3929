package com.wellatro.news.plugin.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Publish a short video": the "me" tab's My posts opens the publish menu; its short video
 * entry needs the capture plug-in (ugcplug2), which can't be had: the plug-in host asks the
 * stand-in's plug-in catalog, which has none, so the app says the component is not available and
 * opens no capture or receiver screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest {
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
    public void shortVideoRunsToThePluginHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        RecyclerView page = AppRun.openMeTab(home);
        page.scrollToPosition(2);
        assertTrue(AppRun.advanceUntil(() -> AppRun.viewWithText(page, "My posts") != null));
        AppRun.tapText(page, "My posts");
        AppRun.runFrames(() -> false, 500);
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        AppRun.tapText(menu, app.getString(R.string.publish_short_video));
        AppRun.runFrames(() -> false, 500);
        assertFalse("the menu closed", menu.isAttachedToWindow());
        assertFalse(RePlugin.isPluginInstalled("ugcplug2"));
        assertEquals("\u7ec4\u4ef6\u6682\u65f6\u4e0d\u53ef\u7528,\u8bf7\u7a0d\u540e\u91cd\u8bd5", AppRun.toastText());
        assertNull("no capture or receiver screen", AppRun.startNext(app));
    }
}
