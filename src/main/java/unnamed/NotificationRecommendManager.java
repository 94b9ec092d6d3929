/*
 * Keeps push-notification channel recommendations. requestRecommends fetches a JSON list and
 * caches the raw string in AppSettings. getRecommends parses that cache and filters it against the
 * "recommend" docid set in NotificationPrefs, which addRecommendDocId grows. The cached string and
 * that set are the state shared across calls, so a request must have cached something before
 * getRecommends can return a list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.wellatro.news.push.notification.NotificationRecommend;
import com.wellatro.news.tasks.BaseTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Push 通知推荐管理
 */
public class NotificationRecommendManager {

    /**
     * Lazily created singleton; callers go through getInstance.
     */
    public static NotificationRecommendManager instance;

    public boolean loading = false;

    public static NotificationRecommendManager getInstance() {
        if (instance == null) {
            synchronized (NotificationRecommendManager.class) {
                if (instance == null) {
                    instance = new NotificationRecommendManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null, never an empty list, in three cases: the cache is empty, parsing throws, or
     * every entry is filtered out. Parse exceptions are swallowed, so callers only ever see null.
     */
    public ArrayList<NotificationRecommend> getRecommends() {
        ArrayList<NotificationRecommend> recommends = null;
        try {
            String recommendsStr = AppSettings.getInstance().getNotificationRecommends();
            LogUtils.verbose("notification_log", "recommendsStr:" + recommendsStr);
            if (!TextUtil.isEmpty(recommendsStr)) {
                recommends = JsonUtils.fromJson(recommendsStr, new TypeToken<ArrayList<NotificationRecommend>>() {
                }.getType());
            }
            LogUtils.verbose("notification_log", "recommendsSize:" + (recommends == null ? "null0" : recommends.size()));
        } catch (Exception ignore) {
        }
        if (recommends == null) {
            LogUtils.verbose("notification_log", "recommends is null");
            return null;
        } else {
            // Removes entries with an empty docid or name, and entries whose docid is already in
            // this set. A docid passed to addRecommendDocId is therefore dropped from all later
            // results.
            Set<String> recommendDocIds = NotificationPrefs.getStringSet("recommend");
            Iterator<NotificationRecommend> iterator = recommends.iterator();
            while (iterator.hasNext()) {
                NotificationRecommend recommend = iterator.next();
                if (TextUtil.isEmpty(recommend.getDocid()) || TextUtil.isEmpty(recommend.getName()) || (recommendDocIds != null && recommendDocIds.contains(recommend.getDocid()))) {
                    iterator.remove();
                }
            }
            if (recommends.size() < 1) {
                LogUtils.verbose("notification_log", "recommends size < 1");
                return null;
            } else {
                return recommends;
            }
        }
    }

    public void cacheRecommends(String json) {
        AppSettings.getInstance().setNotificationRecommends(json);
    }

    public void addRecommendDocId(String docId) {
        if (TextUtil.isEmpty(docId)) {
            return;
        }
        // Adds to a new HashSet copied from the stored set, not to the set it was handed, then
        // writes that copy back under the same key.
        Set<String> set = NotificationPrefs.getStringSet("recommend");
        if (set == null) {
            set = new HashSet<>();
        } else {
            set = new HashSet<>(set);
        }
        set.add(docId);
        NotificationPrefs.putStringSet("recommend", set);
    }

    /**
     * Returns at once while loading is true. Only a non-empty response is cached and reported
     * through onResult(true, json); an empty one calls onFailure. Both callbacks are skipped when
     * callback is null. The cached string is unfiltered, and the filtering happens later in
     * getRecommends.
     */
    public void requestRecommends(final RecommendCallback callback) {
        if (loading) {
            return;
        }
        RecommendChannelRequest request = new RecommendChannelRequest(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                // Cleared before the result is checked, so the flag is reset even when the
                // response is empty or of another task type.
                loading = false;
                if (task instanceof RecommendChannelRequest) {
                    String recommendsStr = ((RecommendChannelRequest) task).getChannelsJson();
                    LogUtils.verbose("notification_log", "recommendsStr:" + recommendsStr);
                    if (!TextUtil.isEmpty(recommendsStr)) {
                        //缓存只是认为这些推荐频道是合法的，显示时仍需要再检测一次
                        NotificationRecommendManager.getInstance().cacheRecommends(recommendsStr);
                        if (callback != null) {
                            callback.onResult(true, recommendsStr);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                }
            }
        });
        request.addRequestParams();
        request.dispatch();
    }

    public interface RecommendCallback {
        void onResult(boolean success, String result);

        void onFailure();
    }
}
