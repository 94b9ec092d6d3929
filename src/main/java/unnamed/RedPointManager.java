/*
 * Keeps a list of badge (red point) entries keyed by source id, plus two time-limited rules, and
 * stores what must survive restarts in one SharedPreferences file. fetchBadgeStatus pulls config
 * from the server and feeds the apps list, the appstore rule and the popup rule through the update
 * methods, then rolls sampling. Entries the user has acted on move from apps to responded, which
 * is saved so updateApps will not add them back. Expiry uses end_ts in milliseconds, and a missing
 * or zero end_ts counts as expired in every check.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Group;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.TipsImagesProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPointManager {

    /**
     * Defaults to false; disable clears it, and canShowRedPoint needs it to be true.
     */
    public boolean enabled;

    /**
     * Persisted state lives here under the keys responded, appstore_rule, popup_rule and as_mr_ti.
     */
    public final SharedPreferences prefs = ContextHolder4.getPreferences("redpoint_manager");

    /**
     * Server entries held only in memory; this list is never saved, so it starts empty each time
     * the singleton is built.
     */
    public JSONArray apps;

    /**
     * Entries the user already responded to; saved under responded and reloaded by loadFromPrefs.
     */
    public JSONArray responded;

    public static volatile RedPointManager instance;
    public JSONObject appstoreRule;
    public JSONObject popupRule;

    /**
     * 1 means sampled and -1 means not sampled. The field starts at 0, which lets the first
     * rollSampling roll at once.
     */
    public int sampleState;
    public long lastSampleTime;

    public static RedPointManager getInstance() {
        if (instance == null) {
            synchronized (RedPointManager.class) {
                if (instance == null) {
                    // loadFromPrefs must run before pruneExpired, which reads responded and both
                    // rules. The manager is fully built before it is stored in the volatile field.
                    RedPointManager manager = new RedPointManager();
                    manager.loadFromPrefs();
                    manager.apps = new JSONArray();
                    manager.pruneExpired();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only for an entry with this fromid whose start_ts and end_ts are both set, with
     * now strictly between them, no action and num above 0. For example, start 1000, end 5000, now
     * 3000 and num 2 with no action give true.
     */
    public synchronized boolean hasActiveBadge(Group group) {
        if (group == null || group.fromId == null) {
            return false;
        }
        try {

            for (int i = 0; i < apps.length(); i++) {
                JSONObject item = apps.getJSONObject(i);
                // The fromid match ignores case here, unlike updateApps, which matches case
                // exactly.
                if (!group.fromId.equalsIgnoreCase(JsonUtils.optString(item, "fromid"))) {
                    continue;
                }
                long start_ts = JsonUtils.optLong(item, "start_ts", 0);
                long end_ts = JsonUtils.optLong(item, "end_ts", 0);
                long now_ts = System.currentTimeMillis();

                if (start_ts != 0 && end_ts != 0 && now_ts > start_ts && now_ts < end_ts) {
                    if (TextUtils.isEmpty(JsonUtils.optString(item, "action")) && JsonUtils.optInt(item, "num", 0) > 0) {
                        return true;
                    }
                }
            }
        } catch (JSONException ignore) {

        } catch (Exception ignore) {

        }
        // Reached when nothing matches or when a parse error stops the search.
        return false;
    }

    /**
     * Moves the first apps entry whose fromid matches the group's, ignoring case, into responded
     * and saves responded, so later server updates skip that source.
     */
    public synchronized void markResponded(Group group) {
        if (group == null || group.fromId == null || apps == null) {
            return;
        }
        int idx = -1;
        JSONObject item = null;
        for (int i = 0; i < apps.length(); i++) {
            try {
                item = apps.getJSONObject(i);
                if (group.fromId.equalsIgnoreCase(JsonUtils.optString(item, "fromid"))) {
                    idx = i;
                    break;
                }
            } catch (JSONException ignore) {

            }
        }

        if (idx >= 0) {
            removeAt(apps, idx);
            // item still holds the matched entry, because the loop breaks as soon as it finds a
            // match.
            responded.put(item);
            prefs.edit().putString("responded", responded.toString()).apply();
        }
    }

    public void disable() {
        this.enabled = false;
    }

    /**
     * Needs both the enabled flag and a follow tab in the bottom tab bar.
     */
    public boolean canShowRedPoint() {
        return enabled && BottomTabManager.getInstance().hasFollowTab();
    }

    public boolean isMainTabVisible() {
        return AppDataManager.getInstance().isSafetyModeOn();
    }

    /**
     * An empty or unparsable stored value leaves an empty array or object, so later code never
     * finds these fields null.
     */
    public final void loadFromPrefs() {
        responded = new JSONArray();
        String responded_str = prefs.getString("responded", "");
        if (!TextUtils.isEmpty(responded_str)) {
            try {
                responded = new JSONArray(responded_str);
            } catch (JSONException ignore) {
                responded = new JSONArray();
            }
        }

        appstoreRule = new JSONObject();
        String appstore_str = prefs.getString("appstore_rule", "");
        if (!TextUtils.isEmpty(appstore_str)) {
            try {
                appstoreRule = new JSONObject(appstore_str);
            } catch (JSONException ignore) {

            }
        }

        popupRule = new JSONObject();
        String popup_rule = prefs.getString("popup_rule", "");
        if (!TextUtils.isEmpty(popup_rule)) {
            try {
                popupRule = new JSONObject(popup_rule);
            } catch (JSONException ignore) {

            }
        }

    }

    /**
     * Drops responded entries whose end_ts is missing, zero or past, and rewrites prefs only when
     * something was dropped; a malformed entry resets responded to empty. Expired rules are
     * replaced by empty objects and saved.
     */
    public final void pruneExpired() {
        try {
            boolean hasRmExpired = false;

            JSONArray newResponded = new JSONArray();
            for (int i = 0; i < responded.length(); i++) {
                JSONObject item = responded.getJSONObject(i);
                long end_ts = JsonUtils.optLong(item, "end_ts", 0);
                if (end_ts == 0) {
                    hasRmExpired = true;
                    continue;
                }
                if (end_ts != 0 && System.currentTimeMillis() > end_ts) {
                    hasRmExpired = true;
                    continue;
                }
                newResponded.put(item);
            }
            if (hasRmExpired) {
                responded = newResponded;
                prefs.edit().putString("responded", responded.toString()).apply();
            }
        } catch (JSONException ignore) {
            responded = new JSONArray();
            prefs.edit().putString("responded", responded.toString()).apply();
        }

        if (isExpired(appstoreRule)) {
            appstoreRule = new JSONObject();
            prefs.edit().putString("appstore_rule", appstoreRule.toString()).apply();
        }

        if (isExpired(popupRule)) {
            popupRule = new JSONObject();
            prefs.edit().putString("popup_rule", popupRule.toString()).apply();
        }
    }

    // JSONArray.remove is only available from API 19; older versions rebuild the array
    @SuppressLint("NewApi")
    public final void removeAt(JSONArray array, int idx) {
        // On API 19 and up the passed array is changed in place. The fallback instead assigns the
        // rebuilt copy to apps, so callers pass apps here.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            array.remove(idx);
        } else {
            JSONArray newArray = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                if (i != idx) {
                    try {
                        newArray.put(array.get(i));
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            apps = newArray;
        }
    }

    /**
     * Marks the session as not sampled; because -1 is not 0, the next roll still waits for the
     * hourly window.
     */
    public void reset() {
        sampleState = -1;
    }

    // Samples about 5% of calls at most once an hour, and at most once a week per device
    public final void rollSampling() {
        // Within a week of the last positive roll stored under as_mr_ti, the session stays
        // unsampled.
        long now = System.currentTimeMillis();
        long sampling_week_time = prefs.getLong("as_mr_ti", 0);
        if (now - sampling_week_time < 7 * 24 * 3600 * 1000L) {
            sampleState = -1;
            return;
        }

        // Rolls when the state is 0 or when more than an hour has passed since the last roll;
        // otherwise the previous result stands.
        if (sampleState == 0 || now - lastSampleTime > 3600 * 1000L) {
            // now % 100 from 0 to 4 covers 5 of the 100 residues; for example, a time ending in 03
            // samples and one ending in 05 does not.
            if (now % 100 <= 4) {
                sampleState = 1;
            } else {
                sampleState = -1;
            }
            lastSampleTime = now;
            if (sampleState == 1) {
                // Only a positive roll is stored, which starts the weekly lockout.
                prefs.edit().putLong("as_mr_ti", now).apply();
            }
        }
    }

    /**
     * Adds server entries that are unexpired, have a fromid, are not in responded and are not
     * already in apps. pruneExpired runs first, so stale responded entries no longer block their
     * source.
     */
    public final void updateApps(JSONArray remote_apps) {
        pruneExpired();
        long now = System.currentTimeMillis();
        for (int i = 0; i < remote_apps.length(); i++) {

            try {
                JSONObject item = remote_apps.getJSONObject(i);
                long end_ts = JsonUtils.optLong(item, "end_ts", 0);
                if (end_ts == 0) {
                    continue;
                }
                if (end_ts != 0 && now > end_ts) {
                    continue;
                }
                String fromid = JsonUtils.optString(item, "fromid");
                if (TextUtils.isEmpty(fromid)) {
                    continue;
                }
                boolean handled = false;
                for (int j = 0; j < responded.length(); j++) {
                    JSONObject ritem = responded.getJSONObject(j);
                    if (ritem == null) {
                        continue;
                    }
                    // Exact, case-sensitive match, unlike the case-insensitive match in
                    // hasActiveBadge and markResponded.
                    if (TextUtils.equals(JsonUtils.optString(ritem, "fromid"), fromid)) {
                        handled = true;
                        break;
                    }
                }

                if (!handled) {
                    boolean contains = false;
                    for (int j = 0; j < apps.length(); j++) {
                        JSONObject item_ = apps.getJSONObject(j);
                        if (TextUtils.equals(fromid, JsonUtils.optString(item_, "fromid"))) {
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        apps.put(item);
                    }
                }
            } catch (Exception ignore) {
                // One bad entry stops the whole loop, so the entries after it are not added
                // either.
                break;
            }
        }
    }

    /**
     * Ignores expired rules and saves a new rule only when its start_ts or end_ts differs from the
     * current one.
     */
    public final void updateAppstoreRule(@NonNull JSONObject appstore_rule) {
        if (isExpired(appstore_rule)) {
            return;
        }

        if (!isSameRule(appstore_rule, appstoreRule)) {
            appstoreRule = appstore_rule;
            prefs.edit().putString("appstore_rule", appstoreRule.toString()).apply();
        }
    }

    public final void updatePopupRule(@NonNull JSONObject popup_rule) {
        if (isExpired(popup_rule)) {
            return;
        }
        if (!isSameRule(popup_rule, popupRule)) {
            popupRule = popup_rule;
            prefs.edit().putString("popup_rule", popupRule.toString()).apply();

            // The image is downloaded only when the popup rule changes, not on every fetch.
            String url = JsonUtils.optString(popupRule, "image");
            if (!TextUtils.isEmpty(url)) {
                TipsImagesProvider.getInstance().downloadAndSetImage(TipsImagesProvider.TipImagePosition.BigImageForHomepage, url);
            }
        }
    }

    /**
     * True when end_ts is missing, zero or already past; for example, end 5000 at now 6000 is
     * expired.
     */
    public final boolean isExpired(@NonNull JSONObject rule) {
        long end_ts = JsonUtils.optLong(rule, "end_ts", 0);
        return (end_ts == 0 || (end_ts != 0 && System.currentTimeMillis() > end_ts));
    }

    /**
     * Compares only start_ts and end_ts. The different defaults, 1 for a and -1 for b, make a key
     * missing on either side count as different, so an empty current rule never equals an incoming
     * one.
     */
    public final boolean isSameRule(@NonNull JSONObject a, @NonNull JSONObject b) {
        long a_end_ts = JsonUtils.optLong(a, "end_ts", 1);
        long b_end_ts = JsonUtils.optLong(b, "end_ts", -1);
        if (a_end_ts != b_end_ts) {
            return false;
        }
        long a_start_ts = JsonUtils.optLong(a, "start_ts", 1);
        long b_start_ts = JsonUtils.optLong(b, "start_ts", -1);
        if (a_start_ts != b_start_ts) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isSampled() {
        return sampleState == 1;
    }

    /**
     * Sends the config request and applies the result in the callback. The operation is marked as
     * run right after sending, not on success.
     */
    public synchronized void fetchBadgeStatus() {
        NewsApiRequests.fetchUpdatedConfig(new NewsApiRequests.JsonCallback() {
            @Override
            public void onResult(int statusCode, JSONObject data) {
                if (data == null) {
                    return;
                }
                try {
                    // getJSONObject and getJSONArray throw when a key is missing, so a missing
                    // apps key also skips the appstore, popup and sampling steps.
                    JSONObject result = data.getJSONObject("badge_status_data");
                    if (result != null) {
                        JSONArray app_list = result.getJSONArray("apps");
                        if (app_list != null) {
                            applyApps(RedPointManager.this, app_list);
                        }
                        JSONObject appstore_rule = result.getJSONObject("appstore");
                        if (appstore_rule != null) {
                            applyAppstore(RedPointManager.this, appstore_rule);
                        }

                        JSONObject popup_rule = result.getJSONObject("popup");
                        if (popup_rule != null) {
                            applyPopup(RedPointManager.this, popup_rule);
                        }

                        rollSampling(RedPointManager.this);
                    }
                } catch (JSONException ignore) {

                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });

        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.APPX_UPDATED_CONFIG);
    }

    /**
     * Static forwarders called from the anonymous callback, each passing its argument to the
     * matching instance method.
     */
    public static void applyApps(RedPointManager manager, JSONArray ja) {
        manager.updateApps(ja);
    }

    public static void applyAppstore(RedPointManager manager, JSONObject appstore_rule) {
        manager.updateAppstoreRule(appstore_rule);
    }

    public static void applyPopup(RedPointManager manager, JSONObject popup_rule) {
        manager.updatePopupRule(popup_rule);
    }

    public static void rollSampling(RedPointManager manager) {
        manager.rollSampling();
    }
}
