package com.wellatro.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.oppo.news.R;
import com.wellatro.news.ui.guide.UserGuideActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README, "Start"), not a test: it does the host's part under Robolectric and
 * no more. It starts the stand-in server unless news.api.base names a server, creates the
 * Application, starts the launcher activity and each activity that the app then starts, lets the
 * looper run (start.seconds, 10 by default) and prints what the screen shows. With
 * start.accept=true it taps the privacy prompt's agree button, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    private static int port = -1;

    /** Before the Application is made: initApp reads news.api.base. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("news.api.base") == null) {
            port = AppRun.startServer();
        }
    }

    @AfterClass
    public static void stopServer() {
        if (port != -1) {
            AppRun.stopServer(port);
        }
    }

    @Test
    public void run() throws Exception {
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(app, UserGuideActivity.class);
            Activity top = Robolectric.buildActivity(UserGuideActivity.class, launch).setup().get();
            boolean accept = Boolean.getBoolean("start.accept");
            long end = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 10);
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                Activity next = AppRun.startNext(app);
                if (next != null) {
                    top = next;
                }
                if (accept && top instanceof UserGuideActivity && StartTest.privacyDialog((UserGuideActivity) top) != null) {
                    StartTest.privacyDialog((UserGuideActivity) top).findViewById(R.id.txv_right_btn).performClick();
                }
            }
            System.out.println("Activity: " + top.getClass().getName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + AppRun.shownTexts(dialog.getWindow().getDecorView()));
            }
            View root = top.getWindow().getDecorView();
            System.out.println("Texts: " + AppRun.shownTexts(root));
            List<View> lists = new ArrayList<>();
            findLists(root, lists);
            for (View list : lists) {
                System.out.println("List items:");
                for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                    System.out.println("  - " + AppRun.shownTexts(((ViewGroup) list).getChildAt(i)));
                }
            }
        } finally {
            AppRun.restoreInstrumentation();
        }
    }

    /** The shown lists (RecyclerView, ListView) under v. */
    private static void findLists(View v, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof RecyclerView || v instanceof AbsListView) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findLists(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
