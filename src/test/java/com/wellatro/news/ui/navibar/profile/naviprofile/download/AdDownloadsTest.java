package com.wellatro.news.ui.navibar.profile.naviprofile.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.content.AdHipuWebViewActivity;
import com.wellatro.news.ui.content.web.EnhancedJsInterface;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import unnamed.AdConfig;
import unnamed.AdDownloadHelper;

/**
 * Job "App / APK downloads": the server's start-up report names the download manager among the
 * "me" page's entries, which turns the ads' download list on; two app ads that a page hands to the
 * app open their landing pages, whose download links fetch the apps once the user agrees; an ad that ran out sees its
 * download too but is dropped from the list. Settings' "Downloads" then lists the two apps.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadsTest {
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
    public void adsDownloadsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        NavibarHomeActivity home = AppRun.startHome(app);
        EnhancedJsInterface bridge = AppRun.articleBridge(app, home);
        assertTrue("download list on", AppRun.advanceUntil(() -> AdConfig.getInstance().isDownloadManagerEnabled()));

        download(app, bridge, 7101, "Puzzle Studio", "2099-12-31");
        download(app, bridge, 7102, "Photo Lab", "2099-12-31");
        download(app, bridge, 7103, "Old Offer", "2001-01-01");

        Activity settings = AppRun.openSettings(app, home);
        settings.findViewById(R.id.download_manager).performClick();
        DownloadManagerActivity downloads = (DownloadManagerActivity) AppRun.startNext(app);
        assertTrue(AppRun.advanceUntil(() -> downloads.downloadList.getChildCount() == 2));
        assertTrue(AppRun.shownTexts(downloads.downloadList).containsAll(Arrays.asList("Puzzle Studio", "Photo Lab")));
        assertTrue(downloads.downloadList.getHeight() > 0);
    }

    /** An app ad from the page, its landing page, and the download link tapped there. */
    private static void download(Application app, EnhancedJsInterface bridge, int aid, String source, String end) throws Exception {
        String landing = "http://127.0.0.1:" + port + "/Website/contents/page?docid=D003";
        bridge.openAd("{\"aid\":" + aid + ",\"template\":121,\"adsfrom\":\"lingxi\",\"source\":\"" + source
                + "\",\"package_name\":\"com.example.app" + aid + "\",\"click_url\":\"" + landing + "\",\"end_time\":\"" + end + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        AdHipuWebViewActivity page = (AdHipuWebViewActivity) AppRun.startNext(app);
        assertEquals(aid, page.adCard.getAid());
        String apk = "http://127.0.0.1:" + port + "/apk/app" + aid + ".apk";
        shadowOf(page.mWebFragment.webView).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.shownTexts(ask.getWindow().getDecorView()).contains(app.getString(R.string.ad_tip_download_auto)));
        ask.findViewById(R.id.txv_right_btn).performClick();
        assertTrue("downloaded", AppRun.advanceUntil(() -> AdDownloadHelper.mDownloadManager.getFile(apk, false).exists()));
        AppRun.closeScreen(page);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the installer the download started
        }
    }
}
