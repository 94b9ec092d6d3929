package com.wellatro.news.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.settings.FontAndNightModeTest;
import com.wellatro.news.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Lock-screen news": while the setting is off, the screen going off shows nothing; once the
 * user turns it on in the settings, the screen going off fetches the server's lock-screen stories
 * and opens the lock screen with the latest pushed story, and a tap on it opens that story.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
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
    public void screenOffShowsTheLatestPushedStory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        while (AppRun.startNext(app) != null) {
        }
        AppRun.sendBroadcast(app, new Intent(Intent.ACTION_SCREEN_OFF));
        AppRun.advanceUntil(() -> false);
        assertNull(AppRun.startNext(app));

        FontAndNightModeTest.bindOfflineService(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        View lockSwitch = settings.findViewById(R.id.swbtnLockScreen);
        long t = SystemClock.uptimeMillis();
        lockSwitch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        lockSwitch.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The screen goes off and the keyguard locks.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        AppRun.sendBroadcast(app, new Intent(Intent.ACTION_SCREEN_OFF));
        Activity[] page = new Activity[1];
        assertTrue("lock screen", AppRun.advanceUntil(() -> {
            try {
                return (page[0] = AppRun.startNext(app)) instanceof LockScreenActivity;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }));
        LockScreenActivity lock = (LockScreenActivity) page[0];
        // D001 is the latest pushed story of the stand-in's documents.
        String title = AppRun.document("D001").get("title").getAsString();
        assertEquals(title, ((TextView) lock.findViewById(R.id.lock_screen_title)).getText().toString());

        lock.lockScreenView.view.performClick();
        assertTrue(lock.isFinishing());
        Activity opened = AppRun.startNext(app);
        assertTrue(opened instanceof NewsActivity);
        assertEquals("D001", opened.getIntent().getStringExtra("docid"));
    }
}
