package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ShareDialogFragment;
import unnamed.ShareManager;

/**
 * Job "Recommend this app": the settings row "recommend us" opens the share sheet with the app's
 * own share data; copying puts the invitation with the app's download link on the clipboard, and
 * SMS hands the same text to the messaging app.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendAppTest {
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
    public void recommendAppToFriends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity settings = AppRun.openSettings(app, AppRun.startHome(app));
        String invitation = app.getString(R.string.share_app_message) + "\n"
                + ShareManager.getInstance().getAppConfig().getAppDownloadUrl() + " " + app.getString(R.string.share_title);

        AppRun.tapShareTarget(openSheet(settings), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        AppRun.advanceUntil(clipboard::hasPrimaryClip);
        assertEquals(invitation, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AppRun.tapShareTarget(openSheet(settings), "短信");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertNotNull("messaging app", sms);
        assertEquals(invitation, sms.getStringExtra("sms_body"));
    }

    /** Taps the settings row "recommend us" and returns the share sheet's view. */
    private static View openSheet(Activity settings) {
        settings.findViewById(R.id.recommendUs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) settings).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareDialogFragment && f.getView() != null && f.getView().isShown()) {
                return f.getView();
            }
        }
        throw new AssertionError("share sheet");
    }
}
