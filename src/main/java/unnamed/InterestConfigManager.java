/*
 * Singleton that holds interest-selection state. One-time flags and a login timestamp are
 * persisted in the "interest_config" preferences. Interest lists are cached in memory, keyed by
 * start and count. A merged JSON config string is kept with a three-minute expiry. The strategy's
 * count picks the stage: 6 allows the sticky choose-interest card, 7 the regular card, and 8 a
 * stage gated by the new-interest-shown flag, each with its own further checks. checkInterestCards
 * dispatches an InterestListTask from a Runnable given to ThreadUtil.execute when any stage is
 * pending. The create methods build cards only from the list cached under start 0 and count 0.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兴趣配置管理器
 */
public final class InterestConfigManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager.
     */
    public static volatile InterestConfigManager instance;

    public static InterestConfigManager getInstance() {
        if (instance == null) {
            synchronized (InterestConfigManager.class) {
                if (instance == null) {
                    instance = new InterestConfigManager();
                }
            }
        }
        return instance;
    }

    private static final String KEY_PREF_NAME = "interest_config";
    private static final String CHOOSE_KEY_PREF_NAME = "interest_choice_result";
    private static final String KEY_INTEREST_SHOWED = "key_new_interest_showed";
    private static final String KEY_GAME_DIALOG_SHOWED = "has_show_game_dialog";
    private static final String HAS_INTEREST_BEEN_SELECTED = "interest_has_been_selected";
    private static final String CHOOSE_INTEREST_CARD_VIEWED = "chooseInterestCardViewed";
    private static final String CLOSE_CHOOSE_INTEREST_STICKY_CARD = "closeChooseInterestStickyCard";
    private static final String CLOSE_CHOOSE_INTEREST_CARD = "closeChooseInterestCard";
    private static final String NEW_USER_LOGIN_TIME = "new_user_login_time";
    /**
     * 180,000 ms; refreshExpireTime adds this to the current time, and isExpired compares the
     * current time against the result.
     */
    private static final long CACHE_EXPIRE_TIME = 3 * 60 * 1000; // 3min
    /**
     * 86,400,000 ms, the window isNewUserLogin uses.
     */
    private static final long USER_NEW_DURATION = 24 * 60 * 60 * 1000; // 1 days
    /**
     * Starts empty, so the first mergeConfig call simply stores its input.
     */
    public String mergedConfig = "";
    public final SharedPreferences prefs = ContextHolder4.getPreferences(KEY_PREF_NAME);
    /**
     * checkInterestCards sets this before dispatching a fetch, so later checks skip dispatching
     * while it stays true.
     */
    public volatile boolean fetching = false;
    /**
     * Both caches use keys from buildKey; for example, start 0 and count 0 give "0_0".
     */
    public Map<String, List<InterestBean>> interestsCache = new HashMap<>();
    public Map<String, JSONObject> jsonCache = new HashMap<>();
    public Countable strategy = new DefaultModeProvider();
    /**
     * Starts at 0, so isExpired stays true until refreshExpireTime is first called.
     */
    public long expireTime;

    public void markChooseInterestCardViewed() {
        prefs.edit().putBoolean(CHOOSE_INTEREST_CARD_VIEWED, true).apply();
    }

    public void closeChooseInterestCard() {
        prefs.edit().putBoolean(CLOSE_CHOOSE_INTEREST_CARD, true).apply();
    }

    public void closeChooseInterestStickyCard() {
        prefs.edit().putBoolean(CLOSE_CHOOSE_INTEREST_STICKY_CARD, true).apply();
    }

    public ChooseInterestCard createChooseInterestCard() {
        // Returns null unless stage seven is pending and the "0_0" cache entry holds at least one
        // interest; this method never starts a fetch.
        if (!isStageSevenPending()) {
            return null;
        }

        List<InterestBean> interests = getInterests(0, 0);
        return (interests == null || interests.isEmpty()) ? null : new ChooseInterestCard(interests);
    }


    public ChooseInterestStickyCard createChooseInterestStickyCard() {
        // Same as the regular card, but gated on stage six.
        if (!isStageSixPending()) {
            return null;
        }

        List<InterestBean> interests = getInterests(0, 0);
        return (interests == null || interests.isEmpty()) ? null : new ChooseInterestStickyCard(interests);

    }


    public JSONObject getInterestChoiceResult() {
        // If the stored text cannot be parsed as a JSON object, the exception is logged and null
        // is returned.
        String jsonObject = prefs.getString(CHOOSE_KEY_PREF_NAME, "");
        JSONObject object = null;
        try {
            object = new JSONObject(jsonObject);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        return object;
    }

    public String getMergedConfig() {
        return mergedConfig;
    }

    public boolean hasInterestBeenSelected() {
        return prefs.getBoolean(HAS_INTEREST_BEEN_SELECTED, false);
    }

    public boolean hasShownGameDialog() {
        return prefs.getBoolean(KEY_GAME_DIALOG_SHOWED, false);
    }

    public final boolean isCloseChooseInterestCard() {
        return prefs.getBoolean(CLOSE_CHOOSE_INTEREST_CARD, false);
    }

    public final boolean isChooseInterestCardViewed() {
        return prefs.getBoolean(CHOOSE_INTEREST_CARD_VIEWED, false);
    }

    public final boolean isCloseChooseInterestStickyCard() {
        return prefs.getBoolean(CLOSE_CHOOSE_INTEREST_STICKY_CARD, false);
    }

    public boolean isNewInterestShown() {
        return prefs.getBoolean(KEY_INTEREST_SHOWED, false);
    }

    public boolean isNewUserLogin() {
        // With no recorded login the stored time defaults to 0, so the user counts as new only
        // within a day after recordNewUserLogin. Example: a login recorded 23 hours ago gives
        // true, and one recorded 25 hours ago gives false.
        long lastLoginTime = prefs.getLong(NEW_USER_LOGIN_TIME, 0L);
        return System.currentTimeMillis() - lastLoginTime <= USER_NEW_DURATION;
    }


    /**
     * 是否过期
     */
    public boolean isExpired() {
        return System.currentTimeMillis() > expireTime;
    }

    /**
     * 标记已经选过兴趣
     */
    public void markInterestSelected() {
        prefs.edit().putBoolean(HAS_INTEREST_BEEN_SELECTED, true).apply();
    }

    public void checkInterestCards() {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The three stage checks run in order and stop at the first that holds; the
                // fetching flag is consulted only after one of them holds.
                if (checkStageEight(InterestConfigManager.this) || isStageSixPending() || checkStageSeven(InterestConfigManager.this)) {
                    if (isFetching(InterestConfigManager.this)) {
                        return;
                    }

                    // The flag is set before the task is dispatched; the task is created with a
                    // null callback.
                    setFetching(InterestConfigManager.this, true);
                    new InterestListTask(null).dispatch();
                }
            }
        });
    }

    public void markGameDialogShown() {
        prefs.edit().putBoolean(KEY_GAME_DIALOG_SHOWED, true).apply();
    }

    public void markNewInterestShown() {
        prefs.edit().putBoolean(KEY_INTEREST_SHOWED, true).apply();
    }

    public void recordNewUserLogin() {
        prefs.edit().putLong(NEW_USER_LOGIN_TIME, System.currentTimeMillis()).apply();
    }

    public void refreshExpireTime() {
        expireTime = System.currentTimeMillis() + CACHE_EXPIRE_TIME;
    }

    public void onInterestShown() {
        markNewInterestShown();
    }

    public final boolean isStageEightPending() {
        return strategy.count() == 8 && !isNewInterestShown();
    }

    public static boolean checkStageEight(InterestConfigManager manager) {
        return manager.isStageEightPending();
    }

    public void saveInterestChoiceResult(JSONObject into) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null result is stored as empty text instead of removing the key.
        editor.putString(CHOOSE_KEY_PREF_NAME, into == null ? "" : into.toString());
        editor.apply();
    }

    public boolean isStageSixPending() {
        // Stage six needs count 6, a sticky card that has not been closed, and at most three app
        // runs; a run count of 4 or more makes this false.
        return strategy.count() == 6 && !isCloseChooseInterestStickyCard() && AppLaunchStats.getInstance().getRunTimes() <= 3;
    }

    public void fetchInterests(TaskCallback callback) {
        new InterestListTask(callback).dispatch();
    }

    public static boolean isFetching(InterestConfigManager manager) {
        return manager.fetching;
    }

    public static boolean setFetching(InterestConfigManager manager, boolean fetching) {
        manager.fetching = fetching;
        return fetching;
    }

    public void putJsonCache(int start, int count, JSONObject json) {
        this.jsonCache.put(buildKey(start, count), json);
    }

    public void putInterestsCache(int start, int count, List<InterestBean> beanList) {
        this.interestsCache.put(buildKey(start, count), beanList);
    }

    public List<InterestBean> getInterests(int start, int count) {
        // Returns null when nothing has been cached under that start and count.
        return this.interestsCache.get(buildKey(start, count));
    }

    public static String buildKey(int start, int count) {
        return String.valueOf(start) + '_' + String.valueOf(count);
    }

    public static boolean checkStageSeven(InterestConfigManager manager) {
        return manager.isStageSevenPending();
    }

    public final boolean isStageSevenPending() {
        // Stage seven stays pending until the card is either viewed or closed; either flag ends
        // it.
        return strategy.count() == 7 && !isChooseInterestCardViewed() && !isCloseChooseInterestCard();
    }

    public void mergeConfig(String config) {
        // The incoming config replaces the stored one outright when it is empty, when nothing is
        // stored yet, or when the expiry time has passed. This method never refreshes the expiry
        // itself.
        if (TextUtils.isEmpty(config) || TextUtils.isEmpty(mergedConfig) || isExpired()) {
            mergedConfig = config;
            return;
        }

        JSONObject config1 = null;
        JSONObject config2 = null;
        try {
            config1 = new JSONObject(mergedConfig);
            config2 = new JSONObject(config);
        } catch (JSONException e) {
        }

        // If either side fails to parse as JSON, the incoming config is stored unmerged.
        if (config1 == null || config2 == null) {
            mergedConfig = config;
            return;
        }

        JSONObject merged = null;
        try {
            // Stored keys are written first and incoming keys second, so incoming values win on
            // clashes. Example: stored {"a":1,"b":2} merged with incoming {"b":3} gives
            // {"a":1,"b":3}.
            merged = mergeJson(config1, config2);
        } catch (JSONException e) {
        }

        if (merged == null) {
            mergedConfig = config;
        } else {
            mergedConfig = merged.toString();
        }
    }

    /**
     * Shallow merge of top-level keys: a key in a later argument replaces the earlier argument's
     * whole value for that key, nested objects included. With no arguments, an empty object is
     * returned.
     */
    public static JSONObject mergeJson(JSONObject... datas) throws JSONException {
        JSONObject result = new JSONObject();
        for (JSONObject data : datas) {
            Iterator<String> iterator = data.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                result.put(key, data.get(key));
            }
        }
        return result;
    }
}
