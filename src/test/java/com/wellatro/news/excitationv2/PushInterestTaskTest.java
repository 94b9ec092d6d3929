package com.wellatro.news.excitationv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job "Tasks": a task page asks the app, through its bridge, for the push-interest task; the
 * app offers nine interests; done with none picked, the server refuses and the task stays open;
 * with two picked, the server takes them and the task screen closes with the task done for the
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushInterestTaskTest {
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
    public void twoInterestsCompleteTheTask() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EnhancedJsInterface bridge = AppRun.articleBridge(app, AppRun.startHome(app));
        bridge.subscribePushTask();
        shadowOf(Looper.getMainLooper()).idle();
        CustomContentActivity task = (CustomContentActivity) AppRun.startNext(app);
        RecyclerView interests = task.findViewById(R.id.recycle);
        assertTrue("offered", AppRun.advanceUntil(() -> interests.getChildCount() == 9));
        assertTrue(interests.getHeight() > 0);

        task.findViewById(R.id.btnOK).performClick();
        AppRun.runFrames(() -> false, 1000);
        assertTrue("none picked: the server refuses, the task stays", !task.isFinishing());

        interests.getChildAt(0).performClick();
        interests.getChildAt(4).performClick();
        task.findViewById(R.id.btnOK).performClick();
        assertTrue("done", AppRun.advanceUntil(task::isFinishing));
        assertEquals(9, shadowOf(task).getResultCode());
        assertTrue(shadowOf(task).getResultIntent().getBooleanExtra("customContentOk", false));
    }
}
