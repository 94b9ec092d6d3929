package com.wellatro.news.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Job "Home-screen widget": a widget put on the home screen arms its hourly refresh and loads the
 * server's stories into the widget's list; a tap on a story opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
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
    public void widgetLoadsStoriesAndOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WellatroAppWidgetProvider.class, R.layout.widget_layout);
        AppRun.sendBroadcast(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, WellatroAppWidgetProvider.class));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue("hourly refresh armed", shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.operation != null
                && shadowOf(a.operation).getSavedIntent().getComponent() != null
                && AlarmManagerBroadcastReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())
                && a.interval == AlarmManager.INTERVAL_HOUR));

        List<String[]> rows = new ArrayList<>();
        assertTrue("stories in the widget", AppRun.advanceUntil(() -> {
            rows.clear();
            try (Cursor c = app.getContentResolver().query(WidgetContentProvide.CONTENT_URI, null, null, null, "dateLong desc")) {
                while (c != null && c.moveToNext()) {
                    rows.add(new String[]{c.getString(c.getColumnIndex("docId")), c.getString(c.getColumnIndex("title"))});
                }
            }
            return !rows.isEmpty();
        }));
        for (String[] row : rows) {
            assertEquals(AppRun.document(row[0]).get("title").getAsString(), row[1]);
        }

        // A tap on a row sends the row's fill-in (its story) with the list's open.doc template.
        AppRun.sendBroadcast(app, new Intent("open.doc").setClass(app, WellatroAppWidgetProvider.class)
                .putExtra("will.open.id", rows.get(0)[0]).putExtra("title", rows.get(0)[1]));
        Activity opened = AppRun.startNext(app);
        while (opened != null && !(opened instanceof NewsActivity)) {
            opened = AppRun.startNext(app);
        }
        assertTrue(opened instanceof NewsActivity);
        assertEquals(rows.get(0)[0], opened.getIntent().getStringExtra("docid"));
    }
}
