package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.data.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's points (coins): today's check-in, the daily limits of the reading, video, share and
 * comment rewards, the documents already rewarded today, the one-a-day reward toasts, the seven
 * check-in days with their prizes, the coin count, and the profile banners. The daily state is
 * kept in preferences under today's date, so it starts over each day; the rest lives in the
 * instance that UserDataStore holds.
 */
public class CoinManager {
    public static final String PREFS = "coin_manager";
    public static final int CHECKIN_DAYS = 7;
    public static final String KEY_CHECKIN = "checkin_day";
    public static final String KEY_DOC_LIMIT = "doc_limit_day";
    public static final String KEY_VIDEO_LIMIT = "video_limit_day";
    public static final String KEY_SHARE_LIMIT = "share_limit_day";
    public static final String KEY_COMMENT_LIMIT = "comment_limit_day";
    public static final String KEY_DOC_TOAST = "doc_toast_day";
    public static final String KEY_VIDEO_TOAST = "video_toast_day";
    public static final String KEY_READ_DOCS = "read_docs";
    public static final String KEY_READ_VIDEOS = "read_videos";
    public static final String KEY_PRIZES = "checkin_prizes";

    /** Told when the points change: a reload starts, an item changes, the coin count is in. */
    public interface CoinListener {
        void onStart();

        void onUpdate();

        void onFinish();
    }

    /** One day of the check-in week: its prize text and whether it is checked. */
    public static class CheckinDay extends StatusSink {
        public String prize;
        public boolean checked;

        @Override
        public void onStatusChanged(boolean newStatus) {
            checked = newStatus;
        }

        @Override
        public void onMessage(String string) {
            prize = string;
        }
    }

    public final List<CoinListener> listeners = new CopyOnWriteArrayList<>();
    public final List<StatusSink> coinItems = new ArrayList<>();
    public volatile int coinCount;
    /** Whether the points feature is on ("enable_point" of the app config). */
    public volatile boolean pointEnabled;
    public List<Banner> banners = new ArrayList<>();

    public CoinManager() {
        String[] prizes = loadPrizes();
        for (int i = 0; i < CHECKIN_DAYS; i++) {
            CheckinDay day = new CheckinDay();
            if (prizes != null && i < prizes.length) {
                day.prize = prizes[i];
            }
            coinItems.add(day);
        }
    }

    // ---- daily state ----

    /** The preferences; null before the app has set its context. */
    public static SharedPreferences prefs() {
        return ContextHolder4.getContext() == null ? null : ContextHolder4.getPreferences(PREFS);
    }

    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static boolean isToday(String key) {
        SharedPreferences prefs = prefs();
        return prefs != null && today().equals(prefs.getString(key, null));
    }

    public static void markToday(String key) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, today()).apply();
        }
    }

    /** Ids stored under the key for today; an older day's ids count as none. */
    public static Set<String> todaysIds(String key) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return new HashSet<>();
        }
        String stored = prefs.getString(key, "");
        String prefix = today() + ":";
        if (!stored.startsWith(prefix)) {
            return new HashSet<>();
        }
        Set<String> ids = new HashSet<>();
        for (String id : stored.substring(prefix.length()).split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    public static void addTodaysId(String key, String id) {
        SharedPreferences prefs = prefs();
        if (prefs == null || TextUtils.isEmpty(id)) {
            return;
        }
        Set<String> ids = todaysIds(key);
        ids.add(id);
        prefs.edit().putString(key, today() + ":" + TextUtils.join(",", ids)).apply();
    }

    public static boolean isCheckInToday() {
        return isToday(KEY_CHECKIN);
    }

    public static void markCheckIn() {
        markToday(KEY_CHECKIN);
    }

    /** The reading reward has reached today's limit. */
    public static boolean isReadDocPointReceived() {
        return isToday(KEY_DOC_LIMIT);
    }

    public static void markDocLimit() {
        markToday(KEY_DOC_LIMIT);
    }

    public static boolean isWatchVideoPointReceived() {
        return isToday(KEY_VIDEO_LIMIT);
    }

    public static void markVideoLimit() {
        markToday(KEY_VIDEO_LIMIT);
    }

    public static boolean isSharePointReceived() {
        return isToday(KEY_SHARE_LIMIT);
    }

    public static void markShareLimit() {
        markToday(KEY_SHARE_LIMIT);
    }

    public static boolean isCommentPointReceived() {
        return isToday(KEY_COMMENT_LIMIT);
    }

    public static void markCommentLimit() {
        markToday(KEY_COMMENT_LIMIT);
    }

    /** The document has earned its reading reward today. */
    public static boolean isDocPointReceived(String docId) {
        return todaysIds(KEY_READ_DOCS).contains(docId);
    }

    public static void markDocRead(String docId) {
        addTodaysId(KEY_READ_DOCS, docId);
    }

    public static boolean isVideoPointReceived(String docId) {
        return todaysIds(KEY_READ_VIDEOS).contains(docId);
    }

    public static void markVideoRead(String docId) {
        addTodaysId(KEY_READ_VIDEOS, docId);
    }

    public static boolean isDocToastShown() {
        return isToday(KEY_DOC_TOAST);
    }

    public static void markDocToast() {
        markToday(KEY_DOC_TOAST);
    }

    public static boolean isVideoToastShown() {
        return isToday(KEY_VIDEO_TOAST);
    }

    public static void markVideoToast() {
        markToday(KEY_VIDEO_TOAST);
    }

    /** Forgets the daily state (another account logged in). */
    public static void reset() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : new String[]{KEY_CHECKIN, KEY_DOC_LIMIT, KEY_VIDEO_LIMIT, KEY_SHARE_LIMIT,
                    KEY_COMMENT_LIMIT, KEY_DOC_TOAST, KEY_VIDEO_TOAST, KEY_READ_DOCS, KEY_READ_VIDEOS}) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    /** Forgets the daily state and the check-in prizes (the user data was reset). */
    public static void resetCoins() {
        reset();
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_PRIZES).apply();
        }
    }

    /** Keeps the prizes of the seven check-in days for the next start. */
    public static void saveCoinData(String[] prizes) {
        SharedPreferences prefs = prefs();
        if (prefs != null && prizes != null) {
            prefs.edit().putString(KEY_PRIZES, TextUtils.join(",", prizes)).apply();
        }
    }

    public static String[] loadPrizes() {
        SharedPreferences prefs = prefs();
        String stored = prefs == null ? null : prefs.getString(KEY_PRIZES, null);
        return TextUtils.isEmpty(stored) ? null : stored.split(",");
    }

    // ---- coins and listeners ----

    public List<StatusSink> getCoinItems() {
        return coinItems;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public void setPending(boolean pointEnabled) {
        this.pointEnabled = pointEnabled;
    }

    public void saveBanners(List<Banner> banners) {
        this.banners = banners == null ? new ArrayList<Banner>() : new ArrayList<>(banners);
    }

    public List<Banner> getBanners() {
        return Collections.unmodifiableList(banners);
    }

    public void addListener(CoinListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CoinListener listener) {
        listeners.remove(listener);
    }

    public void notifyStart() {
        for (CoinListener listener : listeners) {
            listener.onStart();
        }
    }

    public void notifyUpdate() {
        for (CoinListener listener : listeners) {
            listener.onUpdate();
        }
    }

    public void notifyFinish() {
        for (CoinListener listener : listeners) {
            listener.onFinish();
        }
    }
}
