package com.wellatro.news.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.AppRun;
import com.wellatro.news.HipuService;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/**
 * Job "Receive a push notification and open it": the push SDK's broadcast of a news message
 * reaches the app's receiver, the app's service shows it as a notification, and tapping the
 * notification opens that article.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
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
    public void pushedNewsShowsAndOpensItsArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        while (shadowOf(app).getNextStartedService() != null) {
        }
        // A message of a kind the app does not show (a poll) is dropped by the receiver.
        AppRun.sendBroadcast(app, jpushMessage(app, new JSONObject().put("rid", "P1").put("rtype", "poll").put("title", "Vote")));
        assertNull(shadowOf(app).getNextStartedService());

        String title = AppRun.document("D002").get("title").getAsString();
        JSONObject message = new JSONObject().put("rid", "D002").put("rtype", "news").put("title", title);
        AppRun.sendBroadcast(app, jpushMessage(app, message));
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
            assertNotNull(service);
        } while (!HipuService.class.getName().equals(service.getComponent().getClassName()) || service.getIntExtra("service_type", 0) != 10);
        Robolectric.buildService(HipuService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("notification", AppRun.advanceUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty()));
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(title, shown.extras.getString(Notification.EXTRA_TITLE));

        shown.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedService();
        Robolectric.buildService(HipuService.class, tapped).create().startCommand(0, 2);
        Activity opened = AppRun.startNext(app);
        assertTrue(opened instanceof NewsActivity);
        NewsActivity article = (NewsActivity) opened;
        // The story the page shows is the document handed to its web view (as in ArticleTest).
        assertTrue("the pushed story", AppRun.advanceUntil(() -> article.mContentView != null
                && article.mContentView.getNewsContentView() != null
                && article.mContentView.getNewsContentView().webViewCard != null
                && String.valueOf(article.mContentView.getNewsContentView().webViewCard.contentJson).contains(title)));
    }

    /** The broadcast by which the push SDK hands a message to the app. */
    private static Intent jpushMessage(Application app, JSONObject message) {
        return new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message.toString()).putExtra(JPushInterface.EXTRA_MSG_ID, message.optString("rid"));
    }
}
