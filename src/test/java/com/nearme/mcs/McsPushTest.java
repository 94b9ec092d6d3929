package com.nearme.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.nearme.mcs.alarm.AlarmInfo;
import com.nearme.mcs.alarm.PullAlarmScheduler;
import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.database.McsDatabaseHelper;
import com.nearme.mcs.dispatch.MessageDispatcher;
import com.nearme.mcs.dispatch.MessageScheduleTask;
import com.nearme.mcs.dispatch.NetworkRetryTask;
import com.nearme.mcs.entity.AppInfoEntity;
import com.nearme.mcs.entity.DisplayPeriodEntity;
import com.nearme.mcs.entity.ExpLogEntity;
import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.entity.StatisticsEntity;
import com.nearme.mcs.handler.AbstractTaskCallback;
import com.nearme.mcs.handler.TaskManager;
import com.nearme.mcs.proto.MCSProto$Transfer$Header;
import com.nearme.mcs.proto.MCSProto$Transfer$Header$Type;
import com.nearme.mcs.proto.MCSProto$Transfer$Holiday;
import com.nearme.mcs.proto.MCSProto$Transfer$MessageEntity;
import com.nearme.mcs.proto.MCSProto$Transfer$ResponseEntity;
import com.nearme.mcs.proto.MCSProto$Transfer$ResponseEntity$Builder;
import com.nearme.mcs.proto.MCSProto$Transfer$TransferRequest;
import com.nearme.mcs.proto.MCSProto$Transfer$TransferResponse;
import com.nearme.mcs.report.AppInfoReporter;
import com.nearme.mcs.report.BaseTask2;
import com.nearme.mcs.report.ExpLogReporter;
import com.nearme.mcs.report.PullMessageTask;
import com.nearme.mcs.report.StatisticsReportTask;
import com.nearme.mcs.request.RequestFactory;
import com.nearme.mcs.service.MCSService;
import com.nearme.mcs.util.CrashHandler2;
import com.nearme.mcs.util.McsConstants;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;
import com.nearme.mcs.util.StartTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The MCS push SDK (jobs S01-S09): start and host election, message pull, storage, delivery at
 * start time / display period, acknowledgements and statistics, strategy and holidays, app-info
 * and exception-log reports, per-app push switch. The poll and stat servers are a local
 * MockWebServer (system properties mcs.poll.url / mcs.stat.url).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class McsPushTest {
    private static final String OTHER_APP = "com.example.otherhost";

    private Application ctx;
    private String pkg;
    private MockWebServer server;
    private Thread.UncaughtExceptionHandler defaultHandler;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        pkg = ctx.getPackageName();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        resetSdk();
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("mcs.poll.url", server.url("/poll").toString());
        System.setProperty("mcs.stat.url", server.url("/stat").toString());
    }

    @After
    public void tearDown() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        server.shutdown();
        System.clearProperty("mcs.poll.url");
        System.clearProperty("mcs.stat.url");
        resetSdk();
    }

    // ---- S01 start MCS and pick the host app ----

    @Test
    public void startTask_storedSdkOlderThanOurs_handsOverToProtectService() throws Exception {
        registerOtherHost();
        PushConfig.setSdkVersionCode(McsUtils.SDK_VERSION - 1);

        new StartTask(ctx).run();

        assertEquals(OTHER_APP, PushConfig.getHostPkgName());
        Intent started = shadowOf(ctx).getNextStartedService();
        assertEquals(McsConstants.MCS_PACKAGE + McsConstants.PROTECT_SERVICE_SUFFIX,
                started.getComponent().getClassName());
    }

    // ---- S02 pull messages on a schedule ----

    @Test
    public void pullAlarm_storesMessageAndArmsTheNextPull() throws Exception {
        hostThisApp();
        enqueue(MCSProto$Transfer$Header$Type.TYPE_PULL_MESSAGE, response(200).setPullMsgDelayHour(2)
                .addMessageEntities(protoMessage("m1", 10 * 3_600_000L)));

        runService(1, 1);

        assertEquals(MCSProto$Transfer$Header$Type.TYPE_PULL_MESSAGE, requestType());
        MessageEntity stored = McsDao.queryMessageByGlobalId(ctx, "m1");
        assertNotNull(stored);
        assertNotNull(McsDao.queryAlarmByReqCodeAndType(ctx, stored.getRequestCode(), 3));
        assertTrue(hasStatus("m1", 0));
        // Alarms fire in turn: first the short report of the message's arrival (20 s), then the
        // next pull (2 h and the device's hash delay), when the service pulls again.
        enqueue(MCSProto$Transfer$Header$Type.TYPE_REPORT_STATISTICS, response(200));
        runService(firedAlarm(6, 0, 20_000L));
        assertEquals(MCSProto$Transfer$Header$Type.TYPE_REPORT_STATISTICS, requestType());
        Intent next = firedAlarm(1, 2 * 3_600_000L, 3 * 3_600_000L);
        enqueue(MCSProto$Transfer$Header$Type.TYPE_PULL_MESSAGE, response(200));
        runService(next);
        assertEquals(MCSProto$Transfer$Header$Type.TYPE_PULL_MESSAGE, requestType());
    }

    @Test
    public void pull_serverRefuses_retriesInFifteenMinutesWhenOnline() throws Exception {
        hostThisApp();
        enqueue(MCSProto$Transfer$Header$Type.TYPE_PULL_MESSAGE, response(500));

        runTask(new PullMessageTask(), 1, new MessageScheduleTask(ctx, null));

        AlarmInfo retry = onlyQueuedAlarm();
        assertEquals(1, retry.opType);
        assertEquals(15 * 60 * 1000L, retry.delayTime);
    }

    @Test
    public void taskEndingBeforeItsSubmitReturns_stillLetsTheServiceStop() throws Exception {
        TaskManager manager = TaskManager.getInstance(ctx);
        AtomicReference<Thread> runner = new AtomicReference<>();
        // Not available, so it ends at once; its name, logged after the submit, is given only once
        // its exit waits for the queue.
        BaseTask2 task = new BaseTask2() {
            public boolean isAvailable() { return false; }
            public Object getResult() { return null; }
            public void handleResult(Object result, int sequence, AbstractTaskCallback callback) { }
            @Override public String toString() {
                Thread t;
                while ((t = runner.get()) != Thread.currentThread() && (t == null || t.getState() != Thread.State.BLOCKED)) {
                    Thread.yield();
                }
                return "quick";
            }
        };
        TaskManager.taskStack.put(task, new AbstractTaskCallback(ctx, manager.callback) {
            public void onStart() { }
            public void onResult(Object obj, int i) { }
            public void onRejected() { runner.set(Thread.currentThread()); }
        });
        manager.runPendingTasks();
        await(() -> shadowOf(ctx).getNextStoppedService() != null);
    }

    // ---- S03 store and query messages ----

    @Test
    public void dao_storesMessageWithDisplayPeriodsUntilDeleted() {
        MessageEntity message = message("m3", 0, period(8, 0, 9, 30));
        assertTrue(McsDao.insertMessage(ctx, message));

        MessageEntity stored = McsDao.queryMessageByRequestCode(ctx, message.getRequestCode());
        assertEquals("m3", stored.getGlobalId());
        assertEquals("{\"k\":1}", stored.getContent());
        DisplayPeriodEntity period = (DisplayPeriodEntity) stored.getDisplayPeriods().get(0);
        assertEquals(9, period.getEndHour());
        assertEquals(30, period.getEndMin());

        McsDao.setMessageDeletedByMsgId(ctx, "m3");
        assertNull(McsDao.queryMessageByGlobalId(ctx, "m3"));
    }

    // ---- S04 hand a message to its app at its start time and display period ----

    @Test
    public void dueMessageInDisplayPeriod_isDispatchedToTheAppsReceiver() throws Exception {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        MessageEntity message = message("m4", 0, period((hour + 23) % 24, 0, (hour + 1) % 24, 59));
        new MessageScheduleTask(ctx, null).onResult(new ArrayList<>(Collections.singletonList(message)), 1);

        shadowOf(Looper.getMainLooper()).idleFor(MessageScheduleTask.DELAY_MS, TimeUnit.MILLISECONDS);
        Intent dispatch = shadowOf(ctx).getNextStartedService();
        assertEquals(3, dispatch.getIntExtra(McsConstants.SERVICE_OP_TYPE_KEY, -1));
        runService(dispatch);

        assertNotNull(broadcast(pkg + McsConstants.MSG_RECEIVER_ACTION_SUFFIX));
        assertTrue(hasStatus("m4", 3));
        // The app's receiver in the manifest (push.keke.OppoPushMessageReceiver) takes it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasStatus("m4", 4));
    }

    @Test
    public void messageNotYetDue_getsAlarmAtItsStart() {
        new MessageScheduleTask(ctx, null).onResult(
                new ArrayList<>(Collections.singletonList(message("m5", 7_200_000L))), 1);

        AlarmInfo alarm = queuedAlarm(3);
        assertEquals(7_200_000L, alarm.delayTime);
        assertTrue(hasStatus("m5", 1));
    }

    @Test
    public void dueMessageOutsideDisplayPeriod_waitsForThePeriodStart() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        MessageEntity message = message("m6", 0, period((hour + 2) % 24, 0, (hour + 3) % 24, 0));
        new MessageScheduleTask(ctx, null).onResult(new ArrayList<>(Collections.singletonList(message)), 1);

        shadowOf(Looper.getMainLooper()).idleFor(MessageScheduleTask.DELAY_MS, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(ctx).getNextStartedService());
        long delay = queuedAlarm(3).delayTime;
        assertTrue("delay " + delay, delay > 60 * 60 * 1000L && delay <= 2 * 60 * 60 * 1000L);
    }

    @Test
    public void expiredMessage_isDroppedAsExpired() {
        MessageEntity message = message("m7", 0);
        message.setPastTime(System.currentTimeMillis() - 10_000);
        message.setExpire(5_000);
        McsDao.insertMessage(ctx, message);

        new MessageDispatcher(ctx, null).onResult(message, 1);

        assertNull(broadcast(pkg + McsConstants.MSG_RECEIVER_ACTION_SUFFIX));
        assertTrue(hasStatus("m7", 8));
        assertNull(McsDao.queryMessageByGlobalId(ctx, "m7"));
    }

    // ---- S05 read / dismissed acknowledgement and statistics upload ----

    @Test
    public void readAck_isRecordedAndReportedToStatServer() throws Exception {
        hostThisApp();
        MCSManager.getInstance().readMsgACK(ctx, message("m8", 0));
        Intent report = shadowOf(ctx).getNextStartedService();
        assertEquals(McsConstants.OP_CODE_6, report.getIntExtra(McsConstants.SERVICE_OP_TYPE_KEY, -1));
        enqueue(MCSProto$Transfer$Header$Type.TYPE_REPORT_STATISTICS, response(200));

        runService(report);

        assertEquals(MCSProto$Transfer$Header$Type.TYPE_REPORT_STATISTICS, requestType());
        assertTrue(McsDao.queryAllUnReportedStatistics(ctx) == null
                || McsDao.queryAllUnReportedStatistics(ctx).isEmpty());
    }

    @Test
    public void statisticsReportFails_keepsRowsAndRetriesInHalfAnHour() throws Exception {
        hostThisApp();
        MCSManager.getInstance().clearMsgACK(ctx, message("m9", 0));
        enqueue(MCSProto$Transfer$Header$Type.TYPE_REPORT_STATISTICS, response(503));

        runTask(new StatisticsReportTask(), 4, new NetworkRetryTask(ctx, null));

        assertEquals(1, McsDao.queryAllUnReportedStatistics(ctx).size());
        AlarmInfo retry = onlyQueuedAlarm();
        assertEquals(2, retry.opType);
        assertEquals(30 * 60 * 1000L, retry.delayTime);
    }

    // ---- S06 pull strategy and holidays ----

    @Test
    public void strategyAlarm_storesStrategyAndArmsTheHoliday() throws Exception {
        hostThisApp();
        enqueue(MCSProto$Transfer$Header$Type.TYPE_RECESSION_STRATEGY, response(200).setPullStategyDelayDays(3).setPullMsgDelayHour(2)
                .addHolidays(MCSProto$Transfer$Holiday.newBuilder().setDate("20300101").setDeadline(86_400_000L)));

        runService(0, 0);

        assertEquals(MCSProto$Transfer$Header$Type.TYPE_RECESSION_STRATEGY, requestType());
        assertEquals(3, PushConfig.getStrategySpan());
        assertEquals(2, PushConfig.getNextHours());
        assertNotNull(McsDao.queryNotAlarmedHolidayByDate(ctx, "20300101"));
        // The holiday's alarm (a day and the hash delay away, before the next strategy pull in 3
        // days) is armed; when it fires the holiday is done and messages are pulled.
        Intent holiday = firedAlarm(4, 86_400_000L, 86_400_000L + 3_600_000L);
        enqueue(MCSProto$Transfer$Header$Type.TYPE_PULL_MESSAGE, response(200));
        runService(holiday);
        assertEquals(MCSProto$Transfer$Header$Type.TYPE_PULL_MESSAGE, requestType());
        assertNull(McsDao.queryNotAlarmedHolidayByDate(ctx, "20300101"));
    }

    // ---- S07 report installed MCS apps ----

    @Test
    public void appInfoReport_acceptedClearsTheNeedReportFlag() throws Exception {
        hostThisApp();
        AppInfoEntity info = new AppInfoEntity();
        info.setPkgName(pkg);
        info.setSdkVersion(McsUtils.SDK_VERSION);
        info.setAppVersionCode(1);
        info.setAppVersionName("1.0");
        McsDao.insertOrUpdateAppInfo(ctx, info);
        PushConfig.setNeedReportAppInfo(true);
        enqueue(MCSProto$Transfer$Header$Type.TYPE_REPORT_APP_INFO, response(200));

        runTask(new AppInfoReporter(), 5, new com.nearme.mcs.dispatch.EmptyResultTask(ctx, null));

        assertEquals(MCSProto$Transfer$Header$Type.TYPE_REPORT_APP_INFO, requestType());
        assertFalse(PushConfig.isNeedReportAppInfo());
    }

    // ---- S08 SDK crashes and exception logs ----

    @Test
    public void crashInServiceProcess_isLoggedAndDetailLogsAreDeletedOnceReported() throws Exception {
        hostThisApp();
        Robolectric.buildService(MCSService.class).create();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        crashing.start();
        crashing.join();
        await(() -> McsDao.queryAllExpLogs(ctx) != null);
        ExpLogEntity log = (ExpLogEntity) McsDao.queryAllExpLogs(ctx).get(0);
        assertTrue(log.getExpDes().contains("boom"));
        PushConfig.setNeedReportDetailExpLog(true);
        enqueue(MCSProto$Transfer$Header$Type.TYPE_REPORT_EXP_LOG, response(200));

        runTask(new ExpLogReporter(), 6, new com.nearme.mcs.dispatch.EmptyTask(ctx, null));

        assertEquals(MCSProto$Transfer$Header$Type.TYPE_REPORT_EXP_LOG, requestType());
        assertNull(McsDao.queryAllExpLogs(ctx));
    }

    @Test
    public void requestedReportWithoutExceptionLogs_isSentAndDone() throws Exception {
        hostThisApp();
        PushConfig.setNeedReportExpLog(true);
        enqueue(MCSProto$Transfer$Header$Type.TYPE_REPORT_EXP_LOG, response(200));

        runTask(new ExpLogReporter(), 6, new com.nearme.mcs.dispatch.EmptyTask(ctx, null));

        assertEquals(MCSProto$Transfer$Header$Type.TYPE_REPORT_EXP_LOG, requestType());
        assertFalse(PushConfig.isNeedReportExpLog());
    }

    // ---- S09 push on/off per app ----

    @Test
    public void pushSwitchedOffForApp_messageIsNotDelivered() {
        PushConfig.setPkgSwitch(pkg, false);
        MessageEntity message = message("m10", 0);
        McsDao.insertMessage(ctx, message);

        new MessageDispatcher(ctx, null).onResult(message, 1);

        assertFalse(PushConfig.isPkgAllowed(pkg));
        assertTrue(PushConfig.isPkgAllowed(OTHER_APP));
        assertNull(broadcast(pkg + McsConstants.MSG_RECEIVER_ACTION_SUFFIX));
        assertTrue(hasStatus("m10", 7));
    }

    @Test
    public void registrationInOldRegistryOnly_countsAndIsCopiedToNewRegistry() {
        PushConfig.saveConfig(McsConstants.REGISTRY_FILE_PATH, "{\"" + OTHER_APP + "\":true}");

        assertTrue(PushConfig.isRegisterSwitchOn(OTHER_APP));
        assertTrue(PushConfig.isNewRegisterSwitchOn(OTHER_APP));
        assertFalse(PushConfig.isRegisterSwitchOn(pkg));
    }

    // ---- helpers ----

    private void hostThisApp() {
        PushConfig.setHostPkgName(pkg);
        PushConfig.enableRegisterSwitch(pkg);
    }

    private void registerOtherHost() {
        PushConfig.setHostPkgName(OTHER_APP);
        PushConfig.enableRegisterSwitch(OTHER_APP);
        PackageInfo info = new PackageInfo();
        info.packageName = OTHER_APP;
        shadowOf(ctx.getPackageManager()).installPackage(info);
    }

    private static MCSProto$Transfer$ResponseEntity$Builder response(int resultCode) {
        return MCSProto$Transfer$ResponseEntity.newBuilder().setResultCode(resultCode);
    }

    private MCSProto$Transfer$MessageEntity protoMessage(String id, long deadline) {
        return MCSProto$Transfer$MessageEntity.newBuilder().setMsgId(id).setPkgName(pkg).setTitle("t")
                .setContent("{}").setDeadline(deadline).setExpireTime(86_400_000L).build();
    }

    private void enqueue(MCSProto$Transfer$Header$Type type, MCSProto$Transfer$ResponseEntity$Builder entity) {
        byte[] body = MCSProto$Transfer$TransferResponse.newBuilder()
                .setResponseHeader(MCSProto$Transfer$Header.newBuilder().setRequestType(type))
                .setResponseEntity(entity).build().toByteArray();
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
    }

    private MCSProto$Transfer$Header$Type requestType() throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        return MCSProto$Transfer$TransferRequest.parseFrom(request.getBody().inputStream())
                .getRequestHeader().getRequestType();
    }

    private MessageEntity message(String id, long start, DisplayPeriodEntity... periods) {
        MessageEntity message = new MessageEntity();
        message.setGlobalId(id);
        message.setRequestCode(id.hashCode() & 0x7fffffff);
        message.setPkgName(pkg);
        message.setTitle("title");
        message.setContent("{\"k\":1}");
        message.setPastTime(System.currentTimeMillis());
        message.setStart(start);
        message.setExpire(86_400_000L);
        List<DisplayPeriodEntity> list = new ArrayList<>();
        for (DisplayPeriodEntity period : periods) {
            period.setGlobalId(id);
            list.add(period);
        }
        message.setDisplayPeriods(list);
        return message;
    }

    private static DisplayPeriodEntity period(int startHour, int startMin, int endHour, int endMin) {
        DisplayPeriodEntity period = new DisplayPeriodEntity();
        period.setStartHour(startHour);
        period.setStartMin(startMin);
        period.setEndHour(endHour);
        period.setEndMin(endMin);
        return period;
    }

    /** Runs a task the way TaskRunnable does, on this thread. */
    private void runTask(BaseTask2 task, int reqCode, com.nearme.mcs.handler.AbstractTaskCallback callback) {
        task.init(ctx, reqCode);
        assertTrue(task.isAvailable());
        task.handleResult(task.getResult(), 1, callback);
    }

    private void runService(int opType, int reqCode) throws Exception {
        runService(new Intent(ctx, MCSService.class).putExtra(McsConstants.SERVICE_OP_TYPE_KEY, opType)
                .putExtra(McsConstants.REQ_CODE_KEY, reqCode));
    }

    /** Starts MCSService as its alarm would and waits until TaskManager stops it (queue drained). */
    private void runService(Intent intent) throws Exception {
        Robolectric.buildService(MCSService.class, intent).create().startCommand(0, 1);
        await(() -> shadowOf(ctx).getNextStoppedService() != null);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /**
     * The next alarm the SDK armed with AlarmManager: it is for opType and due in (min, max] (and
     * the 10 s the SDK adds); fires it as the host would and returns the service intent it sends.
     */
    private Intent firedAlarm(int opType, long min, long max) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("no alarm armed", alarm);
        long delay = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue("delay " + delay, delay > min && delay <= max + 10_000L);
        alarms.fireAlarm(alarm);
        Intent fired = shadowOf(ctx).getNextStartedService();
        assertEquals(opType, fired.getIntExtra(McsConstants.SERVICE_OP_TYPE_KEY, -1));
        return fired;
    }

    private AlarmInfo onlyQueuedAlarm() {
        assertEquals(1, PullAlarmScheduler.getInstance().alarmQueue.size());
        return (AlarmInfo) PullAlarmScheduler.getInstance().alarmQueue.peek();
    }

    private AlarmInfo queuedAlarm(int opType) {
        for (Object item : PullAlarmScheduler.getInstance().alarmQueue) {
            if (((AlarmInfo) item).opType == opType) {
                return (AlarmInfo) item;
            }
        }
        throw new AssertionError("no alarm of op type " + opType);
    }

    private boolean hasStatus(String globalId, int status) {
        List all = McsDao.queryAllStatistics(ctx);
        for (Object item : all == null ? Collections.emptyList() : all) {
            StatisticsEntity entity = (StatisticsEntity) item;
            if (globalId.equals(entity.getGlobalId()) && entity.getPhase() == status) {
                return true;
            }
        }
        return false;
    }

    private Intent broadcast(String action) {
        for (Intent intent : shadowOf(ctx).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    /** The SDK keeps its database, queues and shared files in static state: start each test clean. */
    private void resetSdk() throws Exception {
        Field helper = McsDatabaseHelper.class.getDeclaredField("helper");
        helper.setAccessible(true);
        SQLiteOpenHelper open = (SQLiteOpenHelper) helper.get(null);
        if (open != null) {
            open.close();
        }
        helper.set(null, null);
        delete(new File(McsConstants.EXTERNAL_MCS_DIR));
        delete(new File(McsConstants.EXTERNAL_MCS_DIR_PLAIN));
        TaskManager.instance = null;
        PullAlarmScheduler.instance = null;
        RequestFactory.instance = null;
        CrashHandler2.instance = null;
        McsUtils.setAppContext(ctx);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
