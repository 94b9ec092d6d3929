package com.wellatro.news.excitationv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppEventRegistry;

/**
 * Job "Tasks": the article page shows the reading task's float while the start-up report has the
 * task open; a round read (30 s) asks the server for its coins, which the float then shows.
 * A task page asks the app, through its bridge, for the push-interest task; the
 * app offers nine interests; done with none picked, the server refuses and the task stays open;
 * with two picked, leaving the screen and coming back leaves it open until they are sent; once
 * the server takes them, the task screen closes with the task done for the page. The start-up
 * report's check-in promotion shows the home's promotion float and the me tab's reward row, whose
 * wallet holds the round's coins.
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
        NavibarHomeActivity home = AppRun.startHome(app);
        assertTrue("the promotion's float", AppRun.advanceUntil(() -> home.findViewById(R.id.jili_float_root) != null
                && home.findViewById(R.id.jili_float_root).isShown()));
        EnhancedJsInterface bridge = AppRun.articleBridge(app, home);
        NewsActivity article = (NewsActivity) AppEventRegistry.getInstance().getCurrentActivity();
        assertTrue("reading float", article.suspensionView.isShown());
        TextView reward = article.suspensionView.findViewById(R.id.float_text);
        bridge.setWebViewContentHeight(6000);
        // the page's script reports its height; the reader scrolls (the page reports it too) until a round is paid
        for (int step = 0; step < 200 && reward.getText().length() == 0; step++) {
            if (step % 8 == 0) {
                AppRun.swipeUp(article, article.mContentView);
                bridge.setWebViewContentScrollY(step * 20);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(10);
        }
        assertEquals("a round read is paid", "+10金币", reward.getText().toString());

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
        // leaving the screen and coming back before OK does not complete the task
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(task);
        host.callActivityOnStop(task);
        host.callActivityOnRestart(task);
        host.callActivityOnStart(task);
        host.callActivityOnResume(task);
        AppRun.runFrames(() -> false, 1000);
        assertFalse("not sent yet: the task stays", task.isFinishing());
        task.findViewById(R.id.btnOK).performClick();
        assertTrue("done", AppRun.advanceUntil(task::isFinishing));
        assertEquals(9, shadowOf(task).getResultCode());
        assertTrue(shadowOf(task).getResultIntent().getBooleanExtra("customContentOk", false));

        // the me tab's promotion rows; the wallet holds the round's coins
        AppRun.closeScreen(task);
        AppRun.closeScreen(article);
        RecyclerView me = AppRun.openMeTab(home);
        // (scrolled to its end as its groups come in, as the user scrolls down to them)
        assertTrue("promotion rows", AppRun.advanceUntil(() -> {
            me.scrollToPosition(me.getAdapter().getItemCount() - 1);
            return AppRun.shownTexts(me).containsAll(List.of("签到", "钱包", "余额¥0.10"));
        }));
    }
}
