package com.nearme.mcs.util;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.entity.AlarmEventEntity;
import com.nearme.mcs.entity.AppInfoEntity;
import com.nearme.mcs.entity.DisplayPeriodEntity;
import com.nearme.mcs.entity.ExpLogEntity;
import com.nearme.mcs.entity.HolidayEntity;
import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.entity.StatisticsEntity;
import com.nearme.mcs.proto.MCSProto$Transfer$Holiday;
import com.nearme.mcs.service.MCSService;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Static helpers of the MCS push SDK: alarms and their pending intents (which start
 * {@link MCSService} with an op type and a request code), network state, host-app election over
 * the shared registry files, DES coding of stored package names and rules, and the bookkeeping of
 * message statuses and exception logs in the SDK database.
 */
public final class McsUtils {
    public static final String TAG = "l";
    /** SDK version of this copy, reported with every request and compared between MCS apps. */
    public static final int SDK_VERSION = 103;
    /**
     * Base64 of the 8-byte DES key for the package names and rules the SDK stores. The original
     * SDK's key is not in this tree; this build uses its own, so values written by other MCS apps
     * can not be read back.
     */
    public static final String DES_KEY = "bWNzLWRlcy0=";
    /** Spread of the hash delay that keeps devices from calling the server at the same moment. */
    public static final long HASH_DELAY_SPAN = 60L * 60 * 1000;

    private static final ReentrantLock LOCK = new ReentrantLock();
    private static Context appContext;

    private McsUtils() {
    }

    public static String getTag() {
        return TAG;
    }

    public static ReentrantLock getLock() {
        return LOCK;
    }

    /** Remembers the application context for the helpers that get none (logging, errors). */
    public static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getContextPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getHostPackageName() {
        return PushConfig.getHostPkgName();
    }

    public static String getSdkVersionString() {
        return String.valueOf(SDK_VERSION);
    }

    /**
     * The MCS SDK version of {@code pkgName}: this copy's own for this app, otherwise the one its
     * row in the app-info table holds, or -1 when the app is unknown.
     */
    public static int getSdkVersionOf(Context context, String pkgName) {
        if (context != null && context.getPackageName().equals(pkgName)) {
            return SDK_VERSION;
        }
        AppInfoEntity info = context == null ? null : McsDao.queryAppInfoByPkgName(context, pkgName);
        return info != null ? info.getSdkVersion() : PushConfig.DEFAULT_HOST_SDK_VERSION;
    }

    /** The SDK version last written to the shared common config (PushConfig.setSdkVersionCode). */
    public static int getStoredVersionCode() {
        String json = PushConfig.readConfig(McsConstants.COMMON_FILE_PATH);
        if (UrlUtils.isEmpty(json)) {
            return PushConfig.DEFAULT_HOST_SDK_VERSION;
        }
        return PushConfig.getIntValue(PushConfig.toJsonObject(json), PushConfig.KEY_SDK_VERSION_CODE,
                PushConfig.DEFAULT_HOST_SDK_VERSION);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static String formatTimestamp(long millis) {
        return formatTime(millis);
    }

    /** Today as yyyyMMdd, the key of the per-day ping counter. */
    public static String getDateStamp() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String getThreadInfo(Thread thread) {
        return thread.getName() + "(" + thread.getId() + ")";
    }

    /**
     * A delay in [0, 1 h) taken from the device id and {@code seed}, so that each device calls the
     * server at its own time and each kind of call at another.
     */
    public static long computeHashDelayMillis(Context context, int seed) {
        String deviceId = context == null ? "" : DeviceInfo.getDeviceId(context);
        long hash = Math.abs((long) (deviceId + ":" + seed).hashCode());
        return hash % HASH_DELAY_SPAN;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", the mobile subtype name (e.g. "LTE"), or "NONE" when offline. */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        String subtype = info.getSubtypeName();
        return TextUtils.isEmpty(subtype) ? info.getTypeName() : subtype;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static String desEncryptString(String plain) {
        if (TextUtils.isEmpty(plain)) {
            return plain;
        }
        try {
            return DesUtil.encrypt(plain, DES_KEY);
        } catch (Exception e) {
            recordErrorCode(McsConstants.EXP_CODE_3, e);
            McsLog.logError(TAG, "desEncryptString", e);
            return plain;
        }
    }

    public static String desDecryptString(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return encoded;
        }
        try {
            return DesUtil.decrypt(encoded, DES_KEY);
        } catch (Exception e) {
            recordErrorCode(McsConstants.EXP_CODE_4, e);
            McsLog.logError(TAG, "desDecryptString", e);
            return encoded;
        }
    }

    /* ---------- host app and registry ---------- */

    public static boolean isHostApp(Context context) {
        return context != null && context.getPackageName().equals(PushConfig.getHostPkgName());
    }

    /** Whether the shared registry switches MCS on for {@code pkgName} and that app is installed. */
    public static boolean isAppRegisteredForMcs(Context context, String pkgName) {
        if (context == null || UrlUtils.isEmpty(pkgName) || !PushConfig.isRegisterSwitchOn(pkgName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether any app in the shared registries has its MCS switch on. */
    public static boolean hasAnyRegisteredApp(Context context) {
        for (String path : new String[]{McsConstants.REGISTRY_FILE_PATH_HIDDEN, McsConstants.REGISTRY_FILE_PATH}) {
            String json = PushConfig.readConfig(path);
            JSONObject root = UrlUtils.isEmpty(json) ? null : PushConfig.toJsonObject(json);
            if (root == null) {
                continue;
            }
            Iterator<String> keys = root.keys();
            while (keys.hasNext()) {
                if (PushConfig.isRegisterSwitchOn(keys.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Makes {@code pkgName} the host of the MCS service on this device: records it (and this SDK
     * version) as host, marks its app-info row activated, and tells the other MCS apps.
     */
    public static void activateApp(Context context, String pkgName, boolean isReboot) {
        if (context == null || UrlUtils.isEmpty(pkgName)) {
            return;
        }
        PushConfig.setHostPkgName(pkgName);
        PushConfig.setHostSdkVersion(getSdkVersionOf(context, pkgName));
        AppInfoEntity info = McsDao.queryAppInfoByPkgName(context, pkgName);
        if (info == null) {
            info = new AppInfoEntity();
            info.setPkgName(pkgName);
            info.setSdkVersion(getSdkVersionOf(context, pkgName));
            try {
                android.content.pm.PackageInfo pi = context.getPackageManager().getPackageInfo(pkgName, 0);
                info.setAppVersionCode(pi.versionCode);
                info.setAppVersionName(pi.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                McsLog.logWarn(TAG, "activateApp: not installed " + pkgName);
            }
        }
        info.setHasActivated(true);
        info.setHostApp(true);
        McsDao.insertOrUpdateAppInfo(context, info);
        Intent intent = new Intent(McsConstants.ACTIVATION_BROADCAST_ACTION);
        intent.putExtra(McsConstants.REMOTE_PKG_NAME_EXTRA, pkgName);
        intent.putExtra(McsConstants.IS_REBOOT_KEY, isReboot);
        context.sendBroadcast(intent);
    }

    /** Whether this app's ":mcs" process is running. */
    public static boolean isMcsProcessActive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String name = context.getPackageName() + McsConstants.MCS_PROCESS_SUFFIX;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (name.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /** Starts this app's MCS service with no op type: it fetches strategy and messages anew. */
    public static void startMcs(Context context) {
        setAppContext(context);
        context.startService(new Intent(context, MCSService.class));
    }

    /**
     * Starts the protect service of the app that hosts MCS on this device (the registered app
     * with the highest SDK version, else this app); that service keeps its MCS service running.
     */
    public static void restartProtectService(Context context) {
        if (context == null) {
            return;
        }
        String pkgName = PushConfig.getHighestVersionPkg(context);
        if (UrlUtils.isEmpty(pkgName)) {
            pkgName = context.getPackageName();
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkgName, McsConstants.MCS_PACKAGE + McsConstants.PROTECT_SERVICE_SUFFIX));
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            recordErrorCode(McsConstants.EXP_CODE_5, e);
            McsLog.logError(TAG, "restartProtectService " + pkgName, e);
        }
    }

    /* ---------- alarms ---------- */

    /**
     * The pending intent that starts {@link MCSService} for op type {@code opType} and request
     * code {@code requestCode}; each pair gets its own intent (by its data URI).
     */
    public static PendingIntent buildAlarmPendingIntent(Context context, int opType, int requestCode) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(context, MCSService.class);
        intent.setData(Uri.parse("mcs://alarm/" + opType + "/" + requestCode));
        intent.putExtra(McsConstants.SERVICE_OP_TYPE_KEY, opType);
        intent.putExtra(McsConstants.REQ_CODE_KEY, requestCode);
        return PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void scheduleAlarm(Context context, long triggerAtMillis, PendingIntent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null && intent != null) {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent);
        }
    }

    public static void cancelPendingAlarm(Context context, PendingIntent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null && intent != null) {
            am.cancel(intent);
        }
    }

    /** Cancels the alarm of ({@code opType}, {@code requestCode}) and marks its row deleted. */
    public static void cancelAlarm(Context context, int requestCode, int opType) {
        cancelPendingAlarm(context, buildAlarmPendingIntent(context, opType, requestCode));
        McsDao.setAlarmDeletedByRequestCode(context, requestCode);
    }

    /** Stores (or updates) an alarm row; AlarmSetupTask arms the stored alarms. */
    public static void saveAlarmRecord(Context context, int requestCode, long setTime, long start, long expire,
                                       int opType) {
        AlarmEventEntity alarm = new AlarmEventEntity();
        alarm.setReqCode(requestCode);
        alarm.setSetTime(setTime);
        alarm.setExecTime(start);
        alarm.setDeadline(expire);
        alarm.setOpType(opType);
        McsDao.insertAlarmEvent(context, alarm);
    }

    /** Has the MCS service dispatch the stored message with {@code requestCode} (op type 3). */
    public static void sendOpType2Request(Context context, int requestCode) {
        Intent intent = new Intent(context, MCSService.class);
        intent.putExtra(McsConstants.SERVICE_OP_TYPE_KEY, McsConstants.OP_CODE_3);
        intent.putExtra(McsConstants.REQ_CODE_KEY, requestCode);
        context.startService(intent);
    }

    /* ---------- display periods ---------- */

    /** Whether the current time of day lies in one of the message's display periods. */
    public static boolean isInDisplayPeriods(List displayPeriods) {
        if (displayPeriods == null || displayPeriods.isEmpty()) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (Object item : displayPeriods) {
            DisplayPeriodEntity period = (DisplayPeriodEntity) item;
            int start = period.getStartHour() * 60 + period.getStartMin();
            int end = period.getEndHour() * 60 + period.getEndMin();
            if (start <= end ? (minute >= start && minute < end) : (minute >= start || minute < end)) {
                return true;
            }
        }
        return false;
    }

    /** Sets the message's alarm to the start of its next display period. */
    public static void scheduleNextDisplayPeriod(Context context, MessageEntity message) {
        List periods = message.getDisplayPeriods();
        if (periods == null || periods.isEmpty()) {
            return;
        }
        Calendar now = Calendar.getInstance();
        long best = Long.MAX_VALUE;
        for (Object item : periods) {
            DisplayPeriodEntity period = (DisplayPeriodEntity) item;
            Calendar start = (Calendar) now.clone();
            start.set(Calendar.HOUR_OF_DAY, period.getStartHour());
            start.set(Calendar.MINUTE, period.getStartMin());
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            if (!start.after(now)) {
                start.add(Calendar.DAY_OF_MONTH, 1);
            }
            best = Math.min(best, start.getTimeInMillis() - now.getTimeInMillis());
        }
        message.setStart(best);
        com.nearme.mcs.alarm.PullAlarmScheduler.getInstance().scheduleMessage(context, message);
    }

    /** Turns the holidays of a strategy response into rows for the holiday table. */
    public static List<HolidayEntity> convertHolidays(Context context, List<Object> holidays) {
        List<HolidayEntity> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Object item : holidays) {
            if (!(item instanceof MCSProto$Transfer$Holiday)) {
                continue;
            }
            MCSProto$Transfer$Holiday holiday = (MCSProto$Transfer$Holiday) item;
            HolidayEntity entity = new HolidayEntity();
            String date = holiday.getDate();
            entity.setDate(date);
            entity.setDeadline(holiday.getDeadline());
            entity.setSetTime(now);
            entity.setLocalId(UrlUtils.isNumeric(date) && date.length() <= 9
                    ? Integer.parseInt(date) : (date == null ? 0 : date.hashCode() & 0x7fffffff));
            result.add(entity);
        }
        return result;
    }

    /* ---------- statuses and exception logs ---------- */

    /** Records that the message {@code globalId} reached {@code status} (MsgStatus 0-8). */
    public static void recordMessageStatus(Context context, String globalId, int status) {
        if (context == null || UrlUtils.isEmpty(globalId)) {
            return;
        }
        StatisticsEntity entity = new StatisticsEntity(globalId, status);
        if (!McsDao.isStatisticsEntityExists(context, entity)) {
            McsDao.insertStatisticsEntity(context, entity);
        }
    }

    /** Counts an exception by its SDK error code in the exception log. */
    public static void recordErrorCode(int code, Exception e) {
        if (appContext != null && e != null) {
            insertOrUpdateExpLog(appContext, code, e.toString(), stackTrace(e));
        }
    }

    /** Counts an uncaught exception of the SDK in the exception log. */
    public static void recordRuntimeException(Context context, Throwable throwable) {
        insertOrUpdateExpLog(context, McsConstants.EXP_CODE_1, throwable.toString(), stackTrace(throwable));
    }

    /** Adds one to the count of (expId, description), or stores it with count 1. */
    public static void insertOrUpdateExpLog(Context context, int expId, String description, String body) {
        if (context == null) {
            return;
        }
        ExpLogEntity entity = McsDao.queryExpLogByIdAndDes(context, expId, description);
        if (entity != null) {
            entity.setExpCount(entity.getExpCount() + 1);
            entity.setExpBody(body);
            McsDao.updateExpLog(context, entity);
        } else {
            entity = new ExpLogEntity();
            entity.setExpId(expId);
            entity.setExpCount(1);
            entity.setExpDes(description);
            entity.setExpBody(body);
            McsDao.insertExpLog(context, entity);
        }
    }

    private static String stackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
