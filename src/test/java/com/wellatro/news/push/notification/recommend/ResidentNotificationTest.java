package com.wellatro.news.push.notification.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.ExperimentManager;
import unnamed.RecommendSwitch;

/**
 * Job "News pop-ups", the resident notification: with the server's experiment on (kept from the
 * second start), settings offer the resident hot-search notification, on by default; turning it off
 * stops its service; turning it on again starts it, and it fetches the server's recommendations
 * and shows the first two that name a story (Audio and Novels, channels the user does not
 * follow); tapping one opens its story.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationTest {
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
    public void residentNotificationShowsRecommendedStories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        NavibarHomeActivity home = AppRun.restart(app);
        assertTrue("experiment on", AppRun.advanceUntil(() -> ExperimentManager.getInstance().getExperiment(RecommendSwitch.class).isEnabled()));
        Activity settings = AppRun.openSettings(app, home);
        YdSwitchButton resident = settings.findViewById(R.id.notification_recommend_btn);
        assertTrue(resident.isShown() && resident.isChecked());
        AppRun.tap(resident, 5, 5);
        assertEquals(NotificationRecommendService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        while (shadowOf(app).getNextStartedService() != null) {
            // the services the start asked for
        }
        AppRun.tap(resident, 5, 5);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(NotificationRecommendService.class.getName(), start.getComponent().getClassName());
        ServiceController<NotificationRecommendService> service = Robolectric.buildService(NotificationRecommendService.class, start)
                .create().startCommand(0, 1);
        assertTrue("shown", AppRun.advanceUntil(() -> {
            Notification n = shadowOf(service.get()).getLastForegroundNotification();
            return n != null && n.contentView != null && !shadowOf(service.get()).isForegroundStopped();
        }));
        View shown = shadowOf(service.get()).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        assertEquals("Audio", ((TextView) shown.findViewById(R.id.notification_hot_search_left_txt)).getText().toString());
        TextView right = shown.findViewById(R.id.notification_hot_search_right_txt);
        assertEquals("Novels", right.getText().toString());

        right.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent story = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("D017", story.getStringExtra("docid"));
    }
}
