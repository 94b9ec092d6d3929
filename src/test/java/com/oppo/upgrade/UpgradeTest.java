package com.oppo.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.service.UpgradeDownloadService;
import com.oppo.upgrade.ui.BaseUpgradeFragmentActivity;
import com.oppo.upgrade.ui.UpgradeActivity;
import com.oppo.upgrade.ui.UpgradeMonitorService;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The upgrade SDK (jobs S16, S17): checking for an upgrade and prompting, downloading and
 * installing it. The check, download and collector servers are one local MockWebServer (system
 * properties upgrade.server.url and upgrade.collector.url).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeTest {
    private static final byte[] APK = "new apk bytes".getBytes();
    private static MockWebServer server;
    /** Answer of the check server (the product XML); null answers 500. */
    private static volatile String checkReply;
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    private Application ctx;
    private File dir;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().equals("/check")) {
                    return checkReply == null ? new MockResponse().setResponseCode(500)
                            : new MockResponse().setBody(checkReply);
                }
                return request.getPath().equals("/app.apk")
                        ? new MockResponse().setBody(new Buffer().write(APK)) : new MockResponse();
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Constants.SERVER_URL is read once, when the SDK is first used.
        System.setProperty("upgrade.server.url", server.url("/check").toString());
        System.setProperty("upgrade.collector.url", server.url("/statistics/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("upgrade.server.url");
        System.clearProperty("upgrade.collector.url");
    }

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        dir = new File(ctx.getFilesDir(), "upgrade");
        TestActivity.root = dir;
        paths.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        resetManager();
    }

    @After
    public void tearDown() throws Exception {
        UpgradeDownloadService.setDownloadListener(null);
        resetManager();
    }

    // ---- S16 check for an upgrade and prompt ----

    @Test
    public void autoCheck_offersUpgradeUiOnceADayThenANotification() throws Exception {
        checkReply = product(7, 0, "");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).create().get();

        activity.checkUpgradeAuto();
        finishCheck();
        assertEquals(10, nextServiceCmd());
        assertTrue(paths.contains("/check"));
        assertEquals(7, PrefUtil.getNewVersionCode(ctx));

        activity.checkUpgradeAuto();
        finishCheck();
        assertEquals(11, nextServiceCmd());
    }

    @Test
    public void manualCheckWithoutNewVersion_saysAlreadyUpToDate() throws Exception {
        checkReply = product(7, 1, "");
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).create().get();

        activity.UpgradeManual();
        finishCheck();

        assertEquals(ctx.getString(com.oppo.upgrade.demo.R.string.upgrade_update_already),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ctx).getNextStartedService());
    }

    @Test
    public void offerOfAnotherVersion_dropsTheOldPartialDownload() throws Exception {
        PrefUtil.setAppDir(ctx, dir.getAbsolutePath());
        PrefUtil.saveUpgradeInfo(ctx, info(5, "http://127.0.0.1/old.apk", ""));
        File partial = new File(Util.getDownloadPath(ctx));
        write(partial, new byte[]{1, 2, 3});
        checkReply = product(6, 0, "");

        UpgradeManager.getInstance(ctx).checkUpgrade(UpgradeManager.UPGRADE_TYPE_AUTO, dir);
        finishCheck();

        assertFalse(partial.exists());
        assertEquals(6, PrefUtil.getNewVersionCode(ctx));
    }

    @Test
    public void checkServerError_isReportedAsNetworkError() throws Exception {
        checkReply = null;
        int[] error = {0};
        UpgradeManager manager = UpgradeManager.getInstance(ctx);
        manager.setCheckUpgradeListener(new CheckListener() {
            @Override
            public void onCheckError(int upgradeType, int code) {
                error[0] = code;
            }
        });

        manager.checkUpgrade(UpgradeManager.UPGRADE_TYPE_MANUAL, dir);
        finishCheck();

        assertEquals(11, error[0]);
    }

    // ---- S17 download and install ----

    @Test
    public void startDownload_fetchesApkReportsAndOpensInstaller() throws Exception {
        checkReply = product(7, 0, md5(APK));
        UpgradeManager manager = UpgradeManager.getInstance(ctx);
        manager.checkUpgrade(UpgradeManager.UPGRADE_TYPE_AUTO, dir);
        finishCheck();
        Robolectric.buildService(UpgradeMonitorService.class).create();

        assertTrue(manager.startDownload());
        runDownloadService(shadowOf(ctx).getNextStartedService());

        Intent install = shadowOf(ctx).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(APK.length, new File(install.getData().getPath()).length());
        assertTrue(paths.contains("/app.apk"));
        await(() -> paths.contains("/statistics/ClientUpgradeUpload"));
    }

    @Test
    public void downloadWithWrongMd5_isDeletedAndReported() throws Exception {
        PrefUtil.setAppDir(ctx, dir.getAbsolutePath());
        PrefUtil.saveUpgradeInfo(ctx, info(7, server.url("/app.apk").toString(), "0123456789abcdef0123456789abcdef"));
        int[] failure = {0};
        UpgradeDownloadService.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadFail(int code) {
                failure[0] = code;
            }
        });

        runDownloadService(new Intent(ctx, UpgradeDownloadService.class).setAction(UpgradeDownloadService.ACTION_START));

        assertEquals(UpgradeDownloadService.FAIL_MD5, failure[0]);
        assertFalse(new File(Util.getDownloadPath(ctx)).exists());
        assertFalse(new File(Util.getNewApkFilePath(ctx)).exists());
    }

    @Test
    public void downloadFailureWithNoScreenOpen_opensTheUpgradeScreen() throws Exception {
        PrefUtil.setAppDir(ctx, dir.getAbsolutePath());
        PrefUtil.saveUpgradeInfo(ctx, info(7, "http://127.0.0.1:1/app.apk", ""));
        Robolectric.buildService(UpgradeMonitorService.class).create();

        runDownloadService(new Intent(ctx, UpgradeDownloadService.class).setAction(UpgradeDownloadService.ACTION_START));

        Intent failure = shadowOf(ctx).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), failure.getComponent().getClassName());
        assertEquals(UpgradeDownloadService.FAIL_NETWORK, failure.getIntExtra(UpgradeActivity.EXTRA_REASON, -1));
        assertFalse(Robolectric.buildActivity(UpgradeActivity.class, failure).create().get().isFinishing());
    }

    /** The app's base activity for upgrade checks, with a root directory for the download. */
    public static class TestActivity extends BaseUpgradeFragmentActivity {
        static File root;

        @Override
        protected File getProjectRootDir() {
            return root;
        }
    }

    // ---- helpers ----

    private String product(int versionCode, int flag, String md5) {
        return "<product version_code=\"" + versionCode + "\" version_name=\"7.0\" download_url=\""
                + server.url("/app.apk") + "\" upgrade_flag=\"" + flag + "\" file_size=\"" + APK.length
                + "\" fileMD5=\"" + md5 + "\">new features</product>";
    }

    private static UpgradeInfo info(int versionCode, String url, String md5) {
        UpgradeInfo info = new UpgradeInfo();
        info.versionCode = versionCode;
        info.versionName = "v" + versionCode;
        info.apkUrl = url;
        info.apkFileMD5 = md5;
        return info;
    }

    /** Waits for the check's background work, then runs its result on the main thread. */
    private void finishCheck() throws Exception {
        UpgradeManager.getInstance(ctx).checkUpgradeTask.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int nextServiceCmd() {
        return shadowOf(ctx).getNextStartedService().getIntExtra("extra.cmd", -1);
    }

    /** Runs the download service for {@code intent} and hands its result to the main thread. */
    private void runDownloadService(Intent intent) throws Exception {
        assertEquals(UpgradeDownloadService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(UpgradeDownloadService.class, intent).create().startCommand(0, 1);
        await(() -> !UpgradeDownloadService.isDownloading());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static void write(File file, byte[] data) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /** The manager is a process-wide singleton holding the first test's context: drop it. */
    private static void resetManager() throws Exception {
        Field instance = UpgradeManager.class.getDeclaredField("mManagerInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private abstract static class CheckListener implements ICheckUpgradeListener {
        public void onStartCheck(int upgradeType) {
        }

        public void onCompleteCheck(int upgradeType, boolean hasUpgrade, UpgradeInfo upgradeInfo) {
        }

        public void onCheckError(int upgradeType, int code) {
        }
    }

    private abstract static class DownloadListener implements IUpgradeDownloadListener {
        public void onStartDownload() {
        }

        public void onUpdateDownloadProgress(int progress, long bps) {
        }

        public void onPauseDownload() {
        }

        public void onDownloadSuccess(File file) {
        }

        public void onDownloadFail(int code) {
        }

        public void onUpgradeCancel(UpgradeInfo info) {
        }
    }
}
