package com.torbedor.iReader.sign;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.ui.fragment.MainTabFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Job R33, daily sign-in on the shelf: the signed-in reader's shelf head shows today's sign-in
 * offer, his reading minutes this week and a digest of a book; the offer opens the sign page,
 * whose link signs him in (once: a second time is refused); back on the shelf the head says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DailySignTest {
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
    public void signsInOnceADay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainTabFragment first = AppRun.openNovelTab(app);
        AppRun.tapText(AppRun.tapReaderTab(first, 3).getView(), app.getString(com.oppo.news.R.string.login_instantly));
        AppRun.signInReader(app);
        // The signed-in reader opens the NOVEL tab (its shelf first).
        MainTabFragment tabs = AppRun.openNovelTab(app);
        View shelf = AppRun.tapReaderTab(tabs, 0).getView();
        assertTrue("the head: " + AppRun.shownTexts(shelf), AppRun.advanceUntil(() -> AppRun.shownTexts(shelf).contains("Sign in for 5 coins")
                && AppRun.shownTexts(shelf).stream().anyMatch(t -> t.startsWith("95"))
                && AppRun.shownTexts(shelf).stream().anyMatch(t -> t.startsWith("The boat left Ada") || t.startsWith("The van could not turn"))));
        // The shelf head listens for the minute tick and network changes.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.torbedor.iReader.net.change")).stream()
                .anyMatch(r -> r instanceof TimeChangeReceiver));

        AppRun.tapText(shelf, "Sign in for 5 coins");
        ActivityOnline page = (ActivityOnline) AppRun.startNext(app);
        String html = AppRun.page(shadowOf(page.getWebView()).getLastLoadedUrl());
        Matcher link = Pattern.compile("href=\"([^\"]*Sign\\.Do[^\"]*)\"").matcher(html);
        assertTrue(html, link.find());
        assertTrue(AppRun.page(link.group(1)).contains("Signed in: 5 coins"));
        assertTrue(AppRun.page(link.group(1)).contains("Already signed in today"));
        AppRun.closeScreen(page);

        AppRun.tapReaderTab(tabs, 3);
        Thread.sleep(600); // not a quick repeat tap
        View again = AppRun.tapReaderTab(tabs, 0).getView();
        assertTrue("signed in: " + AppRun.shownTexts(again), AppRun.advanceUntil(() -> AppRun.shownTexts(again).contains("Signed in today")
                && AppRun.shownTexts(again).contains("1 days signed in this month")));
    }
}
