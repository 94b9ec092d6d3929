package com.wellatro.news.push.fakedlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.push.fakedlg.imp.FakePushView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppEventRegistry;
import unnamed.AppLifecycleCallbacks;
import unnamed.ExperimentManager;
import unnamed.PushSwitchModule;

/**
 * Job "News pop-ups", the screen-on push: with the server's experiment on (kept from the second
 * start), an unlock while a screen of the app is open shows nothing; with none open, the app asks
 * the server for its story and shows it as a banner (the latest pushed story's summary), once.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockPopupTest {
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
    public void unlockShowsTheLatestPushedStoryOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        AppRun.restart(app);
        assertTrue("experiment on", AppRun.advanceUntil(() -> ExperimentManager.getInstance().getExperiment(PushSwitchModule.class).isEnabled()));
        int before = ShadowToast.shownToastCount();
        AppRun.sendBroadcast(app, new Intent(Intent.ACTION_USER_PRESENT));
        AppRun.runFrames(() -> false, 1000);
        assertEquals("a screen is open: no pop-up", before, ShadowToast.shownToastCount());

        for (WeakReference<Activity> ref : new ArrayList<>(AppEventRegistry.getInstance().stack)) {
            Activity screen = ref.get();
            // the user leaves the app: the system ends each screen
            if (screen != null && !screen.isDestroyed()) {
                screen.finish();
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
            }
        }
        assertEquals(0, AppLifecycleCallbacks.getInstance().getActivityCount());
        AppRun.sendBroadcast(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue("pop-up", AppRun.advanceUntil(() -> ShadowToast.shownToastCount() > before));
        FakePushView banner = (FakePushView) ShadowToast.getLatestToast().getView();
        assertEquals(AppRun.document("D001").get("summary").getAsString(),
                ((TextView) banner.findViewById(R.id.push_content)).getText().toString());

        AppRun.sendBroadcast(app, new Intent(Intent.ACTION_USER_PRESENT));
        AppRun.runFrames(() -> false, 1000);
        assertEquals("shown once", before + 1, ShadowToast.shownToastCount());
    }
}
