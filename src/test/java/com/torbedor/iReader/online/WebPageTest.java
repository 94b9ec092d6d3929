package com.torbedor.iReader.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job R27, the reader's web pages with the JS bridge: "me" opens the help page in the online
 * screen; the page's links call the app through its bridge, which opens the agreement and the
 * privacy pages; a link without an address opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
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
    public void helpPageLinksOpenThroughTheBridge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseFragment me = AppRun.tapReaderTab(AppRun.openNovelTab(app), 3);
        AppRun.tapText(me.getView(), app.getString(com.oppo.news.R.string.mine_title_help));
        ActivityOnline help = (ActivityOnline) AppRun.startNext(app);
        String helpUrl = shadowOf(help.getWebView()).getLastLoadedUrl();
        assertTrue(helpUrl, helpUrl.startsWith(URL.URL_HELPER_CENTER));

        for (String[] link : new String[][]{{"User agreement", "agreement.html"}, {"Privacy policy", "privacyagreement.html"}}) {
            AppRun.runPageCommand(help.getWebView(), AppRun.pageCommand(helpUrl, link[0]));
            ActivityOnline page = (ActivityOnline) AppRun.startNext(app);
            assertEquals(URL.URL_BASE_PHP + "/fe3/zybook/other/statement/" + link[1], shadowOf(page.getWebView()).getLastLoadedUrl());
        }
        AppRun.runPageCommand(help.getWebView(), "{\"Action\":\"online\",\"Data\":{\"url\":\"\"}}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
