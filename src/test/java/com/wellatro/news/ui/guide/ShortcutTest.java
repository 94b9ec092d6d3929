package com.wellatro.news.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Channel shortcut": the launcher offers the app's shortcut screen (CREATE_SHORTCUT), which
 * a first back press does not leave and whose confirm answers OK; a start from a channel
 * shortcut (the launcher with the group's "channelid") opens home set to that group.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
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
    public void shortcutIsOfferedAndStartsOnItsGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);

        Intent pick = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        assertEquals(CreateShortcutActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(pick, 0).get(0).activityInfo.name);
        CreateShortcutActivity shortcut = Robolectric.buildActivity(CreateShortcutActivity.class, pick).setup().get();
        shortcut.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(shortcut.isFinishing());
        shortcut.findViewById(R.id.btnYes).performClick();
        assertTrue(shortcut.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shortcut).getResultCode());

        Intent fromShortcut = new Intent(Intent.ACTION_MAIN).setClass(app, UserGuideActivity.class).putExtra("channelid", "g247");
        Robolectric.buildActivity(UserGuideActivity.class, fromShortcut).setup();
        Activity next;
        do {
            next = AppRun.startNext(app);
        } while (next != null && !NavibarHomeActivity.ACTION_SET_TO_GROUP.equals(next.getIntent().getAction()));
        NavibarHomeActivity home = (NavibarHomeActivity) next;
        assertEquals("g247", home.getIntent().getStringExtra("group_id"));
    }
}
