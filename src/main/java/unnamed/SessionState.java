/*
 * Process-wide session state kept in public static fields, so every caller shares the same values
 * whether it uses the accessors or the fields directly. Most accessors read and write plainly, and
 * only the session-timestamp pair is synchronized. Beyond simple values, the class keeps a set of
 * recent ids, a fast-login decision computed on first request and then cached, and an activity
 * clock that decides when the session has expired.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.AudioCard;

import java.util.Collection;
import java.util.HashSet;

public class SessionState {
    public static boolean audioMode;
    public static String cityName;
    public static int retryCount;
    public static String userId;
    public static boolean playing;
    public static int pageSize;
    public static boolean debugMode;
    public static boolean muted;
    public static long startTime;
    public static String deviceToken;
    public static boolean vibrationEnabled;
    public static boolean paused;
    public static boolean hasNewVersion;
    public static boolean landscape;
    /**
     * Set on the first isFastLoginAvailable call, before the value next to it is computed.
     */
    public static boolean fastLoginChecked;
    public static boolean fastLoginAvailable;
    public static long sessionTimestamp;
    public static boolean pendingAd;
    public static boolean adEnabled;
    public static String lastUrl;
    public static long lastSyncTime;
    public static boolean nightMode;
    public static long lastPlayPosition;
    /**
     * Set by markActive and 0 until then, so isSessionExpired returns true before the first call.
     */
    public static long lastActiveTime;
    public static String channelId;
    public static AudioCard.AdInfo adInfo;
    public static String sourceName;
    public static boolean visible;
    public static String region;
    /** A deep link was already handled (e.g. by the splash), so the home screen skips it once. */
    public static boolean deepLinkHandled;
    /** The user's channel list changed on the server side (account switch) and is not synced. */
    public static boolean channelsDirty;
    public static boolean syncPending;
    /** The user's profile must be loaded again (account switch). */
    public static boolean profileDirty;
    /** A we-media account was followed from a web page since the last list refresh. */
    public static boolean weMediaBooked;
    /** The home screen was opened asking for the channel editor. */
    public static boolean channelEditNeedFlag;
    /**
     * The reference is final but the contents change. A HashSet keeps each id once, so adding a
     * duplicate changes nothing.
     */
    public static final Collection<Long> recentIds = new HashSet<>();

    public SessionState() {}

    private static final SessionState INSTANCE = new SessionState();

    /** The process's one holder (its state lives in the static fields). */
    public static SessionState getInstance() {
        return INSTANCE;
    }

    public static int getRetryCount() {
        return retryCount;
    }
    public static void setRetryCount(int count) {
        retryCount = count;
    }

    public static String getLastUrl() {
        return lastUrl;
    }
    public static void setLastUrl(String url) {
        lastUrl = url;
    }

    public static long getLastPlayPosition() {
        return lastPlayPosition;
    }
    public static void setLastPlayPosition(long pos) {
        lastPlayPosition = pos;
    }

    public static boolean isNightMode() {
        return nightMode;
    }
    public static void setNightMode(boolean night) {
        nightMode = night;
    }

    /**
     * Reads and writes through this pair lock on the class, so the 64-bit value is never seen
     * half-written and updates are visible across threads.
     */
    public static synchronized long getSessionTimestamp() {
        return sessionTimestamp;
    }
    public static synchronized void setSessionTimestamp(long ts) {
        sessionTimestamp = ts;
    }

    public static boolean isAudioMode() {
        return audioMode;
    }
    public static void setAudioMode(boolean audio) {
        audioMode = audio;
    }

    public static boolean isVisible() {
        return visible;
    }
    public static void setVisible(boolean v) {
        visible = v;
    }

    public static boolean isVibrationEnabled() {
        return vibrationEnabled;
    }
    public static void setVibrationEnabled(boolean enabled) {
        vibrationEnabled = enabled;
    }

    public static boolean isPaused() {
        return paused;
    }
    public static void setPaused(boolean p) {
        paused = p;
    }

    public static String getDeviceToken() {
        return deviceToken;
    }

    public static void setDeviceToken(String t) {
        deviceToken = t;
    }

    public static String getCityName() {
        return cityName;
    }
    public static void setCityName(String name) {
        cityName = name;
    }

    public static boolean isPlaying() {
        return playing;
    }
    public static void setPlaying(boolean p) {
        playing = p;
    }

    public static boolean isLandscape() {
        return landscape;
    }
    public static void setLandscape(boolean land) {
        landscape = land;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }
    public static void setDebugMode(boolean dbg) {
        debugMode = dbg;
    }

    public static String getUserId() {
        return userId;
    }
    public static void setUserId(String id) {
        userId = id;
    }

    public static boolean isMuted() {
        return muted;
    }
    public static void setMuted(boolean m) {
        muted = m;
    }

    public static boolean hasNewVersion() {
        return hasNewVersion;
    }
    public static void setHasNewVersion(boolean newVersion) {
        hasNewVersion = newVersion;
    }

    // Evaluated once, then served from the cached result.
    public static boolean isFastLoginAvailable() {
        // fastLoginChecked is set before the checks run, so if one of them throws, later calls
        // return the stored false without retrying. Later setting or experiment changes have no
        // effect unless the flag is reset.
        if (!fastLoginChecked) {
            fastLoginChecked = true;
            // All four conditions must hold. isAvailable always returns true, so the result
            // depends on the preload check, the stored setting and the experiment.
            fastLoginAvailable = isAvailable() && !ChannelUtils.isOppoPreload() && AppSettings.getInstance().isFastLoginEnabled() && ExperimentManager.getInstance().getExperiment(NewUserTestFeature.class).isEnabled();
            return fastLoginAvailable;
        }
        return fastLoginAvailable;
    }

    public static int getPageSize() {
        return pageSize;
    }
    public static void setPageSize(int size) {
        pageSize = size;
    }

    public static boolean isAvailable() {
        // Always true, so it never blocks the fast-login check.
        return true;
    }

    public static void onIndexChanged(int index) {
    }

    public static AudioCard.AdInfo getAdInfo() {
        return adInfo;
    }
    public static void setAdInfo(AudioCard.AdInfo ad) {
        adInfo = ad;
    }

    public static long getLastSyncTime() {
        return lastSyncTime;
    }
    public static void setLastSyncTime(long ts) {
        lastSyncTime = ts;
    }

    public static long getStartTime() {
        return startTime;
    }
    public static void setStartTime(long ts) {
        startTime = ts;
    }

    public static String getSourceName() {
        return sourceName;
    }
    public static void setSourceName(String name) {
        sourceName = name;
    }

    public static String getChannelId() {
        return channelId;
    }
    public static void setChannelId(String id) {
        channelId = id;
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }
    public static void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public static String getRegion() {
        return region;
    }
    public static void setRegion(String r) {
        region = r;
    }

    public static boolean isPendingAd() {
        return pendingAd;
    }
    public static void setPendingAd(boolean pending) {
        pendingAd = pending;
    }

    public static void onNoticeChanged(String notice) {
    }

    public static boolean containsRecentId(long id) {
        // The long is boxed to a Long, whose equals compares values, so any boxed copy of the same
        // id matches.
        return recentIds.contains(id);
    }
    public static void addRecentId(long id) {
        recentIds.add(id);
    }
    public static void removeRecentId(long id) {
        recentIds.remove(id);
    }

    public static void markActive() {
        // Wall-clock milliseconds, so a change to the system clock moves the expiry check.
        lastActiveTime = System.currentTimeMillis();
    }
    // Expires after three minutes without activity.
    public static boolean isSessionExpired() {
        // The test is strictly greater: exactly 180000 ms after markActive the session is still
        // live, and at 180001 ms it has expired.
        return System.currentTimeMillis() - lastActiveTime > 180000;
    }

    public static boolean isDeepLinkHandled() {
        return deepLinkHandled;
    }

    public static void setDeepLinkHandled(boolean handled) {
        deepLinkHandled = handled;
    }

    public static void setChannelsDirty(boolean dirty) {
        channelsDirty = dirty;
    }

    /** False while the channel list is dirty (changed and not synced yet). */
    public static boolean isChannelListSynced() {
        // Inverts the dirty flag, so setChannelsDirty(true) makes this return false.
        return !channelsDirty;
    }

    public static void setSyncPending(boolean pending) {
        syncPending = pending;
    }

    public static void setProfileDirty(boolean dirty) {
        profileDirty = dirty;
    }

    public static void setWeMediaBooked(boolean booked) {
        weMediaBooked = booked;
    }

    public static void setChannelEditNeedFlag(boolean needed) {
        channelEditNeedFlag = needed;
    }

    /**
     * Whether the popular (home) bottom tab turns into a refresh button once new content is
     * waiting (stored setting "channel_sync_enabled", off by default).
     */
    public static boolean isChannelSyncEnabled() {
        return PreferenceStore.getBoolean("channel_sync_enabled", false);
    }
}
