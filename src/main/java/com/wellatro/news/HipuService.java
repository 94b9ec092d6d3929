/*
 * Background Android service that takes push payloads and maintenance requests as start intents,
 * turns most of them into messages for one background HandlerThread, and shows news notifications.
 * onStartCommand reads the "service_type" extra and either queues a message for ServiceHandler or
 * handles dismissals, clicks and alarm initialisation directly. showPushNotification filters out
 * repeats in two ways: it compares against the last pushed doc id and against a persisted
 * pushHistory map of notify id to show time. It then records each shown id and caches the pushed
 * item on disk. Server polls and hot-news requests report back through taskListener, which either
 * shows one card at once or fills pendingPushes for pushNextItem to drain one item per call. The
 * history is loaded in the background in onCreate, then pruned to seven days and saved in
 * onDestroy.
 */
package com.wellatro.news;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;

import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.RefreshControlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AccountCookie;
import unnamed.AppConfig;
import unnamed.ApkInstaller2;
import unnamed.AnalyticsReporter;
import unnamed.ClientPullPoolRequest;
import unnamed.ClientUpdateManager;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.DeviceInfoUtil2;
import unnamed.DeviceUtils;
import unnamed.FallbackNewsListRequest;
import unnamed.FileCacheUtil;
import unnamed.GuestLoginHelper;
import unnamed.HistoryStorage;
import unnamed.LocalAppInstallManager;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.LoginCallback2;
import unnamed.NewsCardTask;
import unnamed.PhoneInfoHelper;
import unnamed.PreferenceStore;
import unnamed.PushHelper;
import unnamed.PushNewsConfig;
import unnamed.PushNotificationManager;
import unnamed.PushPingBackTask;
import unnamed.PushPopupManager;
import unnamed.SplashScreenManager;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ThreadUtil;
import unnamed.UserDataStore;
import unnamed.WebAppManager;

public class HipuService extends Service{
    /**
     * Values of the "service_type" intent extra read by onStartCommand; several are reused
     * unchanged as Message.what codes in ServiceHandler.
     */
    public static final int SERVICE_PUSH = 10;
    public static final int SERVICE_ALARM_PUSH = 90;
    public static final int SERVICE_ALARM_INIT_PUSH = 80;
    public static final int SERVICE_CLEAR = 20;
    public static final int UPDATE_SPLASH_SCREEN_IMAGE = 30;
    public static final int SERVICE_INIT_ACCOUNT = 40;
    public static final int SERVICE_INIT_PUSH = 50;
    public static final int SERVICE_SEND_LOG = 70;
    public static final int SERVICE_REMOVE_DISMISSED_NOTIFICATION = 2000;
    public static final int SERVICE_CLICKED_NOTIFICATION = 2001;

    /**
     * Fixed notification slot for pushType 6, so each new long-stay item replaces the one before
     * it instead of stacking.
     */
    public static final int TOP_NEWS_NOTIFICATION_ID = 8759;

    public static final int UPDATE_HYBRID_APP = 100;
    public static final int SERVICE_ANTI_SPAM = 110;

    public static final int SERVICE_GET_HOT_NEWS_LIST = 120;
    public static final int SERVICE_SCREEN_OFF_HOT_NEWS = 130;
    public static final int XIAOMI_BADGER_NOTIFICATION_ID = 8760;
    /**
     * Fixed slot for pushType 7 (screen-on items), used the same way as TOP_NEWS_NOTIFICATION_ID.
     */
    public static final int SCREEN_ON_NEWS_NOTIFICATION_ID = 26214;
    public static final int SERVICE_INSTALL_UPDATE = 140;
    public static final int SERVICE_INSTALL_FAILED = 150;
    public static final int SERVICE_INSTALL_APK = 160;
    public static final int SERVICE_INSTALL_APK_FAILED = 170;

    /**
     * Local broadcast action sent by loginOnBoot's callback, carrying a boolean "success" extra.
     */
    public static final String ACTION_CREATE_ACCOUNT = "com.wellatro.create_account";

    /**
     * A null context does nothing, and any exception from startService is logged rather than
     * thrown, so callers never see a failure.
     */
    public static void launchService(Context context, Intent intent) {
        if (context == null) {
            return;
        }

        try {
            context.startService(intent);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Set in onCreate and used by both showPushNotification and notificationUpdateListener.
     */
    public NotificationManager notificationManager;

    public volatile Looper handlerLooper;

    public volatile ServiceHandler serviceHandler;

    /**
     * Keys are decimal notify ids and values are show times in milliseconds. It is written by
     * recordPushShown, pruned by savePushHistory and read by isInPushHistory.
     */
    public final Map<String, Long> pushHistory = new ConcurrentHashMap<String, Long>();

    /**
     * Queue of hot-news items filled by taskListener's fallback branch; pushNextItem consumes it
     * from the head.
     */
    public List<PushData> pendingPushes;
    /**
     * Guards loginOnBoot against starting a second guest login; it is cleared only in
     * onLoginComplete.
     */
    public boolean loginInProgress;

    /**
     * Notify ids of the latest screen-on and long-stay items, held so notificationUpdateListener
     * can repost an update into the fixed slot; each is reset to 0 after one use.
     */
    public int screenOnNotificationId;
    public int longStayNotificationId;

    /**
     * Shared completion callback for the three request types this service dispatches. Each branch
     * checks both the task result and the API result before touching cards, so a failed request
     * only has its side effects skipped.
     */
    public final TaskCallback taskListener = new TaskCallback() {
        @Override
        public void onTaskFinished(final BaseTask task) {
            if(task instanceof NewsCardTask){
                NewsCardTask newsTaskClient=(NewsCardTask)task;
                if(newsTaskClient.getResult().isSucceeded()&&newsTaskClient.getApiResult().isSuccess()){
                    List<Card> list= newsTaskClient.getCardList();
                    if(list!=null&&!list.isEmpty()){
                        final Card top = list.get(0);
                        if (top instanceof News) {
                            News firstItem = (News) top;
                            // Only the first card is considered, and only when it is a News item
                            // with a display type other than 4 or 5; its content is written to the
                            // database off the calling thread.
                            if (firstItem.displayType != 5 && firstItem.displayType != 4) {
                                ThreadUtil.runInBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        HipuDBUtil.saveFullJsonContent(top.id, ((News) top).content);
                                    }
                                });
                            }
                        }
                    }
                }

                // Runs whether or not the request succeeded; stopSelf() with no start id stops the
                // service even if other start requests are still queued on the handler.
                stopSelf();
            }
            else if (task instanceof ClientPullPoolRequest) {
                ClientPullPoolRequest pollThread = (ClientPullPoolRequest) task;
                if (pollThread.getResult().isSucceeded() && pollThread.getApiResult().isSuccess()) {
                    List<Card> cards = pollThread.getPullCards();

                    String lastPushDocId = PreferenceStore
                            .getString("lastPushDocid");

                    // Shows at most one card per poll: the first card whose id differs from the
                    // stored last doc id and is not in the read history. Example: cards [A, B]
                    // with A stored as last gives B shown with template 4, and B becomes the new
                    // last doc id.
                    for (int i = 0; i < cards.size(); ++i) {
                        Card card = cards.get(i);
                        if (card != null && (!TextUtils.equals(lastPushDocId, card.id))
                                && (!HipuDBUtil.isInHistory(card.id))) {

                            PushData pushData = new PushData();
                            pushData.meta = new PushMeta();
                            pushData.rid = card.id;
                            pushData.desc = pushData.title = card.title;
                            pushData.fromId = card.groupFromId;
                            pushData.template = 4;
                            pushData.meta.rstype = "normal";
                            pushData.rtype = "news";
                            // 3: client-pull push
                            showPushNotification(pushData, 3);

                            PreferenceStore.putString(
                                    "lastPushDocid", pushData.rid);
                            break;
                        }
                    }

                    // Marked as run even when no card qualified, so the RECV_PUSH interval
                    // restarts after every successful poll.
                    RefreshControlUtil
                            .markOperationRun(RefreshControlUtil.OPERATION.RECV_PUSH);

                }
            }
            else if(task instanceof FallbackNewsListRequest){
                FallbackNewsListRequest newsRequest = (FallbackNewsListRequest)task;
                if (newsRequest.getResult().isSucceeded() && newsRequest.getApiResult().isSuccess()) {

                    List<Card> cards = newsRequest.getCards();
                    String lastPushDocId = PreferenceStore
                            .getString("lastPushDocid");
                    // Unlike the client-pull branch, every qualifying card is queued, not just the
                    // first. Cards whose notify id is already in pushHistory are skipped, so
                    // pendingPushes holds only unseen items.
                    for (int i = 0; i < cards.size(); ++i) {
                        Card card = cards.get(i);
                        if (card != null && (!TextUtils.equals(lastPushDocId, card.id))
                                && (!HipuDBUtil.isInHistory(card.id))) {
                            PushData pushData = new PushData();
                            pushData.meta = new PushMeta();
                            pushData.rid = card.id;
                            pushData.desc = pushData.title = card.title;
                            pushData.fromId = card.groupFromId;
                            pushData.img_url = card.image;
                            // The request's count doubles as the push type. Count 6 (long-stay)
                            // gets template 5 and count 7 (screen-on) gets template 6; any other
                            // count leaves the template at its default.
                            if (newsRequest.count == 6) {
                                pushData.template = 5;
                            } else if (newsRequest.count == 7) {
                                pushData.template = 6;
                            }
                            pushData.meta.rstype = "normal";
                            pushData.rtype = "news";

                            int notifyId = YdPushUtil.getNotifyId(pushData);
                            if (!isInPushHistory(notifyId)) {
                                pendingPushes.add(pushData);
                            }
                        }
                    }
                    // Passing true stops pushNextItem from fetching again when nothing qualified,
                    // which would otherwise lead straight back into this callback.
                    pushNextItem(true, newsRequest.count);

                    RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.RECV_PUSH);
                }
            }
        }
    };

    /**
     * Receives rebuilt notifications from YdPushUtil (logged as an image update). Only ids still
     * listed in YdPushUtil.notifyIds are reposted, so a notification already dismissed through
     * SERVICE_REMOVE_DISMISSED_NOTIFICATION is not brought back.
     */
    public final YdPushUtil.NotifyListener notificationUpdateListener = new YdPushUtil.NotifyListener() {

        @Override
        public void onNotify(int notifyId, Notification updatedNotification) {
            LogUtil2.verbose("Push", "Update image");
            if(YdPushUtil.notifyIds.contains(notifyId)){
                LogUtil2.verbose("Push", "SHOWN_NOTIFY_IDS contains id");
                // Long-stay and screen-on items were posted under fixed ids, so their update must
                // go to the same slot. After one update the id leaves notifyIds, so later updates
                // for it are ignored.
                if(longStayNotificationId == notifyId){
                    longStayNotificationId = 0;
                    notificationManager.notify(TOP_NEWS_NOTIFICATION_ID, updatedNotification);
                } else if(screenOnNotificationId == notifyId){
                    screenOnNotificationId = 0;
                    notificationManager.notify(SCREEN_ON_NEWS_NOTIFICATION_ID, updatedNotification);
                } else{
                    notificationManager.notify(notifyId, updatedNotification);
                }
                YdPushUtil.notifyIds.remove(notifyId);
            }
        }

    };

    /**
     * @brief delete cached data
     */
    public static void deleteLastPushData() {
        // Resetting last_push_time to 0 also makes any later readLastPushData call treat the cache
        // as expired.
        File file = new File(getLastPushCacheFilePath());
        if (file.exists()) {
            file.delete();
        }
        PreferenceStore.putLong("last_push_time", 0);
    }

    /**
     * @brief delete cached data
     */
    public static void deleteLastTopNewsData(PushData pushData) {
        // The pushData argument is not read; the top-news file is removed whenever it exists.
        File file = new File(getLastTopNewsCacheFilePath());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * @brief 推送消息存储地址
     */
    public static String getLastPushCacheFilePath() {
        // All three cache files sit in the same temp directory; this one is written by
        // saveLastPushData and read by readLastPushData.
        return FileCacheUtil.getTempDir() + "/" + "last_push";
    }

    public static String getLastTopNewsCacheFilePath() {
        return FileCacheUtil.getTempDir() + "/" + "top_news";
    }

    public static String getPushHistoryFilePath() {
        return FileCacheUtil.getTempDir() + "/" + "push_history";
    }

    /**
     * @brief read last push data and check whether it is expired
     * @return PushData support only
     */
    public static PushData readLastPushData() {
        // Entries older than 8 hours (28,800,000 ms) are deleted and reported as null. Example: a
        // last_push_time of 0 gives a huge elapsed time, so the file is deleted; a time 2 hours
        // ago goes on to read the file.
        long lastPushTime = PreferenceStore.getLong("last_push_time");

        long timePassed = System.currentTimeMillis() - lastPushTime;
        if (timePassed > 1000 * 60 * 60 * 8) {
            deleteLastPushData();
            return null;
        }

        Object stored = HistoryStorage.readObject(getLastPushCacheFilePath());
        if (stored == null) {
            return null;
        }

        // Any stored object that is not a PushData counts as absent.
        if (stored instanceof PushData) {
            return (PushData) stored;
        }

        return null;
    }

    /**
     * Unlike readLastPushData, no age check is applied, so the top-news entry stays valid until it
     * is deleted or overwritten.
     */
    public static PushData readLastTopNewsData() {
        Object stored = HistoryStorage.readObject(getLastTopNewsCacheFilePath());
        if (stored == null) {
            return null;
        }

        if (stored instanceof PushData) {
            return (PushData) stored;
        }

        return null;
    }

    // onCreate --> (onStart --> onBind --> onUnbind) *n --> onDestroy
    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        pendingPushes = new ArrayList<PushData>();

        // Every queued request runs one at a time on this single background thread, so handler
        // branches never overlap one another and never run on the main thread.
        HandlerThread thread = new HandlerThread("newsapp service",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        this.handlerLooper = thread.getLooper();
        this.serviceHandler = new ServiceHandler(this.handlerLooper);

        // The history file is read on a separate background thread; until that finishes, duplicate
        // checks see only ids recorded in this process.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                loadPushHistory();
            }
        });
    }

    // -onCreate --> onStart --> (onStart) *n --> onDestroy
    @Override
    public void onDestroy() {
        LogUtil2.verbose("HipuService", "//////////// newsapp service stopped //////////// ");
        // savePushHistory drops entries older than seven days before writing the map to disk.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                savePushHistory();
            }
        });
        // quitSafely lets messages that are already due finish but drops delayed ones, such as an
        // UPDATE_HYBRID_APP message still inside its 5-second delay.
        handlerLooper.quitSafely();

    }

    /**
     * @see Service#onStartCommand(Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent throws inside the try and leaves nServType at 0, which matches no branch,
        // so the call just returns START_NOT_STICKY.
        int nServType = 0;
        try {
            nServType = intent.getIntExtra("service_type", 0);
        } catch (Exception e) {
        }

        LogUtil2.verbose("Push", "Hipu Service :" + String.valueOf(nServType));
        if (nServType == SERVICE_PUSH) {
            PushData data = (PushData) intent
                    .getSerializableExtra("push_data");

            int pushType = intent.getIntExtra("push_platform", 0);
            // Payloads with neither desc nor title are dropped here and never reach the handler.
            if (data != null && (data.desc != null || data.title != null)) {
                Parcelable message = null;
                try {
                    // An optional Parcelable extra is passed on as a second array element; a
                    // failure reading it is printed and treated as absent.
                    message = intent.getParcelableExtra("oppo_message");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Object[] objects = null;
                if (message != null) {
                    objects = new Object[]{data, message};
                } else {
                    objects = new Object[]{data};
                }

                // Code 1002 carries the start id in arg1 and the push platform code in arg2; the
                // handler uses arg2 as pushType to choose the source label.
                Message msg = this.serviceHandler.obtainMessage(1002, objects);
                msg.arg1 = startId;
                msg.arg2 = pushType;
                serviceHandler.sendMessage(msg);
            }

        } else if (nServType == SERVICE_CLEAR) {

            Message msg = this.serviceHandler.obtainMessage(1003);
            serviceHandler.sendMessage(msg);

        } else if (nServType == UPDATE_SPLASH_SCREEN_IMAGE) {
            Message msg = this.serviceHandler.obtainMessage(UPDATE_SPLASH_SCREEN_IMAGE);
            serviceHandler.sendMessage(msg);
        } else if (nServType == SERVICE_INIT_ACCOUNT) {
            int createNow = 0;
            // The boolean extra travels as arg1 = 1 or 0, since Message has no boolean field.
            if (intent.getBooleanExtra("create_now", false))
                createNow = 1;
            Message msg = this.serviceHandler.obtainMessage(1004);
            msg.arg1 = createNow;
            serviceHandler.sendMessage(msg);
        } else if (nServType == SERVICE_INIT_PUSH) {
            Message msg = this.serviceHandler.obtainMessage(1005);
            serviceHandler.sendMessage(msg);
        } else if (nServType == SERVICE_SEND_LOG) {
            Message msg = this.serviceHandler.obtainMessage(1006);
            serviceHandler.sendMessage(msg);
        } else if (nServType == SERVICE_ALARM_PUSH) {
            serviceHandler.sendMessage(serviceHandler.obtainMessage(SERVICE_ALARM_PUSH));
        } else if ( nServType == SERVICE_ALARM_INIT_PUSH ) {
            // Handled inline rather than on the handler: it only consults RefreshControlUtil for
            // RECV_PUSH with the flag true and queues nothing.
            RefreshControlUtil.shouldRefresh(
                    RefreshControlUtil.OPERATION.RECV_PUSH, true);

        } else if(nServType == SERVICE_REMOVE_DISMISSED_NOTIFICATION){
            // For a dismissal, -1 means the extra was absent. Otherwise the id is dropped from
            // YdPushUtil.notifyIds, so a late update is not reposted, and from
            // PushNotificationManager's notified set.
            int notifyId = intent.getIntExtra("delete_id", -1);
            if((notifyId != -1) && !YdPushUtil.notifyIds.isEmpty()){
                YdPushUtil.notifyIds.remove(notifyId);
            }

            if ((notifyId != -1) && PushNotificationManager.getInstance().isNotified(notifyId)) {
                PushNotificationManager.getInstance().removeNotified(notifyId);
            }
        } else if(nServType == SERVICE_CLICKED_NOTIFICATION){
            // For a click, the push is removed from the popup queue, and its launch intent, built
            // with mode 1, is started from the base context; a null intent starts nothing.
            PushData pushData = (PushData) intent.getSerializableExtra("push_data");
            PushPopupManager.getInstance().removePush(pushData);
            Intent newIntent = YdPushUtil.getLaunchIntent(getBaseContext(), pushData, 1);
            if (newIntent != null) {
                startActivity(newIntent);
            }
        } else if (nServType == UPDATE_HYBRID_APP) {
            String downloadUrl = intent.getStringExtra("download_url");
            String md5 = intent.getStringExtra("md5");
            // The handler reads msg.obj as a (download url, md5) pair, and the check runs 5000 ms
            // after this call.
            final Pair<String, String> pair = new Pair<String, String>(downloadUrl, md5);
            LogUtil2.info("HipuService", "Prepare to start hybrid update....");
            Message msg = this.serviceHandler.obtainMessage(UPDATE_HYBRID_APP, pair);
            msg.obj = pair;
            serviceHandler.sendMessageDelayed(msg, 5000);
        } else if (nServType == SERVICE_ANTI_SPAM) {
            Message msg = this.serviceHandler.obtainMessage(SERVICE_ANTI_SPAM);
            serviceHandler.sendMessage(msg);
        } else if (nServType == SERVICE_GET_HOT_NEWS_LIST) {
            Message msg = this.serviceHandler.obtainMessage(SERVICE_GET_HOT_NEWS_LIST);
            serviceHandler.sendMessage(msg);
        } else if (nServType == SERVICE_SCREEN_OFF_HOT_NEWS) {
            Message msg = this.serviceHandler.obtainMessage(SERVICE_SCREEN_OFF_HOT_NEWS);
            serviceHandler.sendMessage(msg);
        } else if (nServType == SERVICE_INSTALL_UPDATE) {
            Message msg = this.serviceHandler.obtainMessage(SERVICE_INSTALL_UPDATE);
            // The file path travels in obj; the handler installs only when the path is non-empty
            // and the file exists.
            msg.obj = intent.getStringExtra("file_path");
            serviceHandler.sendMessage(msg);
        } else if (nServType == SERVICE_INSTALL_FAILED) {
            Message msg = this.serviceHandler.obtainMessage(SERVICE_INSTALL_FAILED);
            serviceHandler.sendMessage(msg);
        } else if (nServType == SERVICE_INSTALL_APK) {
            Message msg = this.serviceHandler.obtainMessage(SERVICE_INSTALL_APK);
            msg.obj = intent.getStringExtra("file_path");
            serviceHandler.sendMessage(msg);
        } else if (nServType == SERVICE_INSTALL_APK_FAILED) {
            Message msg = this.serviceHandler.obtainMessage(SERVICE_INSTALL_APK_FAILED);
            serviceHandler.sendMessage(msg);
        }


        // With START_NOT_STICKY the system does not recreate the service after killing it until a
        // new start intent arrives.
        return Service.START_NOT_STICKY;
    }

    /**
     * Class used for the client Binder.
     */
    public class LocalBinder extends Binder {

    }

    /**
     * Runs every queued request on the service's HandlerThread. Codes are either public SERVICE_*
     * values reused directly or the internal 1002 to 1006 codes; an unknown code is ignored.
     */
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        // Internal message codes: 1002 push, 1003 clear, 1004 init account, 1005 init push, 1006 send log
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == UPDATE_SPLASH_SCREEN_IMAGE){
                SplashScreenManager.downloadSplashImages();
            } else if (msg.what == SERVICE_ALARM_PUSH){
                fetchPushList();
            } else if (msg.what == UPDATE_HYBRID_APP) {
                Pair<String, String> updatePath = (Pair<String, String>)msg.obj;
                WebAppManager.getInstance().checkUpdateFile(updatePath.first, updatePath.second);
            } else if (msg.what == SERVICE_ANTI_SPAM) {
                // Builds and sends statistics event 1803 from device identifiers, several of them
                // passed through PhoneInfoHelper.xor. setDeviceInfo is called twice, first with
                // the serial number and then with the transformed operator key.
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1803);
                builder.setDeviceId(DeviceUtils.encodeDeviceId(AppConfig.getInstance().getDeviceToken()));
                builder.setDeviceInfo(DeviceUtils.getSerialNumber());
                builder.setSubscriberId(DeviceUtils.getSubscriberId());
                builder.setAndroidId(PhoneInfoHelper.xor(DeviceUtils.getAndroidId()));
                builder.setLanguage(PhoneInfoHelper.xor(DeviceInfoUtil2.getLanguageTag()));
                builder.setModel(PhoneInfoHelper.xor(DeviceInfoUtil2.getBuildModel()));
                builder.setDeviceInfo(PhoneInfoHelper.xor(DeviceInfoUtil2.getOperatorKey()));
                builder.setAppVersion(AppConfig.getInstance().getAppVersion());
                builder.send();
            } else if (msg.what == SERVICE_GET_HOT_NEWS_LIST) {
                // Count 6 selects long-stay display and count 7 screen-on display; passing false
                // lets pushNextItem fetch from the server when nothing is queued.
                pushNextItem(false, 6);
            } else if (msg.what == SERVICE_SCREEN_OFF_HOT_NEWS) {
                pushNextItem(false, 7);
            } else if (msg.what == 1002) {

                Object[] objects = (Object[]) msg.obj;
                PushData pushData = null;
                Object message = null;
                // A missing or wrongly typed first element leaves pushData null, and the message
                // is ignored.
                if (objects.length > 0 && objects[0] instanceof PushData) {
                    pushData = (PushData) objects[0];
                    if (objects.length > 1) {
                        message = objects[1];
                    }
                }
                int pushType = msg.arg2;
                if (pushData == null) {
                    return;
                }
                LogUtils3.info("HipuService", "** receive push message");
                LogUtils3.info("HipuService", "push type:" + pushData.rtype);
                // The extra is wrapped in an array even when it is null; showPushNotification
                // checks objects[0], so a null extra falls back to the notification built without
                // extras.
                if (YdPushUtil.isSupportedPushType(pushData.rtype)) {
                    showPushNotification(pushData, pushType, new Object[]{message});
                }

                // A "ping" push also reports its rid back to the server, whether or not a
                // notification was shown.
                if ("ping".equals(pushData.rtype)
                        && !TextUtils.isEmpty(pushData.rid)) {
                    new PushPingBackTask(pushData.rid).dispatch();
                }
            } else if (msg.what == 1003) {
                clearCaches();
            } else if (msg.what == 1004) {
                boolean createNow = false;
                if (msg.arg1 == 1)
                    createNow = true;
                loginOnBoot(createNow);
            } else if (msg.what == 1005) {
                PushHelper.getInstance().onSettingsChanged();
            } else if (msg.what == 1006) {
                HipuApplication.getInstance().onSessionStart();
            } else if(msg.what == SERVICE_INSTALL_FAILED){
                // On install failure, a new ClientUpdateManager bound to the current context
                // retries the update download.
                new ClientUpdateManager(ContextHolder4.getCurrentContext(), null, false, false).downloadIfReady(true);
            } else if (msg.what == SERVICE_INSTALL_APK_FAILED) {
                LocalAppInstallManager.getInstance().resumeInstall();
            } else if (msg.what == SERVICE_INSTALL_UPDATE || msg.what == SERVICE_INSTALL_APK) {
                String filePath = (String) msg.obj;
                if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                    ApkInstaller2.install(filePath, HipuService.this.getApplicationContext(), true);
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Prunes entries older than seven days (604,800,000 ms), then writes the map. Iteration runs
     * over a HashSet copy of the keys so writes from other threads don't disturb it, and
     * remove(key, time) removes only an entry whose time is unchanged. Example: an entry stamped 8
     * days ago is removed, while one stamped 2 days ago is kept.
     */
    public final void savePushHistory() {
        long current = System.currentTimeMillis();
        try {
            Iterator<String> itr = new HashSet<String>(pushHistory.keySet()).iterator();
            Map<String, Long> keep = new HashMap<String, Long>();
            while (itr.hasNext()) {
                String key = itr.next();
                long time = pushHistory.get(key);
                // keep entries younger than 7 days
                if (current - time < 604800000L) {
                    keep.put(key, time);
                } else {
                    pushHistory.remove(key, time);
                }
            }
            pushHistory.putAll(keep);

            // If a ConcurrentModificationException is thrown, the whole save is abandoned and the
            // file keeps its last written contents.
            HistoryStorage
                    .writeObject(pushHistory, getPushHistoryFilePath());
        } catch (ConcurrentModificationException e) {
            // just ignore
        }
    }

    public final void fetchPushList() {
        // The result arrives in taskListener's ClientPullPoolRequest branch.
        ClientPullPoolRequest newsPoolRequest = new ClientPullPoolRequest(taskListener);
        newsPoolRequest.dispatch();
    }

    public final void fetchHotNews(int count) {
        FallbackNewsListRequest fallbackRequest = new FallbackNewsListRequest(taskListener);
        // Requests the card window from 0 to 10. The fields value carries its own "&fields="
        // separators, so all seven field names travel in one parameter. count is stored on the
        // request so taskListener can choose the template and push type when it returns.
        String cstart = "0", cend = "10";
        fallbackRequest.addParam("cstart", cstart);
        fallbackRequest.addParam("cend", cend);
        fallbackRequest.addParam("fields", "docid" + "&fields=date" + "&fields=title"
                + "&fields=url" + "&fields=image" + "&fields=source"
                + "&fields=comment_count");
        fallbackRequest.count = count;
        fallbackRequest.dispatch();
        LogUtil2.info("HipuService", "handleGetHotNews");
    }

    /**
     * While push is disabled in settings, nothing happens, not even a fetch. Otherwise it shows
     * the head of pendingPushes, or, when the queue is empty and notFetchServer is false, fetches
     * hot news; that fetch's callback refills the queue and calls back here with notFetchServer
     * true.
     */
    public final void pushNextItem(boolean notFetchServer, int count) {
        if (!PushHelper.getInstance().getPushEnabled()) {
            return;
        }
        if (!pendingPushes.isEmpty()) {
            PushData pushData = pendingPushes.remove(0);
            // Screen-on items (count 7) are shown without sound.
            if(pushData != null && count == 7){
                pushData.hasSound = false;
            }

            LogUtil2.info("HipuService", "picked from local, cache items left:" + pendingPushes.size());

            showPushNotification(pushData, count);
            // Stored after the show attempt whatever its outcome, so the same doc is rejected by
            // isLastPushDocid on the next call.
            PreferenceStore.putString("lastPushDocid", pushData.rid);

        } else if (!notFetchServer) {
            fetchHotNews(count);
            LogUtil2.info("HipuService", "try to fetch from server");
        } else {
            LogUtil2.info("HipuService", "no more top news");
        }
    }

    /**
     * Three checks run in order, and each one returns without showing anything: an empty title,
     * the same doc as the last push, and a notify id already in pushHistory.
     */
    public final void showPushNotification(PushData pushData, int pushType, Object... objects) {
        if (pushData == null || TextUtils.isEmpty(pushData.title)) {
            return;
        }

        if (isLastPushDocid(pushData)) {
            return;
        }

        int notifyId = YdPushUtil.getNotifyId(pushData);

        // notifyIdOrig is the plain hash of rid, passed to recordPushShown together with notifyId;
        // it stays 0 when rid is empty.
        int notifyIdOrig = 0;
        if (!TextUtils.isEmpty(pushData.rid)) {
            notifyIdOrig = pushData.rid.hashCode();
        }

        LogUtil2.info("HipuService", "showing notification notifyId = " + notifyId + "  isInPushHistory = " + isInPushHistory(notifyId));

        if (isInPushHistory(notifyId)) {
            return;
        }

        // Registers the update listener so later rebuilds of this notification go through the
        // fixed-slot routing.
        YdPushUtil.setNotifyListener(notificationUpdateListener);
        Notification notification;

        // Extras are forwarded only when the first one is non-null; otherwise an empty array is
        // passed.
        if (objects != null && objects.length > 0 && objects[0] != null) {
            notification = YdPushUtil.createPushNotification(this.getBaseContext(), pushData, pushData.desc, objects);
        } else {
            notification = YdPushUtil.createPushNotification(this.getBaseContext(), pushData, pushData.desc, new Object[0]);
        }


        if (notification == null) {
            return;
        }

        // 再次检查 避免push被重复统计
        if (isInPushHistory(notifyId)) {
            return;
        }

        // pushType maps to a source label used for logging. Types 6 and 7 also remember notifyId
        // so notificationUpdateListener can find their fixed slot later. Types not listed leave
        // source null, which skips every report below.
        String source = null;
        if (pushType == 1) {
            source = "Umeng";
        } else if (pushType == 2) {
            source = "Xiaomi";
        } else if (pushType == 3) {
            source = "client-pull";
        } else if (pushType == 6) {
            source = "long-stay-notification";
            longStayNotificationId = notifyId;
        } else if (pushType == 7) {
            source = "screen-on-notification";
            screenOnNotificationId = notifyId;
        } else if (pushType == 8) {
            source = "Huawei";
        } else if (pushType == 9) {
            source = "Oppo";
        } else if (pushType == 10) {
            source = "GeTui";
        }else if (pushType == 10) {
            source = "Mobtech";
        }

        // Event 3027 is logged only for external push sources. Long-stay shows are not reported at
        // all, and screen-on shows go out as a separate analytics event.
        if (source != null && !"long-stay-notification".equalsIgnoreCase(source)
                && !"screen-on-notification".equalsIgnoreCase(source)) {
            ContentValues cv = new ContentValues();
            cv.put("source", source);
            LogReporter.logPushMetaEvent(3027,
                    pushData.meta, DateUtils.getCurrentDateString(), cv);
        } else if ("screen-on-notification".equalsIgnoreCase(source)) {
            AnalyticsReporter.reportEvent((Context) null, "Screen_On_Push_Show");
        }

        LogUtil2.verbose("Push", "notify id when notify" + notifyId);

        // Example: pushType 6 posts under 8759 and pushType 7 under 26214; every other type posts
        // under its own notifyId.
        int currentNotifyId = notifyId;
        if (pushType == 6) {
            currentNotifyId = TOP_NEWS_NOTIFICATION_ID;
        } else if (pushType == 7) {
            currentNotifyId = SCREEN_ON_NEWS_NOTIFICATION_ID;
        }

        try {
            // An exception from the notification manager is printed and processing continues, so
            // the push is still recorded below.
            notificationManager.notify(currentNotifyId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The push is recorded in history after the notify attempt, even if that attempt threw.
        recordPushShown(notifyId, notifyIdOrig);

        // Items in the fixed slots are not queued for the popup.
        if (currentNotifyId != TOP_NEWS_NOTIFICATION_ID && currentNotifyId != SCREEN_ON_NEWS_NOTIFICATION_ID) {
            PushPopupManager.getInstance().enqueuePush(pushData);
        }
        // Each shown news push triggers a top-news fetch; its callback caches the first card's
        // content and then stops the service.
        if ("news".equals(pushData.rtype)) {
            fetchTopNews();
        }

        // Large-picture and custom-image templates go to the top-news cache, which has no expiry.
        // All other pushes go to the last-push cache, which keeps only "news" items and stamps
        // last_push_time.
        if (YdPushUtil.isLargePicTemplate(pushData.template)
                || YdPushUtil.isCusImageTemplate(pushData.template)) {
            saveLastTopNewsData(pushData);
        } else {
            saveLastPushData(pushData);
        }


    }

    public final void loadPushHistory() {
        Object stored = HistoryStorage.readObject(getPushHistoryFilePath());
        // Only a stored ConcurrentHashMap is accepted, the same type as the pushHistory that
        // recordPushShown and savePushHistory write. Entries whose key is not a String or whose
        // value is not a Long are skipped, and any other stored result leaves the in-memory
        // history untouched.
        if (stored instanceof ConcurrentHashMap) {
            @SuppressWarnings("rawtypes")
            Iterator iterator = ((Map) stored).entrySet().iterator();

            pushHistory.clear();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if ((entry.getKey() instanceof String)
                        && (entry.getValue() instanceof Long)) {
                    pushHistory.put((String) entry.getKey(),
                            (Long) entry.getValue());
                }
            }
        }
    }

    public final boolean isInPushHistory(int id) {
        // Keys are decimal strings, so notify id -42 is looked up as "-42".
        return pushHistory.containsKey(Integer.toString(id));
    }

    public static boolean isLastPushDocid(PushData pushData) {
        // Compares rid with the stored lastPushDocid; under TextUtils.equals two null values count
        // as equal.
        String lastPushDocId = PreferenceStore.getString("lastPushDocid");
        return TextUtils.equals(pushData.rid, lastPushDocId);
    }

    public static void saveLastPushData(PushData pushData) {
        if (pushData == null) {
            return;
        }

        // Non-news types are ignored. The file write is paired with last_push_time, so
        // readLastPushData's 8-hour window starts from this moment.
        String type = pushData.rtype;
        if ("news".equals(type)) {
            // news type
            HistoryStorage.writeObject(pushData, getLastPushCacheFilePath());
            PreferenceStore.putLong("last_push_time", System.currentTimeMillis());
        }
    }

    public static void saveLastTopNewsData(PushData pushData) {
        if (pushData == null) {
            return;
        }

        // No rtype filter and no timestamp, unlike saveLastPushData.
        HistoryStorage.writeObject(pushData, getLastTopNewsCacheFilePath());
    }

    public final void clearCaches(){
        // The image-cache clear always runs and is then marked as run. The hybrid request cache is
        // cleared only when RefreshControlUtil says its interval has passed, deleting web view
        // cache entries older than now minus that interval.
        FileCacheUtil.clearExpiredCache(4);
        RefreshControlUtil
                .markOperationRun(RefreshControlUtil.OPERATION.CLEAR_IMAGE_CACHE);

        if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.CLEAR_HYBRID_REQUEST_CACHE, false)) {
            HipuDBUtil.deleteExpiredWebViewCache(System.currentTimeMillis() - RefreshControlUtil.OPERATION.CLEAR_HYBRID_REQUEST_CACHE.interval);
            RefreshControlUtil
                    .markOperationRun(RefreshControlUtil.OPERATION.CLEAR_HYBRID_REQUEST_CACHE);
        }
        // Stops the service once both clears are done.
        stopSelf();
    }

    public final void loginOnBoot(final boolean createNow) {
        // Creates a guest account when none is verified. Unless createNow is set, the first call
        // records app_first_boot, and nothing happens until 72 hours (259,200,000 ms) after it.
        // Example: a first boot 10 hours ago returns early, while one 80 hours ago goes on to log
        // in.
        UserDataStore userDataStore = UserDataStore.getInstance();
        // A verified account stops the service at once; the other early returns leave it running.
        if (userDataStore.isAccountVerified() != false) {
            stopSelf();
            return;
        }

        if (!createNow) {
            long firstBoot = ContextHolder4.getPreferences("hipu").getLong("app_first_boot", 0L);

            if (firstBoot < 1L) {
                SharedPreferences.Editor editor = ContextHolder4.getPreferences("hipu").edit();
                firstBoot = System.currentTimeMillis();
                editor.putLong("app_first_boot", firstBoot);
                editor.apply();
            }

            if ((System.currentTimeMillis() - firstBoot) < (1000 * 60 * 60 * 72)) {
                // Do account init if app exists for more than 3 days
                // time is measured in milliseconds
                return;
            }
        }
        // Blocks a second login while one is outstanding; the flag is cleared only in
        // onLoginComplete.
        if (loginInProgress) {
            return;
        }
        if (!PushNewsConfig.isNetworkAvailable()) {
            return;
        }
        loginInProgress = true;

        GuestLoginHelper guestLoginHelper = new GuestLoginHelper(null);
        // Both success and failure are broadcast locally as ACTION_CREATE_ACCOUNT with a boolean
        // "success" extra.
        guestLoginHelper.setListener(new LoginCallback2() {
            @Override
            public void onLoginFail(int statusCode, String message) {
                Intent intent = new Intent(ACTION_CREATE_ACCOUNT);
                intent.putExtra("success", false);
                LocalBroadcastManager.getInstance(getApplicationContext()).
                        sendBroadcast(intent);
            }

            @Override
            public void onLoginSuccess(AccountCookie cookie) {
                Intent intent = new Intent(ACTION_CREATE_ACCOUNT);
                intent.putExtra("success", true);
                LocalBroadcastManager.getInstance(getApplicationContext()).
                        sendBroadcast(intent);
            }

            @Override
            public void onLoginComplete() {
                loginInProgress = false;

            }
        });

        guestLoginHelper.loginGuest();
    }

    /**
     * Stores the shown notification id with the current time and persists the push history.
     */
    public final void recordPushShown(int notifyId, int notifyIdOrig)
    {
        // Writing the file on every call keeps it current between the pruning saves made in
        // onDestroy.
        pushHistory.remove(notifyIdOrig);
        pushHistory.put(Integer.toString(notifyId), System.currentTimeMillis());

        HistoryStorage.writeObject(pushHistory, getPushHistoryFilePath());
    }

    /**
     * Loads the top news card so its content can be cached.
     */
    public final void fetchTopNews() {
        // The result is handled by taskListener's NewsCardTask branch, which ends by stopping the
        // service.
        NewsCardTask newsTask = new NewsCardTask(taskListener);
        newsTask.prepareRequest();
        newsTask.dispatch();
    }
}
