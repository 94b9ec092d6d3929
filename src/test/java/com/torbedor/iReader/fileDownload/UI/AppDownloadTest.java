package com.torbedor.iReader.fileDownload.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.wellatro.news.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

/**
 * Job R28, apps offered in the store: the store's app market page links two apps; a tap on each
 * link downloads its package; the download notification's link opens the download manager, which
 * lists both as downloaded; a tap on one hands its package to the phone's installer, while a
 * package the phone can't read as an app is refused and fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {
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
    public void downloadsAndInstallsTwoApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.wifiAndStorage(app);
        ActivityOnline market = AppRun.openStorePage(app, AppRun.openNovelTab(app), URL.URL_MARKET);
        List<String> links = new ArrayList<>();
        Matcher m = Pattern.compile("href=\"([^\"]+\\.apk)\"").matcher(AppRun.page(URL.URL_MARKET));
        while (m.find()) {
            links.add(m.group(1));
        }
        assertEquals(2, links.size());
        // A tap on a link to a package: the web view hands it to its download listener.
        for (String link : links) {
            shadowOf(market.getWebView()).getDownloadListener().onDownloadStart(link, "", "", "application/vnd.android.package-archive", 0);
        }
        String lantern = FileDownloadConfig.getDownloadFullPath("lantern-notes.apk");
        String tide = FileDownloadConfig.getDownloadFullPath("tide-tables.apk");
        assertTrue("both downloaded", AppRun.advanceUntil(() -> downloaded(lantern) && downloaded(tide)));
        try (ZipFile zip = new ZipFile(lantern)) {
            String data = new String(zip.getInputStream(zip.getEntry("app.json")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(data, data.contains("com.example.lanternnotes"));
        }

        ActivityController<ActivityBookShelf> shelf = Robolectric.buildActivity(ActivityBookShelf.class).setup();
        shelf.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("local://download/notification")));
        ActivityDownload manager = null;
        for (Activity next = AppRun.startNext(app); next != null && manager == null; next = AppRun.startNext(app)) {
            manager = next instanceof ActivityDownload ? (ActivityDownload) next : null;
        }
        assertNotNull("the download manager opened", manager);
        View page = manager.getWindow().getDecorView();
        assertTrue(AppRun.shownTexts(page).toString(), AppRun.shownTexts(page).containsAll(java.util.Arrays.asList(
                app.getString(com.oppo.news.R.string.download_text_downloaded), "lantern-notes.apk", "tide-tables.apk")));

        // The phone's package parser reads the first package as an app (the stand-in's packages are
        // plain zips, so the host is told what it would find).
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.lanternnotes";
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(lantern, info);
        row(page, lantern).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull("handed to the installer", install);
        assertEquals(Uri.fromFile(new File(lantern)), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());

        Thread.sleep(600);
        row(page, tide).performClick();
        assertEquals(app.getString(com.oppo.news.R.string.market_install_file_error), AppRun.toastText());
    }

    private static boolean downloaded(String path) {
        DownloadTask task = FileDownloadManager.getInstance().getProperty(path);
        return task != null && task.mDownloadInfo.status == 4 && new File(path).isFile();
    }

    /** The shown row of the download manager's list for the file. */
    private static View row(View v, String path) {
        if (v.getTag() instanceof ActivityDownload.DownloadItemHolder && v.isShown()
                && path.equals(ActivityDownload.DownloadItemHolder.getDownloadInfo((ActivityDownload.DownloadItemHolder) v.getTag()).getFilePath())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), path);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
