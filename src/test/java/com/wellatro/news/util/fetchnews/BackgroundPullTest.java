package com.wellatro.news.util.fetchnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.AppRun;
import com.wellatro.news.HipuService;
import com.wellatro.news.util.fetchnews.job.YdJobService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Job "Background work: prefetch": each run of the background job (as the system runs the app's
 * job service) pulls the server's pool of pushed stories and shows the newest one not pushed
 * before as a notification; the next run shows the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPullTest {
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
    public void eachRunShowsTheNextPulledStory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // D001 then D002: the stand-in's pushed stories, latest push first.
        for (String docId : new String[]{"D001", "D002"}) {
            runJob(app);
            String title = AppRun.document(docId).get("title").getAsString();
            assertTrue("notification of " + docId, AppRun.advanceUntil(() -> shownTitles(nm).contains(title)));
        }
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
    }

    /** The system runs the job service; the services it starts run in turn. */
    private static void runJob(Application app) {
        while (shadowOf(app).getNextStartedService() != null) {
        }
        Robolectric.buildService(YdJobService.class).create();
        Intent fetch = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NewsFetchService.class, fetch).create().startCommand(0, 1);
        Intent poll = shadowOf(app).getNextStartedService();
        assertEquals(HipuService.SERVICE_ALARM_PUSH, poll.getIntExtra("service_type", 0));
        Robolectric.buildService(HipuService.class, poll).create().startCommand(0, 1);
    }

    private static Set<String> shownTitles(NotificationManager nm) {
        Set<String> out = new HashSet<>();
        List<Notification> all = shadowOf(nm).getAllNotifications();
        for (Notification n : all) {
            out.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return out;
    }
}
