package com.oppo.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.oppo.statistics.agent.OnBaseEventAgent;
import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.event.CustomEvent;
import com.oppo.statistics.open.MobileClickAgent;
import com.oppo.statistics.storage.DBHandler;
import com.oppo.statistics.storage.DatabaseHelper;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.upload.StrategyManager;
import com.oppo.statistics.upload.UploadManager;
import com.oppo.statistics.upload.UploadModel;
import com.oppo.statistics.upload.UploadService;
import com.oppo.statistics.upload.thread.RecordThread;
import com.oppo.statistics.upload.thread.TaskThread;
import com.oppo.statistics.upload.thread.UploadThread;
import com.oppo.statistics.util.ApkInfoUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The statistics SDK (jobs S11-S15): recording events, uploading them (service, strategy and
 * batching), the cloud config, the Ext-System / Ext-User header values and the lifecycle hook.
 * The statistics servers are a local MockWebServer (system property statistics.server.url).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsTest {
    private Application ctx;
    private MockWebServer server;
    /** Body the server answers for each path; any other path gets an accepted upload (1001). */
    private final Map<String, String> replies = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        resetSdk();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = replies.get(request.getPath());
                return new MockResponse().setBody(body != null ? body : "{\"code\":1001}");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("statistics.server.url", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        resetSdk();
        server.shutdown();
        System.clearProperty("statistics.server.url");
    }

    // ---- S11 record usage events ----

    @Test
    public void firedEvent_isRecordedInTheDatabase() throws Exception {
        PreferenceHandler.setUpLoadTime(ctx, System.currentTimeMillis());

        new CustomEvent("news", "open_article", Collections.singletonMap("id", "42")).fire(ctx);
        drain(RecordThread.mRecordThread);

        List<BaseEventBean> events = DBHandler.readBaseEvent(ctx);
        assertEquals(1, events.size());
        assertEquals("ekv", events.get(0).getType());
        assertTrue(events.get(0).getBody().toString().contains("open_article"));
        assertEquals("taskTypeRecord", shadowOf(ctx).getNextStartedService().getStringExtra(UploadService.TASK_TYPE));
    }

    @Test
    public void needlessApp_recordsNothing() {
        PreferenceHandler.setNeedlessApp(ctx, "7#" + ApkInfoUtil.getAppCode(ctx));

        new CustomEvent("news", "open_article", Collections.singletonMap("id", "42")).fire(ctx);

        assertNull(RecordThread.mRecordThread);
    }

    @Test
    public void timedEventLongerThanAWeek_isDropped() throws Exception {
        OnBaseEventAgent.onBaseEventStart(ctx, "read", Collections.singletonMap("id", "1"), "e1");

        OnBaseEventAgent.recordBaseEventEnd(ctx, "read", "e1", System.currentTimeMillis() + 8 * 86_400_000L);

        assertNull(RecordThread.mRecordThread);
        assertEquals("", PreferenceHandler.getKVEventStart(ctx, "read", "e1"));
    }

    // ---- S12 upload statistics ----

    @Test
    public void uploadService_uploadsStoredEventsAndClearsThem() throws Exception {
        DBHandler.addBaseEvent(ctx, event("share_article"));

        startUploadService("taskTypeUpload");
        drain(UploadThread.mUploadThread);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/stat/event", request.getPath());
        assertTrue(gunzip(request).contains("share_article"));
        assertTrue(DBHandler.readBaseEvent(ctx).isEmpty());
        assertTrue(UploadThread.isUploadService);
    }

    @Test
    public void refusedUpload_keepsTheEvents() throws Exception {
        replies.put("/stat/event", "{\"code\":500}");
        DBHandler.addBaseEvent(ctx, event("share_article"));

        assertEquals(0, new UploadModel().uploadBaseEvent(ctx));

        assertEquals(1, DBHandler.readBaseEvent(ctx).size());
    }

    @Test
    public void recordMode_waitsForHomeKeyThenUploadsEverything() {
        UploadService service = startUploadService("taskTypeRecord");
        assertFalse(UploadThread.isUploadService);

        ctx.sendBroadcast(new Intent(UploadService.ACTION_HOME));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(UploadThread.isUploadService);
        assertFalse(service.hasRegister);
    }

    @Test
    public void pendingRecordsOverThirty_uploadEverythingAtOnce() throws Exception {
        PreferenceHandler.setUpLoadTime(ctx, System.currentTimeMillis());
        UploadManager.changeCount(UploadManager.MaxRecordCount);

        new CustomEvent("news", "like", Collections.singletonMap("id", "7")).fire(ctx);
        drain(RecordThread.mRecordThread);

        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        drain(UploadThread.mUploadThread);
        assertTrue(DBHandler.readBaseEvent(ctx).isEmpty());
    }

    @Test
    public void gapTypeWaitsForUploadPeriod_timelyTypeGoesAtOnce() throws Exception {
        PreferenceHandler.setUpLoadTime(ctx, System.currentTimeMillis());

        UploadManager.uploadRecord(ctx, event("gap"));
        assertNull(UploadThread.mUploadThread);

        UploadManager.uploadRecord(ctx, new com.oppo.statistics.data.AppStartBean());
        assertNotNull(UploadThread.mUploadThread);
        assertTrue(StrategyManager.isTimelyUpload(ctx, 1));
    }

    // ---- S13 statistics cloud config ----

    @Test
    public void serverConfig1002_downloadsAndAppliesTheNewConfig() throws Exception {
        replies.put("/GetSDKConfig", "{\"code\":1002,\"config\":{\"configUrl\":\"" + server.url("/sdk.json")
                + "\",\"configMd5\":\"md5-1\"}}");
        replies.put("/sdk.json", "{\"uploadPeriod\":5,\"uploadStrategy\":\"{\\\"-1\\\":1,\\\"1\\\":1}\","
                + "\"needlessApp\":\"123\",\"appPauseTimeout\":60,\"regionFilter\":\"IN#US\"}");

        new UploadModel().updateServerConfig(ctx);

        assertEquals(5, PreferenceHandler.getUploadPeriod(ctx));
        assertEquals("123", PreferenceHandler.getNeedlessApp(ctx));
        assertEquals("md5-1", PreferenceHandler.getConfigMd5(ctx));
        assertFalse(StrategyManager.isRegionNeedUpload(ctx, "IN"));
        assertFalse(StrategyManager.isTimelyUpload(ctx, 1));
    }

    // ---- S14 Ext-System / Ext-User ----

    @Test
    public void extHeaders_carryPhoneAndAccount() throws Exception {
        int versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;

        assertEquals("12345/" + versionCode, MobileClickAgent.getExtUser(ctx, "12345"));
        assertEquals("0/" + versionCode, MobileClickAgent.getExtUser(ctx, null));
        assertTrue(MobileClickAgent.getExtSystem(ctx).startsWith(Build.MODEL + "/" + Build.VERSION.RELEASE + "/"));
    }

    // ---- S15 activity lifecycle hook ----

    @Test
    public void instrumentIntercept_forwardsTheLifecycle() {
        ActivityController<LifecycleActivity> controller = Robolectric.buildActivity(LifecycleActivity.class);
        LifecycleActivity activity = controller.get();
        InstrumentIntercept intercept = new InstrumentIntercept();

        intercept.callActivityOnCreate(activity, null);
        intercept.callActivityOnStart(activity);
        intercept.callActivityOnStop(activity);

        assertEquals(java.util.Arrays.asList("create", "start", "stop"), activity.calls);
    }

    public static class LifecycleActivity extends Activity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            calls.add("create");
        }

        @Override
        protected void onStart() {
            super.onStart();
            calls.add("start");
        }

        @Override
        protected void onStop() {
            super.onStop();
            calls.add("stop");
        }
    }

    // ---- helpers ----

    private static BaseEventBean event(String name) throws Exception {
        return new BaseEventBean("ekv", new JSONObject().put("name", name), System.currentTimeMillis());
    }

    private UploadService startUploadService(String taskType) {
        Intent intent = new Intent(UploadService.ACTION_SERVICE).putExtra(UploadService.TASK_TYPE, taskType);
        return Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1).get();
    }

    /** Waits until the worker thread has handled everything queued so far. */
    private static void drain(TaskThread<?> thread) throws InterruptedException {
        assertNotNull(thread);
        CountDownLatch latch = new CountDownLatch(1);
        thread.mHandler.post(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    private static String gunzip(RecordedRequest request) throws Exception {
        try (InputStream in = new GZIPInputStream(request.getBody().inputStream())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /** The SDK keeps its database, worker threads and caches in static state: start each test clean. */
    private static void resetSdk() {
        for (TaskThread<?> thread : new TaskThread<?>[]{RecordThread.mRecordThread, UploadThread.mUploadThread}) {
            if (thread != null) {
                thread.quit();
            }
        }
        RecordThread.mRecordThread = null;
        UploadThread.mUploadThread = null;
        UploadThread.isUploadService = false;
        if (DatabaseHelper.mDatabaseHelper != null) {
            DatabaseHelper.mDatabaseHelper.close();
        }
        DatabaseHelper.mDatabaseHelper = null;
        DatabaseHelper.mSQLiteDatabase = null;
        UploadManager.resetCount();
        StrategyManager.mRegionFilter.clear();
        StrategyManager.sPauseTimeOut = 0;
    }
}
