package com.wellatro.news.ui.newslist.newstructure.channelpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.HipuService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import unnamed.NewsEdition;

/**
 * Job N57, a pushed topic's list: the push SDK hands the app a push of type "topic"; tapping its
 * notification opens PushNewsListPageActivity, which lists the topic's stories
 * (channel/news-list-for-topic) under the edition's title, day and date.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTopicTest {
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
    public void topicPushListsItsStories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        while (shadowOf(app).getNextStartedService() != null) {
        }
        JSONObject message = new JSONObject().put("rid", "T001").put("rtype", "topic").put("title", "Morning briefing");
        AppRun.sendBroadcast(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message.toString()).putExtra(JPushInterface.EXTRA_MSG_ID, "T001"));
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
            assertNotNull(service);
        } while (!HipuService.class.getName().equals(service.getComponent().getClassName()) || service.getIntExtra("service_type", 0) != 10);
        Robolectric.buildService(HipuService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("notification", AppRun.advanceUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty()));
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        shown.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedService();
        Robolectric.buildService(HipuService.class, tapped).create().startCommand(0, 2);
        Activity opened = AppRun.startNext(app);
        assertTrue(opened instanceof PushNewsListPageActivity);
        View page = opened.getWindow().getDecorView();

        String first = AppRun.document("D003").get("title").getAsString();
        String second = AppRun.document("D002").get("title").getAsString();
        assertTrue("the topic's stories", AppRun.advanceUntil(() -> AppRun.shownTexts(page).containsAll(Set.of(first, second))));
        assertEquals("Morning briefing", ((TextView) opened.findViewById(R.id.push_title)).getText().toString());
        NewsEdition edition = new NewsEdition("", "", 1716170400L, "zaobao");
        assertEquals(edition.formatDate(), ((TextView) opened.findViewById(R.id.push_date)).getText().toString());
        assertTrue(opened.findViewById(R.id.fragment_container).getHeight() > 0);
    }
}
