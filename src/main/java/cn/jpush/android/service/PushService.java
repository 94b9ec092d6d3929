/*
 * Runs the long-lived push background service. Each start command is dispatched by its intent
 * action to connect, disconnect, forward requests to a worker thread, or update stored settings,
 * badges and local notifications. A connection is opened by a ConnectTask on a single-thread
 * executor. onLoggedIn, onConnectionLost, onHeartbeatResponse and onHeartbeatTimeout then update
 * the shared connecting flag, the reconnect and missed-heartbeat counters and the last heartbeat
 * time. Timing is driven by delayed handler messages keyed by integer codes.
 * ConnectTask.connectionId is zero while no connection exists and gates most branches.
 */
package cn.jpush.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import cn.jpush.android.PushBinder;
import cn.jpush.android.PushConfig;
import cn.jpush.android.PushConstants;
import cn.jpush.android.api.NotificationHelper;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.helpers.PushCountHelper;
import cn.jpush.android.helpers.ServiceBinder;
import cn.jpush.android.helpers.UploadHelper;
import cn.jpush.android.util.PushLogger;
import cn.jpush.android.util.PushSettings;
import cn.jpush.android.util.ReportUtils;
import cn.jpush.android.util.SessionCleaner;
import cn.jpush.android.util.StatsUtils;
import cn.jpush.android.util.StringUtils;
import cn.jpush.proto.packet.builder.MessageFactory;
import cn.jpush.proto.packet.request.PushMessage;
import cn.jpush.proto.packet.request.PushRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {

    /**
     * Thread id of the thread that ran onCreate, stored statically so other code can compare
     * against it.
     */
    public static long mainThreadId;
    /**
     * Lookup table of runtime-decoded texts, used by index for log messages, intent actions and
     * extra keys; each index must stay matched to its use.
     */
    static final String[] strings;
    /**
     * Passed with forceUpload and fullUpload to UploadHelper.upload after each heartbeat response
     * on the current connection.
     */
    public static String sessionTag;
    public static boolean fullUpload;
    public static boolean forceUpload;
    /**
     * False when the config check or PushSettings rejects the service in onCreate; onStartCommand
     * then ignores every intent.
     */
    private boolean enabled;
    PushHandler handler;
    /**
     * Set by onLoggedIn and cleared by onConnectionLost; a nonzero connection id with this still
     * false means login is in progress.
     */
    boolean connecting;
    /**
     * Exponent of the reconnect backoff in scheduleReconnect; incremented after each handled
     * connection loss and reset on login.
     */
    int reconnectAttempts;
    /**
     * Consecutive heartbeat timeouts, reset by a matching heartbeat response or a login; more than
     * one forces a reconnect.
     */
    int missedHeartbeats;
    /**
     * Wall-clock time of the last accepted heartbeat response, used by sendHeartbeat to skip sends
     * within 30 seconds of it.
     */
    long lastHeartbeatTime;
    /**
     * Most recent task started by startConnect; disconnect is called on it when the connection is
     * torn down.
     */
    ConnectTask connectTask;
    /**
     * Created only when onCreate finds the service enabled, so it stays null otherwise.
     */
    WorkerThread workerThread;
    private PushBinder binder;
    /**
     * Recreated on each startConnect so only one connect task runs at a time.
     */
    ExecutorService executor;

    static {
        // 字符串在运行时解码
        String[] decoded = new String[74];
        // Fills all 74 table slots through decode before any instance exists, so instance methods
        // can index strings freely.
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = decode("");
        }
        strings = decoded;
        sessionTag = decode("");
        fullUpload = false;
        forceUpload = false;
    }

    /**
     * XORs each character with one of five fixed keys chosen by its position modulo 5 and returns
     * the interned result; applying it twice restores the input.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 15;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * Starts enabled with no connection state; the binder stays null until onCreate builds it, so
     * onBind before then returns null.
     */
    public PushService() {
        enabled = true;
        connecting = false;
        reconnectAttempts = 0;
        missedHeartbeats = 0;
        lastHeartbeatTime = 0;
        binder = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        PushLogger.debug();
        return this.binder;
    }

    @Override
    public void onCreate() {
        // Marks the service as running and records the main thread before super.onCreate and
        // handler creation, so those flags are already set when the rest of setup runs.
        PushLogger.info();
        String m = strings[14] + Thread.currentThread().getId();
        PushLogger.verbose();
        PushConstants.serviceRunning = true;
        this.binder = new ServiceBinder(this);
        mainThreadId = Thread.currentThread().getId();
        ServiceInterface.setPushRunning(getApplicationContext(), true);
        super.onCreate();
        this.handler = new PushHandler(this);
        PushLogger.debug(strings[1], strings[8]);
        // Both the config check and PushSettings.isServiceAllowed must pass; only then are the
        // worker thread and stored-key check set up.
        boolean mContainsPushType = PushConstants.checkConfig(this.getApplicationContext());
        this.enabled = mContainsPushType;
        if (mContainsPushType) {
            this.enabled = PushSettings.isServiceAllowed(this.getApplicationContext());
            if (this.enabled) {
                Context applicationContext = this.getApplicationContext();
                this.workerThread = new WorkerThread(applicationContext, this.handler);
                applicationContext = this.getApplicationContext();
                String historyId = PushConfig.getStoredAppKey();
                // Stored data and the session are wiped only when a nonempty stored app key
                // differs, ignoring case, from the current key and is not the reserved value at
                // strings[12].
                if (!StringUtils.isEmpty(historyId) && !strings[12].equals(historyId) && !PushConstants.appKey.equalsIgnoreCase(historyId)) {
                    PushLogger.debug(strings[13], strings[11]);
                    PushConfig.clearStoredData();
                    SessionCleaner.clear(applicationContext);
                }
                PushSettings.onServiceCreate(this.getApplicationContext());
            } else {
                PushLogger.warn(strings[1], strings[9]);
            }
        }
        PushLogger.verbose();
        // The heartbeat interval is in seconds; for example 290 gives a repeating RTC_WAKEUP alarm
        // every 290000 ms with the first trigger 290000 ms from now. The alarm is set even when
        // the service is disabled.
        int longHeartbeatInterval = PushConfig.getHeartbeatInterval();
        long wakeupInterval = 1000L * longHeartbeatInterval;
        long triggerTime = System.currentTimeMillis() + wakeupInterval;
        Intent intent = new Intent(this, AlarmReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager am = (AlarmManager) this.getSystemService(strings[10]);
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, wakeupInterval, pending);
        if (PushConstants.keepAliveEnabled) {
            startKeepAlive(0L);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown clears every pending handler message first so no delayed connect or heartbeat
        // work runs after the service stops.
        super.onDestroy();
        String m = strings[73].concat(String.valueOf(Process.myPid()));
        PushLogger.debug();
        PushConstants.serviceRunning = false;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        PushSettings.onServiceDestroy(this.getApplicationContext());
        if (this.workerThread != null) {
            WorkerThread wt = this.workerThread;
            // quitSafely, available from API 18, still delivers messages already due; older
            // versions fall back to quit, which drops every pending message.
            if (Build.VERSION.SDK_INT >= 18) {
                wt.quitSafely();
            } else {
                wt.quit();
            }
        }
        if (connectTask != null) {
            // Disconnects only when a connection id exists, so a service that never connected
            // skips this step.
            if (ConnectTask.connectionId.get() != 0) {
                connectTask.disconnect();
            }
        }
        if (executor != null && !executor.isShutdown()) {
            shutdownExecutor(executor);
        }
    }

    @Override
    public int onStartCommand(Intent paramIntent, int flags, int startID) {
        String m = strings[32] + paramIntent + strings[37] + PushConstants.status + strings[26] + ConnectTask.connectionId.get();
        PushLogger.debug(strings[1], m);
        // A disabled service posts message 1003 after 100 ms instead of handling the intent.
        if (!enabled) {
            PushLogger.debug(strings[1], strings[55]);
            this.handler.sendEmptyMessageDelayed(1003, 100L);
            return START_STICKY;
        }
        Bundle extras = null;
        String action = null;
        if (paramIntent != null) {
            action = paramIntent.getAction();
            extras = paramIntent.getExtras();
        }
        if (extras != null) {
            m = strings[50].concat(extras.toString());
            PushLogger.verbose();
        }
        // Dispatch needs both an action and extras; an action sent without extras is dropped
        // silently.
        if (action != null && extras != null) {
            m = strings[29].concat(action);
            PushLogger.debug(strings[1], m);
            if (strings[53].equals(action)) {
                String _launch_id = extras.getString(strings[44]);
                int _priority = extras.getInt(strings[59]);
                // A request is built only for a non-null id and nonzero priority; priorities 3 and
                // 4 get a 300000 ms expiry and all others 60000 ms.
                if (_launch_id != null && _priority != 0) {
                    PushRequest msg = MessageFactory.create(_launch_id, _priority).build(PushConstants.appKey);
                    int priority_expire = 60000;
                    if (_priority == 3 || _priority == 4) {
                        priority_expire = 300000;
                    }
                    // Priority 1 additionally re-enables settings, clears the stop flag and starts
                    // connecting, but only when ServiceInterface.canStartPush allows it.
                    if (_priority == 1) {
                        if (ServiceInterface.canStartPush(this.getApplicationContext())) {
                            PushConfig.setSettingsEnabled(this.getApplicationContext(), true);
                            PushConfig.setStopFlag(this.getApplicationContext(), 0);
                            ServiceInterface.setPushRunning(this.getApplicationContext(), true);
                            this.startConnect();
                        } else {
                            PushConfig.setSettingsEnabled(this.getApplicationContext(), false);
                        }
                    }
                    workerThread.sendRequest(msg, priority_expire);
                } else {
                    m = strings[46];
                    PushLogger.error(strings[1], m);
                }
            } else if (strings[25].equals(action)) {
                // The wake lock is held only for the synchronous handling below and released
                // before returning.
                PushSettings.acquireWakeLock(this);
                if (ConnectTask.connectionId.get() == 0) {
                    tryConnect();
                } else {
                    // With a connection present, an empty string extra sends message 1005 now;
                    // otherwise delay 0 sends 1005 unless 1004 is already pending, and a positive
                    // delay cancels both and posts 1004 after that many milliseconds.
                    int delay = extras.getInt(strings[48], 0);
                    String _wifi = extras.getString(strings[54]);
                    if (StringUtils.isEmpty(_wifi)) {
                        this.handler.sendEmptyMessage(1005);
                    } else {
                        if (delay == 0) {
                            handler.removeMessages(1005);
                            if (!handler.hasMessages(1004)) {
                                handler.sendEmptyMessage(1005);
                            }
                        } else {
                            handler.removeMessages(1005);
                            handler.removeMessages(1004);
                            handler.sendEmptyMessageDelayed(1004, delay);
                        }
                    }
                }
                PushSettings.releaseWakeLock();
            } else if (strings[58].equals(action)) {
                PushSettings.acquireWakeLock(this);
                String _net_type = extras.getString(strings[41]);
                if (StringUtils.isEmpty(_net_type)) {
                    PushLogger.debug();
                } else if (_net_type.equals(ConnectionState.a.name())) {
                    PushLogger.debug();
                    if (ConnectTask.connectionId.get() == 0) {
                        tryConnect();
                    } else {
                        handler.sendEmptyMessage(1006);
                    }
                } else {
                    _net_type.equals(ConnectionState.b.name());
                    PushLogger.debug();
                }
                PushSettings.releaseWakeLock();
            } else if (strings[57].equals(action)) {
                // Clearing the stop flag before connecting matches the stop branch, which sets it
                // to 1.
                PushConfig.setStopFlag(this.getApplicationContext(), 0);
                if (ConnectTask.connectionId.get() == 0) {
                    startConnect();
                } else {
                    PushLogger.debug();
                }
            } else if (strings[27].equals(action)) {
                PushConfig.setStopFlag(this.getApplicationContext(), 1);
                String str = extras.getString(strings[31]);
                // The stop flag is set before shutdown, which disconnects and stops this service.
                shutdown(str, PushConstants.appKey);
            } else if (strings[33].equals(action)) {
                String func = extras.getString(strings[64]);
            } else if (strings[39].equals(action)) {
                int port = extras.getInt(strings[66], -1);
                if (port != -1) {
                    PushLogger.debug();
                }
            } else if (strings[24].equals(action)) {
                // A connection is started if needed, but the message below is sent to the worker
                // thread right away, not after login.
                if (ConnectTask.connectionId.get() == 0) {
                    startConnect();
                }
                String connectId = extras.getString(strings[38]);
                String raceId = extras.getString(strings[60]);
                long logId = extras.getLong(strings[45], 0);
                // The JSON payload carries only the ids that are present and is sent with a 20000
                // ms expiry; if both ids are null nothing is sent.
                if (connectId != null || raceId != null) {
                    JSONObject options = new JSONObject();
                    try {
                        if (connectId != null) {
                            options.put(strings[38], connectId);
                        }
                        if (raceId != null) {
                            options.put(strings[60], raceId);
                        }
                        String jsonString = options.toString();
                        PushMessage msgPush = new PushMessage(logId, PushConstants.appKey, jsonString);
                        workerThread.sendRequest(msgPush, 20000);
                    } catch (JSONException e) {
                        m = strings[52] + e.getMessage();
                        PushLogger.warn();
                    }
                }
            } else if (strings[36].equals(action)) {
                PushConfig.setStopFlag(this.getApplicationContext(), 0);
                if (ConnectTask.connectionId.get() == 0) {
                    startConnect();
                } else {
                    PushLogger.debug();
                }
            } else if (strings[40].equals(action) || strings[28].equals(action)) {
                // 忽略
            } else if (strings[65].equals(action)) {
                // Local configuration operations are chosen by an int code; unknown codes fall to
                // the default case and do nothing.
                int op = extras.getInt(strings[30]);
                m = strings[34] + op;
                PushLogger.verbose();
                switch (op) {
                    case 1:
                        String registrationId = extras.getString(strings[51]);
                        String website = extras.getString(strings[62]);
                        PushConfig.setRegistrationInfo(this.getApplicationContext(), registrationId, website);
                        break;
                    case 2:
                        int lastPackageId = extras.getInt(strings[49]);
                        int maxPackageId = PushCountHelper.getMaxPackageId();
                        // The badge gets the number of packages past the last one seen: for
                        // example maxPackageId 12 and lastPackageId 9 give a count of 3. The last
                        // id is stored even when no badge update is made.
                        if (lastPackageId < maxPackageId) {
                            int count = maxPackageId - lastPackageId;
                            m = strings[56] + count;
                            PushLogger.verbose();
                            NotificationHelper.updateBadge(getApplicationContext(), count);
                        }
                        PushConfig.setLastPackageId(this.getApplicationContext(), lastPackageId);
                        break;
                    case 3:
                        String sessionTag = extras.getString(strings[35]);
                        PushConfig.setSessionTag(this.getApplicationContext(), sessionTag);
                        break;
                    case 4:
                        String cid = extras.getString(strings[63]);
                        PushConfig.setCid(this.getApplicationContext(), cid);
                        break;
                    case 5:
                        boolean showSettings = extras.getBoolean(strings[47]);
                        PushConfig.setSettingsEnabled(this.getApplicationContext(), showSettings);
                        break;
                    case 6:
                        JPushLocalNotification notification = (JPushLocalNotification) extras.getSerializable(strings[67]);
                        LocalNotificationManager.getInstance(this.getApplicationContext()).addNotification(getApplicationContext(), notification);
                        break;
                    case 7:
                        long id = extras.getLong(strings[61]);
                        LocalNotificationManager.getInstance(this.getApplicationContext()).removeNotification(getApplicationContext(), id);
                        break;
                    case 8:
                        LocalNotificationManager manager = LocalNotificationManager.getInstance(this.getApplicationContext());
                        manager.clearNotifications(this.getApplicationContext());
                        break;
                    case 9: // 记录消息id，和配置的未读消息数更新的消息id对比
                        int messageId = extras.getInt(strings[42]);
                        // Each message id is recorded once; the badge is set to the max count only
                        // when newer packages exist than the stored last id and the count is
                        // nonzero.
                        if (!PushCountHelper.contains(messageId)) {
                            PushCountHelper.add(messageId);
                        }
                        if (PushCountHelper.getMaxPackageId() > PushConfig.getLastPackageId(this.getApplicationContext())) {
                            int maxCount = PushCountHelper.getMaxCount();
                            if (maxCount != 0) {
                                NotificationHelper.setBadge(getApplicationContext(), maxCount);
                            }
                        }
                        break;
                    case 10:
                        NotificationHelper.clearBadge(this.getApplicationContext());
                        break;
                    default:
                        break;
                }
            } else {
                m = strings[43] + action;
                PushLogger.warn();
            }
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent paramIntent) {
        PushLogger.error();
        return super.onUnbind(paramIntent);
    }

    /**
     * Connects only when neither a login is in progress nor a healthy connection exists, and first
     * cancels pending 1011 and 1005 messages so a queued reconnect or send does not follow this
     * attempt.
     */
    final void tryConnect() {
        PushLogger.verbose(strings[1], strings[18]);
        if (this.isLoggingIn()) {
            PushLogger.debug(strings[1], strings[16]);
        } else if (this.connecting && !this.hasMissedHeartbeats()) {
            PushLogger.debug(strings[1], strings[17]);
        } else {
            handler.removeMessages(1011);
            handler.removeMessages(1005);
            startConnect();
        }
    }

    /**
     * Runs a KeepAliveTask on its own new thread each call; onCreate passes delay 0 and each
     * heartbeat response passes 3600.
     */
    private void startKeepAlive(long delay) {
        PushLogger.debug();
        new Thread(new KeepAliveTask(this, delay)).start();
    }

    /**
     * A completed login resets both counters, broadcasts ConnectionState.a, posts message 1005
     * after 15 seconds and tells the worker thread it is connected.
     */
    void onLoggedIn(long connection) {
        PushLogger.debug(strings[1], strings[0] + connection);
        this.connecting = true;
        this.reconnectAttempts = 0;
        this.missedHeartbeats = 0;
        ConnectingHelper.sendConnectionChanged(this.getApplicationContext(), ConnectionState.a);
        this.handler.sendEmptyMessageDelayed(1005, 15000L);
        this.workerThread.onConnected();
    }

    void onLoginError(long connection, int code) {
        PushLogger.debug(strings[1], strings[2] + connection + strings[3] + code);
    }

    /**
     * A heartbeat goes out only when forced or at least 30000 ms after the last response, and only
     * while connected with no login pending. On send, message 1022 is posted after 10 seconds
     * unless already queued; onHeartbeatResponse cancels it.
     */
    void sendHeartbeat(boolean force) {
        // 距上次心跳响应不足30秒时不发送，除非强制发送
        if (force || System.currentTimeMillis() - this.lastHeartbeatTime >= 30000L) {
            PushLogger.debug(strings[1], strings[70]);
            this.handler.removeMessages(1005);
            if (!ConnectTask.loginPending.get() && this.connecting) {
                Long uid = PushConfig.getUid();
                int sid = PushConfig.getSid();
                long seq = PushConfig.getSeq();
                short imLoginFlag = ConnectingHelper.getIMLoginFlag();
                String m = strings[69] + seq + strings[68] + imLoginFlag;
                PushLogger.debug();
                // Uses the current connection id with uid, sid and sequence from PushConfig and
                // the flag from ConnectingHelper.
                PushProtocol.HbJPush(ConnectTask.connectionId.get(), uid, sid, seq, imLoginFlag);
                if (!this.handler.hasMessages(1022)) {
                    this.handler.sendEmptyMessageDelayed(1022, 10000L);
                }
                return;
            }
        }
        PushLogger.verbose();
    }

    /**
     * The finally block always runs the teardown, whatever the checks above do: it cancels message
     * 1005, broadcasts ConnectionState.b, disconnects, notifies the worker thread and stops the
     * service.
     */
    private void shutdown(String cmd, String result) {
        try {
            String callback = strings[20] + result;
            PushLogger.debug();
            if (StringUtils.isEmpty(cmd) || StringUtils.isEmpty(result)) {
                String m = String.format(strings[19], cmd, result);
                PushLogger.error();
            }
        } catch (Exception e) {
            // 异常时仍然断开连接并停止服务
        } finally {
            if (handler.hasMessages(1005)) {
                PushLogger.verbose();
                handler.removeMessages(1005);
            }
            ConnectingHelper.sendConnectionChanged(this.getApplicationContext(), ConnectionState.b);
            if (connectTask == null) {
                PushLogger.warn();
            } else {
                connectTask.disconnect();
            }
            workerThread.onDisconnected();
            this.stopSelf();
        }
    }

    /**
     * Blocks the caller for up to about 200 ms: a graceful shutdown waits 100 ms, then shutdownNow
     * waits another 100 ms. If interrupted, it forces shutdown and restores the thread's interrupt
     * flag so callers can still see it.
     */
    static void shutdownExecutor(ExecutorService exec) {
        PushLogger.verbose();
        if (exec != null) {
            exec.shutdown();
            try {
                if (!exec.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                    exec.shutdownNow();
                    if (!exec.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                        PushLogger.verbose();
                    }
                }
            } catch (InterruptedException e) {
                exec.shutdownNow();
                PushLogger.verbose();
                Thread.currentThread().interrupt();
            }
            PushLogger.verbose();
        }
    }

    /**
     * Synchronized so two callers cannot create and replace the executor at once. Without network
     * it returns before touching the existing executor or connect task.
     */
    private synchronized void startConnect() {
        String msg = strings[23] + String.valueOf(Process.myPid());
        PushLogger.debug(strings[1], msg);
        if (!PushSettings.isNetworkConnected(this.getApplicationContext())) {
            PushLogger.info(strings[1], strings[22]);
            return;
        }
        // The previous executor is shut down first so an older connect task cannot keep running
        // beside the new one.
        if (executor != null && !executor.isShutdown()) {
            PushLogger.debug();
            shutdownExecutor(executor);
        }
        executor = Executors.newSingleThreadExecutor();
        connectTask = new ConnectTask(this.getApplicationContext(), this.handler, false);
        executor.execute(connectTask);
    }

    void onConnectionLost(long connection) {
        PushLogger.debug(strings[1], strings[21] + connection);
        // A loss is ignored when no connection id exists and the stored login state is positive.
        // Otherwise state is reset, ConnectionState.b is broadcast and a reconnect is scheduled if
        // the network is up.
        int loginState = PushConfig.getLoginState(this.getApplicationContext()) <= 0 ? 0 : 1;
        if (ConnectTask.connectionId.get() == 0L && loginState != 0) {
            PushLogger.debug();
        } else {
            this.workerThread.onDisconnected();
            this.connecting = false;
            this.missedHeartbeats = 0;
            ConnectingHelper.sendConnectionChanged(this.getApplicationContext(), ConnectionState.b);
            shutdownExecutor(this.executor);
            if (PushSettings.isNetworkConnected(this.getApplicationContext())) {
                this.scheduleReconnect();
            }
            // Incremented after scheduling, so the first loss uses exponent 0 and waits 3 seconds.
            this.reconnectAttempts++;
        }
    }

    final void scheduleReconnect() {
        String m = strings[72] + String.valueOf(this.reconnectAttempts);
        PushLogger.debug(strings[1], m);
        int state = PushSettings.getNetworkType(this.getApplicationContext());
        // The backoff doubles from 3 seconds: attempts 0 to 4 give 3000, 6000, 12000, 24000 and
        // 48000 ms. It is capped at half the heartbeat interval; with a 60 second interval,
        // attempt 4 is cut to 30000 ms.
        int delay = (int) (3 * Math.pow(2, this.reconnectAttempts) * 1000);
        int delay_ = PushConfig.getHeartbeatInterval();
        if (delay > (delay_ * 1000 / 2)) { // 延迟不超过心跳间隔的一半
            delay = delay_ * 1000 / 2;
        }
        // After five attempts, reconnects are still posted only when the network type is 1. A
        // message 1011 already queued is kept rather than replaced.
        if (this.reconnectAttempts < 5 || state == 1) {
            if (!this.handler.hasMessages(1011)) {
                m = strings[71] + delay;
                PushLogger.debug(strings[1], m);
                this.handler.sendEmptyMessageDelayed(1011, delay);
            } else {
                PushLogger.debug();
            }
        } else {
            PushLogger.debug();
        }
    }

    void onHeartbeatResponse(long connection) {
        PushLogger.debug(strings[1], strings[15] + connection);
        // Responses carrying an older connection id are ignored so a stale connection cannot reset
        // the counters.
        if (connection != ConnectTask.connectionId.get()) {
            PushLogger.debug();
        } else {
            if (this.handler.hasMessages(1022)) {
                this.handler.removeMessages(1022);
            }
            // Recording this time starts the 30 second window in which sendHeartbeat skips
            // non-forced sends.
            this.lastHeartbeatTime = System.currentTimeMillis();
            this.missedHeartbeats = 0;
            LocalNotificationManager.getInstance(this.getApplicationContext()).checkPending(this.getApplicationContext());
            if (PushConfig.isReportEnabled()) {
                ReportUtils.report(this.getApplicationContext());
            }
            if (PushConfig.isStatsEnabled()) {
                StatsUtils.collect(this.getApplicationContext());
            }
            if (PushConfig.isRegistered(this.getApplicationContext()) && PushConfig.isUploadEnabled()) {
                UploadHelper.upload(this.getApplicationContext(), true, sessionTag, forceUpload, fullUpload);
            }
            if (PushConstants.keepAliveEnabled) {
                this.startKeepAlive(3600L);
            }
        }
    }

    void onHeartbeatTimeout() {
        // Retry depends on the state. During login, message 1005 is retried after 10 seconds. On
        // the first miss while connected, it is retried after 5 seconds. From the second miss, or
        // when not connected, the connection is dropped and a reconnect is scheduled.
        this.missedHeartbeats++;
        PushLogger.debug(strings[1], strings[4] + this.missedHeartbeats);
        PushLogger.verbose(strings[1], strings[6]);
        if (this.isLoggingIn()) {
            PushLogger.debug(strings[1], strings[7]);
            this.handler.sendEmptyMessageDelayed(1005, 10000L);
        } else if (this.connecting && !this.hasMissedHeartbeats()) {
            PushLogger.debug(strings[1], strings[5]);
            this.handler.sendEmptyMessageDelayed(1005, 5000L);
        } else {
            if (this.connectTask != null) {
                this.connectTask.disconnect();
            }
            this.scheduleReconnect();
        }
    }

    /**
     * True from the second consecutive timeout on, since the counter must exceed 1.
     */
    final boolean hasMissedHeartbeats() {
        return this.missedHeartbeats > 1;
    }

    /**
     * True between the connect task setting a connection id and onLoggedIn setting connecting.
     */
    final boolean isLoggingIn() {
        return ConnectTask.connectionId.get() != 0 && !this.connecting;
    }
}
