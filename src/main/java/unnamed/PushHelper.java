/*
 * Holds the app's push settings in one eagerly created singleton and drives vendor push
 * registration. loadPushSettings fills the flags from stored preferences. switchPush dispatches
 * vendor token tasks through applyPushSwitch, then enables or disables the Umeng delegate and
 * PushManager2 and logs the choice. syncPushSettings hands initSystemPush and a statistics report
 * to ThreadUtil; initSystemPush enables the vendor channel that PushManager2 names. restoreTopics
 * and bindXiaomiPushToken feed topic lists into setTags, and runVendorTask dispatches a vendor's
 * token task only when that vendor's flag is on.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.RefreshControlUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PushHelper {
    /**
     * Captured once, when the static instance below is created during class initialization. It
     * holds whatever ContextHolder4 returns at that moment, and as a final field it never changes.
     */
    public final Context context = ContextHolder4.getCurrentContext();
    public static final PushHelper instance = new PushHelper();
    /**
     * Until loadPushSettings runs, the push, popup and sound flags start true and pendingSync
     * starts false.
     */
    public boolean pushEnabled = true;
    public boolean notificationEnabled = true;
    public boolean soundEnabled = true;
    public boolean pendingSync;

    /**
     * Vendor flags start false, change only through their setters, and gate runVendorTask.
     */
    public boolean xiaomiEnabled;
    public boolean oppoEnabled;
    public boolean vivoEnabled;
    public boolean huaweiEnabled;

    public void setXiaomiEnabled(boolean xiaomiEnabled) {
        this.xiaomiEnabled = xiaomiEnabled;
    }

    public void setOppoEnabled(boolean oppoEnabled) {
        this.oppoEnabled = oppoEnabled;
    }

    public boolean getPushEnabled() {
        return pushEnabled;
    }

    public boolean getNotificationEnabled() {
        return notificationEnabled;
    }

    public boolean getSoundEnabled() {
        return soundEnabled;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setPendingSync(boolean pendingSync) {
        this.pendingSync = pendingSync;
    }

    public void setVivoEnabled(boolean vivoEnabled) {
        this.vivoEnabled = vivoEnabled;
    }

    public static PushHelper getInstance() {
        return instance;
    }

    public void setPushEnabled(boolean enabled) {
        this.pushEnabled = enabled;
    }

    /**
     * Turns push back on and sound off; the notification and vendor flags are left as they are.
     */
    public void resetPushState() {
        setPushEnabled(true);
        setSoundEnabled(false);
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    /**
     * Order: vendor tasks first, then the Umeng delegate and PushManager2 switch, then event 3094
     * and the analytics pair with "on" as "true" or "false". The pushEnabled field is not changed
     * here.
     */
    public void switchPush(boolean enable) {
        PushHelper.getInstance().applyPushSwitch(enable);
        if (enable) {
            PushHelper.getInstance().resumePushService();
        } else {
            PushHelper.getInstance().pausePushService();
        }
        ContentValues map = new ContentValues();
        map.put("on", enable ? "true" : "false");
        LogReporter.logValuesEvent(3094, map);
        AnalyticsReporter.reportEventWithPair(context, "enablePush", "on", enable ? "true" : "false");
    }

    public void pausePushService() {
        // Umeng is disabled before the try, so it stays disabled even if unregister throws; that
        // exception is printed and swallowed.
        UmengPushDelegate.getInstance(context).disablePush();
        try {
            LogUtils3.info("PushHelper", "pausePushService:disconnectPush");
            PushManager2.getInstance().unregister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumePushService() {
        UmengPushDelegate.getInstance(context).enablePush();
        LogUtils3.info("PushHelper", "resumePushService:connectPush");
        // Unlike pausePushService, a failure in register is not caught and reaches the caller.
        PushManager2.getInstance().register();
    }

    public void restartPush() {
        // stopPushService asks PushManager2 for useXiaomiPush, then syncPushSettings re-enables
        // the vendor channel and reports.
        stopPushService();
        syncPushSettings();
    }

    public void stopPushService() {
        PushManager2.getInstance().useXiaomiPush();
    }

    public void loadPushSettings() {
        // UserPreferences supplies the push and popup flags; soundEnabled reads mute_push_sound
        // and falls back to false when it is missing.
        pushEnabled = UserPreferences.getInstance().isEnablePush();
        notificationEnabled = UserPreferences.getInstance().isEnablePopup();
        soundEnabled = PreferenceStore.getBoolean("mute_push_sound", Boolean.valueOf(false));
    }

    public void initUmengPush() {
        // Setup runs through ThreadUtil 200 ms after this call and reads ContextHolder4's current
        // context afresh rather than the captured field.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                UmengPushDelegate.getInstance(ContextHolder4.getCurrentContext()).initAccs();
                UMConfigure.preInit(ContextHolder4.getCurrentContext(), "YOUR_UMENG_APPKEY", ChannelUtils.getMetaChannel());
                // initAccs and preInit run in any process, but the PushAgent is configured and
                // registered only when UMUtils reports that this is not the main process.
                if (!UMUtils.isMainProgress(ContextHolder4.getCurrentContext())) {
                    PushAgent mPushAgent = PushAgent.getInstance(ContextHolder4.getCurrentContext());
                    mPushAgent.onAppStart();
                    mPushAgent.setMessageHandler(new PushMessageHandler(ContextHolder4.getCurrentContext().getMainLooper()));
                    mPushAgent.setNotificationClickHandler(new UmengPushClickHandler());
                    mPushAgent.setDisplayNotificationNumber(0);
                    mPushAgent.setNotificationPlaySound(0);
                    // Umeng's no-disturb window runs from 23:00 to 07:00.
                    mPushAgent.setNoDisturbMode(23, 0, 7, 0);
                    mPushAgent.setNotificaitonOnForeground(true);
                    mPushAgent.register(new UmengPushRegistrar());
                    LogUtils3.verbose("PushHelper", "UmengPushDelegate:init()");
                }
            }
        }, 200L);
    }

    public void syncPushSettings() {
        if (AppSettings.getInstance().isReady()) {
            onSettingsReady();
        }
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                initSystemPush();
                onSettingsChanged();
                // Global status is ON only when system notifications are allowed and pushEnabled
                // is true; with notifications allowed but push off, the report reads notification
                // ON, global OFF.
                boolean globalPush = (YdPushUtil.areNotificationsEnabled2() && PushHelper.getInstance().getPushEnabled());
                String pushStatus = globalPush ? "ON" : "OFF";
                String notificationStatus = YdPushUtil.areNotificationsEnabled2() ? "ON" : "OFF";
                ContentValues values = new ContentValues();
                values.put("notification_status", notificationStatus);
                // MIUI devices report "MIUI" plus the MIUI version; other devices report the ROM
                // name followed by the ROM version.
                String thirdOs = DeviceInfo.getInstance().isMiui() ? ("MIUI" + DeviceInfo.getInstance().getMiuiVersion()) : (DeviceInfo.getInstance().getRomName() + DeviceInfo.getInstance().getRomVersion());
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(88);
                builder.addParam("notification_status", notificationStatus);
                builder.addParam("global_push_status", pushStatus);
                builder.addParam("ThirdOsVersion", thirdOs);
                // The lockscreen status reflects whether the app may draw overlays.
                builder.addParam("system_lockscreen_status", PermissionHelper.canDrawOverlays(getContext()) ? "ON" : "OFF");
                builder.send();
            }
        });
        // This flush runs on the calling thread after the task is handed to ThreadUtil;
        // initSystemPush flushes again when it finishes.
        AppSettings.getInstance().flush();
    }

    private Context getContext() {
        return context;
    }

    @WorkerThread
    public synchronized void initSystemPush() {
        LogUtils3.info("PushHelper", "initSystemPush");
        String pushName = PushManager2.getInstance().getPushName();
        if (TextUtils.isEmpty(pushName)) {
            return;
        }
        LogUtils3.info("PushHelper", "initSystemPush:type" + pushName);
        YdPushUtil.reportVendorEnabled(pushName);
        // Xiaomi restores stored topics, and restoreTopics enables push itself. Huawei and OPPO
        // first fetch their plugin context when the plugin is installed but its dex is not yet
        // extracted, then enable push. vivo only enables push, and other names are just reported
        // and flushed.
        switch (pushName) {
            case "xiaomiPush":
                restoreTopics();
                break;
            case "huaweiPush":
                if (RePlugin.isPluginInstalled("huaweiplug") && !RePlugin.isPluginDexExtracted("huaweiplug")) {
                    RePlugin.fetchContext("huaweiplug");
                }
                PushManager2.getInstance().enablePush();
                break;
            case "oppoPush":
                if (RePlugin.isPluginInstalled("oppoplug") && !RePlugin.isPluginDexExtracted("oppoplug")) {
                    RePlugin.fetchContext("oppoplug");
                }
                PushManager2.getInstance().enablePush();
                break;
            case "vivoPush":
                PushManager2.getInstance().enablePush();
                break;
            default:
                break;
        }
        AppSettings.getInstance().flush();
    }

    public static void restoreTopics() {
        PushManager2.getInstance().enablePush();
        // push_topic_list holds JSON such as {"topics":["a","b"]}, which becomes {"a","b"} for
        // setTags. A missing string or array leaves tags untouched, and malformed JSON is printed
        // and ignored after push has already been enabled.
        final String json = PreferenceStore.getString("push_topic_list");
        if (json != null) {
            try {
                JSONObject junior = new JSONObject(json);
                JSONArray topics = junior.optJSONArray("topics");
                if (topics != null) {
                    String[] topicArray = new String[topics.length()];
                    for (int i = 0; i < topics.length(); i++) {
                        // Each index takes optString's text for that entry, so the Java array
                        // matches the JSON array's length.
                        topicArray[i] = topics.optString(i);
                    }
                    pushTopics(topicArray);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    public final void onSettingsReady() {
    }

    public void onSettingsChanged() {
    }

    public static void subscribeTopics(String[] topics) {
        pushTopics(topics);
    }

    public static void pushTopics(String[] topicArray) {
        // Null or empty arrays are dropped, so setTags never receives zero tags.
        if (topicArray != null && topicArray.length >= 1) {
            PushManager2.getInstance().setTags(topicArray);
        }
    }

    public void runVendorTask() {
        // While pendingSync is set, the Umeng token task is dispatched first, even when no vendor
        // is named; pendingSync is not cleared here.
        if (pendingSync) {
            UmengPushTokenTask task = new UmengPushTokenTask(null);
            task.dispatch();
        }
        PushTask task;
        String pushName = PushManager2.getInstance().getPushName();
        if (TextUtils.isEmpty(pushName)) {
            return;
        }
        // A vendor's token task is created only if its flag is on; unknown names and disabled
        // flags leave task null and nothing more is sent.
        switch (pushName) {
            case "xiaomiPush":
                task = xiaomiEnabled ? new XiaomiPushBindRequest(null) : null;
                break;
            case "oppoPush":
                task = oppoEnabled ? new OppoPushTokenBinding(null) : null;
                break;
            case "vivoPush":
                task = vivoEnabled ? new VivoPushBindRequest(null) : null;
                break;
            case "huaweiPush":
                task = huaweiEnabled ? new HuaweiPushTask(null) : null;
                break;
            default:
                task = null;
                break;
        }
        if (task != null) {
            task.dispatch();
        }
    }

    public void setHuaweiEnabled(boolean huaweiEnabled) {
        this.huaweiEnabled = huaweiEnabled;
    }

    public void bindXiaomiPushToken() {
        String xiaomiPushName = PushManager2.getInstance().getPushName();
        if (!TextUtils.equals("xiaomiPush", xiaomiPushName)) {
            return;
        }
        new XiaomiPushBindRequest(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                // Topics are subscribed only when both the task result and its API result report
                // success.
                if (task instanceof XiaomiPushBindRequest) {
                    XiaomiPushBindRequest request = (XiaomiPushBindRequest) task;
                    if (request.getResult().isSuccess() && request.getApiResult().isSuccess()) {
                        subscribeTopics(request.getTopics());
                    }
                }
            }
        }).dispatch();
        // The operation is marked as run right after dispatch, without waiting for the callback's
        // result.
        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.BIND_XIAOMI_PUSH_TOKEN);
    }

    public void subscribeTopic(String topic) {
        PushManager2.getInstance().setAlias(topic);
    }

    public void setTagState(String name, boolean val) {
        // Tag flags live in AppSettings, not in this object.
        AppSettings.getInstance().setTag(name, val);
    }

    public boolean hasTag(String name) {
        return AppSettings.getInstance().hasTag(name);
    }

    /**
     * Disabling sends the Umeng token task, plus the Huawei task when the vendor is huaweiPush on
     * a Huawei or Honor device (brand compared ignoring case). The Xiaomi, OPPO and vivo tasks are
     * sent for a matching vendor name both when enabling and when disabling.
     */
    public void applyPushSwitch(boolean enabled) {
        if (!enabled) {
            UmengPushTokenTask task = new UmengPushTokenTask(null);
            task.dispatch();
            if (TextUtils.equals("huaweiPush", PushManager2.getInstance().getPushName()) && ("huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND))) {
                HuaweiPushTask huaweiPushTask = new HuaweiPushTask(null);
                huaweiPushTask.dispatch();
            }
        }
        if (TextUtils.equals("xiaomiPush", PushManager2.getInstance().getPushName())) {
            XiaomiPushBindRequest xiaomiTask = new XiaomiPushBindRequest(null);
            xiaomiTask.dispatch();
        }
        if (TextUtils.equals("oppoPush", PushManager2.getInstance().getPushName())) {
            OppoPushTokenBinding oppoTask = new OppoPushTokenBinding(null);
            oppoTask.dispatch();
        }
        if (TextUtils.equals("vivoPush", PushManager2.getInstance().getPushName())) {
            VivoPushBindRequest vivoTask = new VivoPushBindRequest(null);
            vivoTask.dispatch();
        }
    }
}
