package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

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
 * Job "Feed ads": the ad servers can't be had and answer no ad, so the ad comes from a page: the
 * article page hands an ad to the app through its bridge (openAd, as its script does for the ads
 * it shows); the ad opens its landing page, the ad's screen, with the click url's time macro
 * filled; an ad that names no landing page opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLandingPageTest {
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
    public void adOpensItsLandingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EnhancedJsInterface bridge = AppRun.articleBridge(app, AppRun.startHome(app));

        bridge.openAd("{\"aid\":7001,\"template\":101,\"title\":\"No page\",\"end_time\":\"2099-12-31\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("an ad without a landing page opens nothing", shadowOf(app).getNextStartedActivity());

        String landing = "http://127.0.0.1:" + port + "/Website/contents/page?docid=D003&ts=__TS__";
        long before = System.currentTimeMillis();
        bridge.openAd("{\"aid\":7002,\"template\":101,\"title\":\"Summer trips\",\"click_url\":\"" + landing
                + "\",\"end_time\":\"2099-12-31\"}");
        shadowOf(Looper.getMainLooper()).idle();
        AdHipuWebViewActivity page = (AdHipuWebViewActivity) AppRun.startNext(app);
        assertEquals(7002, page.adCard.getAid());
        assertTrue("the landing page loads", AppRun.advanceUntil(() -> shadowOf(page.mWebFragment.webView).getLastLoadedUrl() != null));
        String loaded = shadowOf(page.mWebFragment.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(landing.replace("__TS__", "")));
        assertTrue(loaded, Long.parseLong(loaded.substring(loaded.indexOf("ts=") + 3)) >= before);
    }
}
