/*
 * Stores SDK settings as JSON objects in several files: common flags, host config, strategy,
 * message state, package switches and two registries. Getters read and parse a whole file through
 * readConfig and toJsonObject, then take one typed value with a fallback. Setters read the file,
 * change a key and write the whole object back through saveConfig. While FileUtil reports the card
 * unmounted, reads fall back to defaults or null and writes are skipped. Four read-write locks
 * guard the app-info flag, the host package name, the host SDK version and the client id; all
 * other keys are read and written without locking.
 */
package com.nearme.mcs.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class PushConfig {
    public static final String KEY_ACTIVATE_IMMEDIATELY = "activateImmediately";
    public static final String TAG = "j";
    public static final String KEY_IS_NEED_NEXT_TIMES = "isNeedNextTimes";
    public static final String KEY_STRATEGY_SPAN = "strategySpan";
    public static final String KEY_STRATEGY_DATE_TIME = "strategyDateTime";
    public static final String KEY_NEXT_HOURS = "nextHours";
    public static final int DEFAULT_STRATEGY_SPAN = 7;
    public static final int DEFAULT_NEXT_HOURS = 6;
    public static final String KEY_PING_MAX_TIMES = "pingMaxTimes";
    public static final String KEY_PING_PERIOD = "pingPeriod";
    public static final int DEFAULT_PING_MAX_TIMES = 3;
    public static final int DEFAULT_PING_PERIOD = 60;
    public static final int DEFAULT_HOST_SDK_VERSION = -1;
    public static final String KEY_GLOBAL_SWITCH = "globalSwitch";
    public static final String KEY_LAST_PULL_TIME = "lastPullTime";
    public static final String KEY_CLIENT_ID = "clientId";
    public static final String EMPTY_DEFAULT = "";
    public static final String KEY_LAST_UPDATE_DB_TIME = "lastUpdateDBTime";

    public static final String KEY_NEED_REPORT_APP_INFO = "needReportAppInfo";
    public static final String KEY_NEED_REPORT_DETAIL_EXP_LOG = "needReportDetailExpLog";
    public static final String KEY_NEED_REPORT_EXP_LOG = "needReportExpLog";
    public static final String KEY_IS_RELEASE_JAR = "isReleaseJar";
    public static final String KEY_IS_RELEASE_SERVER = "isReleaseServer";
    public static final String KEY_HOST_PKG_NAME = "hostPkgName";
    public static final String KEY_HOST_SDK_VERSION = "hostSDKVersion";
    public static final String EMPTY_FALLBACK = "";
    public static final String KEY_SDK_VERSION_CODE = "SDKVersionCode";
    /**
     * Taken only by getHostPkgName and setHostPkgName. setHostSdkVersion writes the same config
     * file under HOST_SDK_LOCK, so these two locks do not exclude each other.
     */
    public static final ReentrantReadWriteLock HOST_PKG_LOCK = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock HOST_SDK_LOCK = new ReentrantReadWriteLock();
    public static final ReentrantReadWriteLock CLIENT_ID_LOCK = new ReentrantReadWriteLock();
    /**
     * Taken only by isNeedReportAppInfo and setNeedReportAppInfo. The other setters of
     * COMMON_FILE_PATH write that file without this lock.
     */
    public static final ReentrantReadWriteLock APP_INFO_LOCK = new ReentrantReadWriteLock();

    /**
     * Returns "unkown" in each of these cases: the key is empty, the file is missing or empty, the
     * key is absent, or the key maps to JSON null, because getJsonValue keeps the default for JSON
     * null.
     */
    public static String getRegisteredPkgName(String key) {
        String pkgName = "unkown";
        if (!UrlUtils.isEmpty(key)) {
            String jsonStr = readConfig(McsConstants.SDK_VERSION_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                pkgName = getStringValue(toJsonObject(jsonStr), key, "unkown");
            }
        }
        return pkgName;
    }

    /**
     * Adds or replaces one key and keeps the others. If the file text cannot be parsed,
     * putJsonValue starts a new object, so the earlier contents are replaced by this single key.
     */
    public static void setRegisterPkgName(String key, String pkgName) {
        JSONObject root;
        if (!UrlUtils.isEmpty(key)) {
            String jsonStr = readConfig(McsConstants.SDK_VERSION_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                root = toJsonObject(jsonStr);
            } else {
                root = null;
            }
            String jsonStr2 = putJsonValue(root, key, pkgName).toString();
            if (!UrlUtils.isEmpty(jsonStr2)) {
                saveConfig(McsConstants.SDK_VERSION_FILE_PATH, jsonStr2);
            }
        }
    }

    /**
     * If put throws, the error is recorded and logged, and the object is still saved without the
     * new value.
     */
    public static void setSdkVersionCode(int sdkVersionCode) {
        JSONObject jsonObj;
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            jsonObj = toJsonObject(jsonStr);
        } else {
            jsonObj = null;
        }
        if (jsonObj == null) {
            jsonObj = new JSONObject();
        }
        try {
            jsonObj.put(KEY_SDK_VERSION_CODE, sdkVersionCode);
        } catch (JSONException e) {
            McsUtils.recordErrorCode(26, e);
            McsLog.logErrorWithThrowable(TAG, "setOldSDKVersionCode", e);
        }
        String jsonStr2 = jsonObj.toString();
        if (!UrlUtils.isEmpty(jsonStr2)) {
            saveConfig(McsConstants.COMMON_FILE_PATH, jsonStr2);
        }
    }

    /**
     * Both release flags default to true when the file or key is missing. initCommonConfig writes
     * isReleaseJar as true and isReleaseServer from its argument.
     */
    public static boolean isReleaseJar() {
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getBooleanValue(toJsonObject(jsonStr), KEY_IS_RELEASE_JAR, true).booleanValue();
        }
        return true;
    }

    public static boolean isReleaseServer() {
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getBooleanValue(toJsonObject(jsonStr), KEY_IS_RELEASE_SERVER, true).booleanValue();
        }
        return true;
    }

    /**
     * The report flags default to false. Only a JSON boolean counts, so a stored string "true"
     * still reads as false.
     */
    public static boolean isNeedReportExpLog() {
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getBooleanValue(toJsonObject(jsonStr), KEY_NEED_REPORT_EXP_LOG, false).booleanValue();
        }
        return false;
    }

    public static boolean isNeedReportDetailExpLog() {
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getBooleanValue(toJsonObject(jsonStr), KEY_NEED_REPORT_DETAIL_EXP_LOG, false).booleanValue();
        }
        return false;
    }

    /**
     * The read lock is held across the read and the parse so that setNeedReportAppInfo cannot
     * rewrite the file in between. The finally block releases the lock on both return paths.
     */
    public static boolean isNeedReportAppInfo() {
        try {
            APP_INFO_LOCK.readLock().lock();
            String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                return getBooleanValue(toJsonObject(jsonStr), KEY_NEED_REPORT_APP_INFO, false).booleanValue();
            }
            return false;
        } finally {
            APP_INFO_LOCK.readLock().unlock();
        }
    }

    public static long getLastUpdateDBTime() {
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getLongValue(toJsonObject(jsonStr), KEY_LAST_UPDATE_DB_TIME, 0L).longValue();
        }
        return 0L;
    }

    /**
     * Returns -1 when nothing is stored. The read lock keeps this from interleaving with
     * setHostSdkVersion.
     */
    public static int getHostSdkVersion() {
        try {
            HOST_SDK_LOCK.readLock().lock();
            String jsonStr = readConfig(McsConstants.CONFIG_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                return getIntValue(toJsonObject(jsonStr), KEY_HOST_SDK_VERSION, DEFAULT_HOST_SDK_VERSION).intValue();
            }
            return DEFAULT_HOST_SDK_VERSION;
        } finally {
            HOST_SDK_LOCK.readLock().unlock();
        }
    }

    /**
     * The strategy getters fall back to true, 0 or the DEFAULT_ constants (span 7, next hours 6,
     * ping max 3, ping period 60) when the strategy file is missing, cannot be parsed or lacks the
     * key. setRecessionStrategy writes that file as a whole.
     */
    public static boolean isNeedNextTimes() {
        String jsonStr = readConfig(McsConstants.STRATEGY_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getBooleanValue(toJsonObject(jsonStr), KEY_IS_NEED_NEXT_TIMES, true).booleanValue();
        }
        return true;
    }

    public static int getStrategySpan() {
        String jsonStr = readConfig(McsConstants.STRATEGY_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getIntValue(toJsonObject(jsonStr), KEY_STRATEGY_SPAN, DEFAULT_STRATEGY_SPAN).intValue();
        }
        return DEFAULT_STRATEGY_SPAN;
    }

    public static long getStrategyDateTime() {
        String jsonStr = readConfig(McsConstants.STRATEGY_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getLongValue(toJsonObject(jsonStr), KEY_STRATEGY_DATE_TIME, 0L).longValue();
        }
        return 0L;
    }

    public static int getNextHours() {
        String jsonStr = readConfig(McsConstants.STRATEGY_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getIntValue(toJsonObject(jsonStr), KEY_NEXT_HOURS, DEFAULT_NEXT_HOURS).intValue();
        }
        return DEFAULT_NEXT_HOURS;
    }

    public static int getPingMaxTimes() {
        String jsonStr = readConfig(McsConstants.STRATEGY_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getIntValue(toJsonObject(jsonStr), KEY_PING_MAX_TIMES, DEFAULT_PING_MAX_TIMES).intValue();
        }
        return DEFAULT_PING_MAX_TIMES;
    }

    public static int getPingPeriod() {
        String jsonStr = readConfig(McsConstants.STRATEGY_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getIntValue(toJsonObject(jsonStr), KEY_PING_PERIOD, DEFAULT_PING_PERIOD).intValue();
        }
        return DEFAULT_PING_PERIOD;
    }

    /**
     * globalSwitch is kept in the switch file as though it were a package name, so it passes
     * through the same desEncryptString call as any package.
     */
    public static void enableGlobalSwitch() {
        setPkgSwitch(KEY_GLOBAL_SWITCH, true);
    }

    public static void disableGlobalSwitch() {
        setPkgSwitch(KEY_GLOBAL_SWITCH, false);
    }

    public static boolean isGlobalSwitchOn() {
        return isPkgAllowed(KEY_GLOBAL_SWITCH);
    }

    /**
     * Returns null when the message file is absent or empty, but "" when the file exists without
     * the key, so callers can tell these two cases apart.
     */
    public static String getLastPullTime() {
        String jsonStr = readConfig(McsConstants.MSG_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getStringValue(toJsonObject(jsonStr), KEY_LAST_PULL_TIME, "");
        }
        return null;
    }

    public static boolean isActivateImmediately() {
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            return getBooleanValue(toJsonObject(jsonStr), KEY_ACTIVATE_IMMEDIATELY, false).booleanValue();
        }
        return false;
    }

    /**
     * Returns null and "" on the same terms as getLastPullTime, here under the client-id read
     * lock.
     */
    public static String getClientId() {
        try {
            CLIENT_ID_LOCK.readLock().lock();
            String jsonStr = readConfig(McsConstants.MSG_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                return getStringValue(toJsonObject(jsonStr), KEY_CLIENT_ID, "");
            }
            return null;
        } finally {
            CLIENT_ID_LOCK.readLock().unlock();
        }
    }

    public static void setNeedReportExpLog(boolean enabled) {
        JSONObject jsonObj;
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            jsonObj = toJsonObject(jsonStr);
        } else {
            jsonObj = null;
        }
        if (jsonObj == null) {
            jsonObj = new JSONObject();
        }
        try {
            jsonObj.put(KEY_NEED_REPORT_EXP_LOG, enabled);
        } catch (JSONException e) {
            McsUtils.recordErrorCode(20, e);
            McsLog.logErrorWithThrowable(TAG, "setNeedReportExpLog", e);
        }
        String jsonStr2 = jsonObj.toString();
        if (!UrlUtils.isEmpty(jsonStr2)) {
            saveConfig(McsConstants.COMMON_FILE_PATH, jsonStr2);
        }
    }

    public static void setNeedReportDetailExpLog(boolean enabled) {
        JSONObject jsonObj;
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            jsonObj = toJsonObject(jsonStr);
        } else {
            jsonObj = null;
        }
        if (jsonObj == null) {
            jsonObj = new JSONObject();
        }
        try {
            jsonObj.put(KEY_NEED_REPORT_DETAIL_EXP_LOG, enabled);
        } catch (JSONException e) {
            McsUtils.recordErrorCode(21, e);
            McsLog.logErrorWithThrowable(TAG, "setNeedReportDetalExpLog", e);
        }
        String jsonStr2 = jsonObj.toString();
        if (!UrlUtils.isEmpty(jsonStr2)) {
            saveConfig(McsConstants.COMMON_FILE_PATH, jsonStr2);
        }
    }

    public static void setNeedReportAppInfo(boolean enabled) {
        JSONObject jsonObj;
        try {
            APP_INFO_LOCK.writeLock().lock();
            String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                jsonObj = toJsonObject(jsonStr);
            } else {
                jsonObj = null;
            }
            if (jsonObj == null) {
                jsonObj = new JSONObject();
            }
            try {
                jsonObj.put(KEY_NEED_REPORT_APP_INFO, enabled);
            } catch (JSONException e) {
                McsUtils.recordErrorCode(22, e);
                McsLog.logErrorWithThrowable(TAG, "setNeedReportAppInfo", e);
            }
            String jsonStr2 = jsonObj.toString();
            if (!UrlUtils.isEmpty(jsonStr2)) {
                saveConfig(McsConstants.COMMON_FILE_PATH, jsonStr2);
            }
        } finally {
            APP_INFO_LOCK.writeLock().unlock();
        }
    }

    /**
     * The check goes through isRegisterSwitchOn, which may first copy a true from the old registry
     * into the hidden one. The disable then writes false only to the hidden registry.
     */
    public static void disableRegisterSwitch(String key) {
        if (isRegisterSwitchOn(key)) {
            setRegisterSwitch(key, false);
        }
    }

    /**
     * Writes only when the switch reads off, so enabling a switch that is already on causes no
     * file write.
     */
    public static void enableRegisterSwitch(String key) {
        if (!isRegisterSwitchOn(key)) {
            setRegisterSwitch(key, true);
        }
    }

    /**
     * Expects an object holding a "globalIds" array; for example {"globalIds":["a","b"]} gives [a,
     * b]. Returns null when the text is not such an object, when the key is missing or null, or
     * when the array is empty. A JSONException partway through leaves the ids added before it in
     * the returned list.
     */
    public static List parseGlobalIds(String jsonStr) {
        List list = null;
        JSONObject jsonObj = toJsonObject(jsonStr);
        if (jsonObj != null && jsonObj.has("globalIds") && !jsonObj.isNull("globalIds")) {
            try {
                JSONArray globalIds = jsonObj.getJSONArray("globalIds");
                if (globalIds != null && globalIds.length() > 0) {
                    list = new ArrayList();
                    for (int i = 0; i < globalIds.length(); i++) {
                        String globalId = globalIds.getString(i);
                        McsLog.logWarn(TAG, "cancel msg id:" + globalId);
                        list.add(globalId);
                    }
                }
            } catch (JSONException e) {
                McsLog.logErrorWithThrowable(TAG, "parseMsgGlobalIds:", e);
                McsUtils.recordErrorCode(32, e);
            }
        }
        return list;
    }

    /**
     * An empty clientId keeps the stored id, but the file is still rewritten. The write lock
     * covers the whole read-modify-write.
     */
    public static void setClientId(String clientId) {
        JSONObject jsonObj;
        try {
            CLIENT_ID_LOCK.writeLock().lock();
            String jsonStr = readConfig(McsConstants.MSG_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                jsonObj = toJsonObject(jsonStr);
            } else {
                jsonObj = null;
            }
            if (jsonObj == null) {
                jsonObj = new JSONObject();
            }
            try {
                if (!UrlUtils.isEmpty(clientId)) {
                    jsonObj.put(KEY_CLIENT_ID, clientId);
                }
            } catch (JSONException e) {
                McsUtils.recordErrorCode(17, e);
                McsLog.logErrorWithThrowable(TAG, "setClientId", e);
            }
            String jsonStr2 = jsonObj.toString();
            if (!UrlUtils.isEmpty(jsonStr2)) {
                saveConfig(McsConstants.MSG_FILE_PATH, jsonStr2);
            }
        } finally {
            CLIENT_ID_LOCK.writeLock().unlock();
        }
    }

    /**
     * Returns null for empty or malformed text and for valid JSON whose top level is not an
     * object, such as an array.
     */
    public static JSONObject toJsonObject(String jsonStr) {
        Object jsonValue = parseJsonValue(jsonStr, null);
        if (jsonValue instanceof JSONObject) {
            return (JSONObject) jsonValue;
        }
        return null;
    }

    /**
     * Returns null when the card is unmounted or FileUtil gives no content. Callers test the
     * result with UrlUtils.isEmpty, so null and "" are handled alike.
     */
    public static String readConfig(String fileName) {
        StringBuilder sb;
        if (FileUtil.isSdcardMounted() && (sb = FileUtil.readFile(fileName, "utf-8")) != null) {
            return sb.toString();
        }
        return null;
    }

    /**
     * Each registry maps a key to a boolean. Both lookups return false for an empty key, an
     * unreadable file or a missing key.
     */
    public static boolean isOldRegisterSwitchOn(String key) {
        boolean on = false;
        if (!UrlUtils.isEmpty(key)) {
            String jsonStr = readConfig(McsConstants.REGISTRY_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                on = getBooleanValue(toJsonObject(jsonStr), key, false);
            }
        }
        return on;
    }

    public static boolean isNewRegisterSwitchOn(String key) {
        boolean on = false;
        if (!UrlUtils.isEmpty(key)) {
            String jsonStr = readConfig(McsConstants.REGISTRY_FILE_PATH_HIDDEN);
            if (!UrlUtils.isEmpty(jsonStr)) {
                on = getBooleanValue(toJsonObject(jsonStr), key, false);
            }
        }
        return on;
    }

    /**
     * Checks the new registry first; a switch found only in the old registry is copied to the new one.
     */
    public static boolean isRegisterSwitchOn(String key) {
        String jsonStr;
        boolean oldSwitchOn;
        if (!UrlUtils.isEmpty(key)) {
            boolean isNewRegisterSwitchOn = false;
            if (!UrlUtils.isEmpty(key) && !UrlUtils.isEmpty(jsonStr = readConfig(McsConstants.REGISTRY_FILE_PATH_HIDDEN))) {
                isNewRegisterSwitchOn = getBooleanValue(toJsonObject(jsonStr), key, false);
            }
            if (isNewRegisterSwitchOn) {
                McsLog.logWarn(TAG, "isNewRegisterSwitchOn:true=" + key);
                return true;
            }
            McsLog.logWarn(TAG, "isNewRegisterSwitchOn:false=" + key);
            if (!UrlUtils.isEmpty(key)) {
                String jsonStr2 = readConfig(McsConstants.REGISTRY_FILE_PATH);
                if (!UrlUtils.isEmpty(jsonStr2)) {
                    oldSwitchOn = getBooleanValue(toJsonObject(jsonStr2), key, false);
                } else {
                    oldSwitchOn = false;
                }
                // Only a true is copied forward. For example, with old {"k":true} and hidden {},
                // the hidden registry becomes {"k":true} and true is returned, so the next call
                // stops at the first check.
                if (oldSwitchOn) {
                    McsLog.logWarn(TAG, "isOldRegisterSwitchOn:true=" + key);
                    setRegisterSwitch(key, true);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns "" rather than null when nothing is stored.
     */
    public static String getHostPkgName() {
        String hostPkgName;
        try {
            HOST_PKG_LOCK.readLock().lock();
            String jsonStr = readConfig(McsConstants.CONFIG_FILE_PATH);
            hostPkgName = "";
            if (!UrlUtils.isEmpty(jsonStr)) {
                hostPkgName = getStringValue(toJsonObject(jsonStr), KEY_HOST_PKG_NAME, "");
            }
        } finally {
            HOST_PKG_LOCK.readLock().unlock();
        }
        return hostPkgName;
    }

    public static void setHostPkgName(String hostPkgName) {
        try {
            HOST_PKG_LOCK.writeLock().lock();
            String jsonStr = readConfig(McsConstants.CONFIG_FILE_PATH);
            String jsonStr2 = putJsonValue(!UrlUtils.isEmpty(jsonStr) ? toJsonObject(jsonStr) : null,
                    KEY_HOST_PKG_NAME, hostPkgName).toString();
            if (!UrlUtils.isEmpty(jsonStr2)) {
                saveConfig(McsConstants.CONFIG_FILE_PATH, jsonStr2);
            }
        } finally {
            HOST_PKG_LOCK.writeLock().unlock();
        }
    }

    public static void setLastPullTime(String lastPullTime) {
        String jsonStr = readConfig(McsConstants.MSG_FILE_PATH);
        String jsonStr2 = putJsonValue(!UrlUtils.isEmpty(jsonStr) ? toJsonObject(jsonStr) : null,
                KEY_LAST_PULL_TIME, lastPullTime).toString();
        if (!UrlUtils.isEmpty(jsonStr2)) {
            saveConfig(McsConstants.MSG_FILE_PATH, jsonStr2);
        }
    }

    /**
     * On each call sets isReleaseJar to true, isReleaseServer to the argument and
     * activateImmediately to false, and keeps the file's other keys.
     */
    public static void initCommonConfig(boolean isReleaseServer) {
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        String jsonStr2 = putJsonValue(putJsonValue(putJsonValue(!UrlUtils.isEmpty(jsonStr) ? toJsonObject(jsonStr) : null,
                KEY_IS_RELEASE_JAR, Boolean.valueOf(true)),
                KEY_IS_RELEASE_SERVER, Boolean.valueOf(isReleaseServer)),
                KEY_ACTIVATE_IMMEDIATELY, Boolean.valueOf(false)).toString();
        if (!UrlUtils.isEmpty(jsonStr2)) {
            saveConfig(McsConstants.COMMON_FILE_PATH, jsonStr2);
        }
    }

    /**
     * Switches are stored under the encoded package name.
     */
    public static boolean isPkgAllowed(String pkgName) {
        // Defaults to allowed. An empty name, a missing or unreadable switch file, or an absent
        // entry all give true; only a stored boolean false blocks.
        boolean allowed = true;
        if (!UrlUtils.isEmpty(pkgName)) {
            McsLog.traceDebug();
            String encodedPkgName = McsUtils.desEncryptString(pkgName);
            McsLog.traceDebug();
            String jsonStr = readConfig(McsConstants.SWITCH_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                allowed = getBooleanValue(toJsonObject(jsonStr), encodedPkgName, true);
            }
        }
        return allowed;
    }

    /**
     * When the card is unmounted the write is skipped and the caller gets no signal.
     */
    public static void saveConfig(String fileName, String s) {
        if (FileUtil.isSdcardMounted()) {
            FileUtil.writeFile(fileName, s);
        }
    }

    /**
     * Writes only to the hidden registry; this method never changes the old registry.
     */
    public static void setRegisterSwitch(String key, boolean on) {
        JSONObject jsonObj;
        if (!UrlUtils.isEmpty(key)) {
            String jsonStr = readConfig(McsConstants.REGISTRY_FILE_PATH_HIDDEN);
            if (!UrlUtils.isEmpty(jsonStr)) {
                jsonObj = toJsonObject(jsonStr);
            } else {
                jsonObj = null;
            }
            String jsonObject = putJsonValue(jsonObj, key, Boolean.valueOf(on)).toString();
            if (!UrlUtils.isEmpty(jsonObject)) {
                saveConfig(McsConstants.REGISTRY_FILE_PATH_HIDDEN, jsonObject);
            }
        }
    }

    public static void setLastUpdateDBTime(long lastUpdateDBTime) {
        JSONObject jsonObj;
        String jsonStr = readConfig(McsConstants.COMMON_FILE_PATH);
        if (!UrlUtils.isEmpty(jsonStr)) {
            jsonObj = toJsonObject(jsonStr);
        } else {
            jsonObj = null;
        }
        if (jsonObj == null) {
            jsonObj = new JSONObject();
        }
        try {
            jsonObj.put(KEY_LAST_UPDATE_DB_TIME, lastUpdateDBTime);
        } catch (JSONException e) {
            McsUtils.recordErrorCode(23, e);
            McsLog.logErrorWithThrowable(TAG, "setLastUpdateDBTime", e);
        }
        String jsonStr2 = jsonObj.toString();
        if (!UrlUtils.isEmpty(jsonStr2)) {
            saveConfig(McsConstants.COMMON_FILE_PATH, jsonStr2);
        }
    }

    public static void setHostSdkVersion(int hostSdkVersion) {
        JSONObject jsonObj;
        try {
            HOST_SDK_LOCK.writeLock().lock();
            String jsonStr = readConfig(McsConstants.CONFIG_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                jsonObj = toJsonObject(jsonStr);
            } else {
                jsonObj = null;
            }
            if (jsonObj == null) {
                jsonObj = new JSONObject();
            }
            try {
                jsonObj.put(KEY_HOST_SDK_VERSION, hostSdkVersion);
            } catch (JSONException e) {
                McsUtils.recordErrorCode(24, e);
                McsLog.logErrorWithThrowable(TAG, "setHostSDKVersionCode", e);
            }
            String jsonStr2 = jsonObj.toString();
            if (!UrlUtils.isEmpty(jsonStr2)) {
                saveConfig(McsConstants.CONFIG_FILE_PATH, jsonStr2);
            }
        } finally {
            HOST_SDK_LOCK.writeLock().unlock();
        }
    }

    /**
     * Builds a new object instead of reading the file, so the strategy file is replaced by exactly
     * these six keys. If any put throws, nothing is saved.
     */
    public static void setRecessionStrategy(boolean isNeedNextTimes, int strategySpan, long lastStrategyTime, int nextHours, int pingMaxTimes, int pingPeriod) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(KEY_IS_NEED_NEXT_TIMES, isNeedNextTimes);
            jsonObj.put(KEY_STRATEGY_SPAN, strategySpan);
            jsonObj.put(KEY_STRATEGY_DATE_TIME, lastStrategyTime);
            jsonObj.put(KEY_NEXT_HOURS, nextHours);
            jsonObj.put(KEY_PING_MAX_TIMES, pingMaxTimes);
            jsonObj.put(KEY_PING_PERIOD, pingPeriod);
            String jsonStr = jsonObj.toString();
            if (!UrlUtils.isEmpty(jsonStr)) {
                saveConfig(McsConstants.STRATEGY_FILE_PATH, jsonStr);
            }
        } catch (JSONException e) {
            McsUtils.recordErrorCode(25, e);
            McsLog.logErrorWithThrowable(TAG, "setRecessionStrategy", e);
        }
    }

    /**
     * Entries are keyed by the string that desEncryptString returns for pkgName, so isPkgAllowed
     * finds them only when given the same plain name.
     */
    public static void setPkgSwitch(String pkgName, boolean isOpen) {
        JSONObject jsonObj;
        if (!UrlUtils.isEmpty(pkgName)) {
            McsLog.traceDebug();
            String encodedPkgName = McsUtils.desEncryptString(pkgName);
            McsLog.traceDebug();
            String jsonStr = readConfig(McsConstants.SWITCH_FILE_PATH);
            if (!UrlUtils.isEmpty(jsonStr)) {
                jsonObj = toJsonObject(jsonStr);
            } else {
                jsonObj = null;
            }
            String jsonObject = putJsonValue(jsonObj, encodedPkgName, Boolean.valueOf(isOpen)).toString();
            if (!UrlUtils.isEmpty(jsonObject)) {
                saveConfig(McsConstants.SWITCH_FILE_PATH, jsonObject);
            }
        }
    }

    /**
     * Creates an object when root is null and returns the instance it changed. An empty key is
     * ignored. A JSONException is recorded, and root is left without that key.
     */
    public static JSONObject putJsonValue(JSONObject root, String key, Object object) {
        if (root == null) {
            root = new JSONObject();
        }
        try {
            if (!UrlUtils.isEmpty(key)) {
                root.put(key, object);
            }
        } catch (JSONException e) {
            McsLog.logErrorWithThrowable(TAG, "buidJSONObject", e);
            McsUtils.recordErrorCode(6, e);
        }
        return root;
    }

    /**
     * Returns the given default when root is null, when the key is missing or maps to JSON null,
     * or when any exception is thrown. Otherwise it returns the raw stored value, whatever its
     * type.
     */
    public static Object getJsonValue(JSONObject root, String key, Object value) {
        try {
            if (root != null && !root.isNull(key)) {
                value = root.get(key);
            }
        } catch (Exception ex) {
            McsUtils.recordErrorCode(28, ex);
        }
        return value;
    }

    /**
     * Accepts only a Long. A value held as Integer, Double or String gives v.
     */
    public static Long getLongValue(JSONObject root, String key, Long v) {
        Object value = getJsonValue(root, key, v);
        return value instanceof Long ? (Long) value : v;
    }

    /**
     * Accepts only an Integer. For example {"pingPeriod":90} gives 90, but {"pingPeriod":"90"}
     * holds a String and gives the default 60.
     */
    public static Integer getIntValue(JSONObject root, String key, Integer v) {
        Object value = getJsonValue(root, key, v);
        return value instanceof Integer ? (Integer) value : v;
    }

    public static Boolean getBooleanValue(JSONObject root, String key, Boolean v) {
        Object value = getJsonValue(root, key, v);
        return value instanceof Boolean ? (Boolean) value : v;
    }

    /**
     * Unlike the typed getters, this accepts any stored type and converts it with toString. A
     * missing key with a null default yields EMPTY_DEFAULT, which is the empty string.
     */
    public static String getStringValue(JSONObject root, String key, String v) {
        Object safeDefault = getJsonValue(root, key, v);
        return safeDefault == null ? EMPTY_DEFAULT : safeDefault.toString();
    }

    /**
     * Falls back to objDefault for empty, malformed or non-array text.
     */
    public static JSONArray getJsonArrayValue(String objStr, JSONArray objDefault) {
        Object value = parseJsonValue(objStr, objDefault);
        return value instanceof JSONArray ? (JSONArray) value : objDefault;
    }

    /**
     * Reads only the first JSON value in the string. A parse error is recorded and safeDefault is
     * returned.
     */
    public static Object parseJsonValue(String objStr, Object safeDefault) {
        Object value = safeDefault;
        if (!UrlUtils.isEmpty(objStr)) {
            try {
                value = new JSONTokener(objStr).nextValue();
            } catch (JSONException ex) {
                McsUtils.recordErrorCode(29, ex);
            }
        }
        return value;
    }

    /**
     * Looks at each key of the hidden registry whose switch reads on and keeps the one with the
     * strictly largest version from McsUtils.getSdkVersionOf. A tie keeps the key iterated first,
     * a version of 0 or less never wins, and if nothing matches the result is "". For example a:3
     * on, b:5 on and c:7 off give b.
     */
    public static String getHighestVersionPkg(Context context) {
        JSONObject jsonObj;
        String pkgNameList = readConfig(McsConstants.REGISTRY_FILE_PATH_HIDDEN);
        if (!UrlUtils.isEmpty(pkgNameList)) {
            jsonObj = toJsonObject(pkgNameList);
        } else {
            jsonObj = null;
        }
        int maxSdkVersion = 0;
        String maxPkgName = "";
        if (jsonObj != null) {
            jsonObj.toString();
            Iterator<String> iterator = jsonObj.keys();
            while (iterator.hasNext()) {
                String jsonKey = iterator.next();
                if (isRegisterSwitchOn(jsonKey) && (McsUtils.getSdkVersionOf(context, jsonKey) > maxSdkVersion)) {
                    maxSdkVersion = McsUtils.getSdkVersionOf(context, jsonKey);
                    maxPkgName = jsonKey;
                }
            }
        }
        return maxPkgName;
    }

    public static void setRegisterPkgNameIfAbsent() {
    }
}
