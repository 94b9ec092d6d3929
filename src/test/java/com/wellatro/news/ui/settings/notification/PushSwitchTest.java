package com.wellatro.news.ui.settings.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.AppRun;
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
import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceStore;
import unnamed.PushHelper;
import unnamed.UserPreferences;

/**
 * Job "Push on/off": after the start, on the settings screen a tap on the push switch asks first;
 * keeping push on changes nothing, turning it off stores it, stops the push SDK and tells the
 * server (the token binding with enable=0); a second tap turns push on again. Opening the
 * screen tells the server nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSwitchTest {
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
    public void pushTurnsOffAfterTheQuestionAndOnAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        FontAndNightModeTest.bindOfflineService(app);
        long opened = PreferenceStore.getLong("umeng_push_bind", 0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        assertFalse("opening tells the server nothing", AppRun.runFrames(() -> PreferenceStore.getLong("umeng_push_bind", 0) != opened, 3000));
        YdSwitchButton push = settings.findViewById(R.id.swbtnPush);
        assertTrue(PushHelper.getInstance().getPushEnabled());

        tap(push);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        assertTrue(PushHelper.getInstance().getPushEnabled());

        tap(push);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.shownTexts(ask.getWindow().getDecorView()).contains(app.getString(R.string.push_close_tip_title)));
        long bound = PreferenceStore.getLong("umeng_push_bind", 0);
        ask.findViewById(R.id.close).performClick();
        assertFalse(push.isChecked());
        assertFalse(PushHelper.getInstance().getPushEnabled());
        assertFalse(UserPreferences.getInstance().isEnablePush());
        assertTrue("server told", AppRun.advanceUntil(() -> PreferenceStore.getLong("umeng_push_bind", 0) > bound));

        tap(push);
        assertTrue(push.isChecked());
        assertTrue(PushHelper.getInstance().getPushEnabled());
        assertTrue(UserPreferences.getInstance().isEnablePush());
    }

    /** A finger's press and lift on the view. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
