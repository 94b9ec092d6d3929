package com.wellatro.jayray.crashcatcher;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Crash screen": after the start, an exception that nothing catches on one of the app's
 * threads opens the crash screen, which shows its stack trace.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {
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
    public void uncaughtExceptionShowsItsStackTrace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.startHome(app);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("feed cache is broken");
        }, "worker");
        worker.start();
        worker.join();

        Activity[] screen = new Activity[1];
        assertTrue("crash screen", AppRun.advanceUntil(() -> {
            try {
                for (Activity a; (a = AppRun.startNext(app)) != null; ) {
                    if (a instanceof CrashHandleActivity) {
                        screen[0] = a;
                        return true;
                    }
                }
                return false;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }));
        String shown = ((TextView) screen[0].findViewById(R.id.crashInfo)).getText().toString();
        assertTrue(shown, shown.contains("IllegalStateException: feed cache is broken") && shown.contains("CrashScreenTest"));
    }
}
