/*
 * Holds the app's A/B experiment features and keeps each one's server config in SharedPreferences
 * for each account. The singleton first registers the features returned by DefaultHandlerFactory,
 * then loads the stored configs for the current account. fetchAbTest and updateExperiments reload
 * if the account has changed; saveExperiments then stores a server response and pushes each entry
 * into its feature. The bucket id is copied into AppConfig on every load and save, and loading and
 * saving are synchronized on the instance.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.RefreshControlUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExperimentManager {
    public static final String TAG = "fy1";

    /**
     * Features indexed by their config key, which is also the key of their JSON section and of
     * their preference entry.
     */
    public final Map<String, ExperimentFeature> experiments = new HashMap<>();
    /**
     * The same features indexed by exact runtime class; getExperiment looks up here, so a lookup
     * by superclass or interface returns null.
     */
    public final Map<Class<? extends ExperimentFeature>, ExperimentFeature> experimentsByClass = new HashMap<>();
    /**
     * Bucket id from the last load or save, -1 when none is stored; volatile so that getBucketId
     * can read it without the lock.
     */
    public volatile int bucketId;

    /**
     * Preference file of the account that was current at the last load; saveExperiments writes
     * into it.
     */
    public SharedPreferences prefs;
    public HipuAccount account;

    public static ExperimentManager getInstance() {
        return Holder.getInstance();
    }

    /** @noinspection unchecked*/
    public synchronized <T extends ExperimentFeature> T getExperiment(Class<T> clz) {
        return (T) experimentsByClass.get(clz);
    }

    public int getBucketId() {
        return bucketId;
    }

    public synchronized void fetchAbTest() {
        checkAccountChanged();

        // The callback marks the update operation as run and saves the data only when both the
        // task result and the API result report success; AB_TEST is marked right after dispatch,
        // whatever the outcome.
        ConfigAbTestRequest request = new ConfigAbTestRequest(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                RefreshControlUtil.OPERATION op = RefreshControlUtil.OPERATION.ABTEST_UPDATE;
                RefreshControlUtil.markOperationRun(op);
                ConfigAbTestRequest request = (ConfigAbTestRequest) task;
                BaseApiTask apiTask = request;
                if (task.getResult().isSuccess()) {
                    if (apiTask.getApiResult().isSuccess()) {
                        JSONObject object = request.getApiResult().getData();
                        saveExperiments(object);
                    }
                }
            }
        });
        request.dispatch();
        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.AB_TEST);
    }

    public static class Holder {
        public static final ExperimentManager INSTANCE = new ExperimentManager();

        public static ExperimentManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Order matters: features must be registered before loadExperiments iterates them, and account
     * must be set because the preference file name uses its userId.
     */
    public ExperimentManager() {
        registerExperiments();

        account = UserDataStore.getInstance().getAccount();

        loadExperiments();
    }

    public final void checkAccountChanged() {
        HipuAccount current = UserDataStore.getInstance().getAccount();
        // Reloads only when AccountUtils reports a different account, which drops the configs of
        // the previous user.
        if (!AccountUtils.isSameAccount(account, current)) {
            account = current;

            loadExperiments();
        }
    }

    public final synchronized void loadExperiments() {
        // Every feature is reset by enable() first, so a feature with no stored or parsable config
        // stays in its reset state; PabtBubbleExperiment, for example, returns to config 0.
        resetExperiments();

        prefs = ContextHolder4.getPreferences("experiment_config_" + account.userId);
        bucketId = prefs.getInt("bucket_id", -1);
        AppConfig.getInstance().setBucketId(bucketId);

        for (Map.Entry<String, ExperimentFeature> entry : experiments.entrySet()) {
            String key = entry.getKey();
            ExperimentFeature ex = entry.getValue();

            // Each feature reads the string stored under its key. An empty string means nothing is
            // stored, and a string that fails to parse is logged and skipped; config is applied
            // only when the feature reports itself available.
            String configStr = prefs.getString(key, "");
            if (!TextUtils.isEmpty(configStr)) {
                try {
                    JSONObject object = new JSONObject(configStr);
                    if (ex.isAvailable()) {
                        ex.loadConfig(object);
                    }
                } catch (JSONException e) {
                    if (LogUtils3.isLoggable()) {
                        LogUtils3.warn(TAG,
                                "Error parse experiment " + ex.getClass().getSimpleName() + ".");
                    }
                }
            }
        }
    }

    public final void registerExperiments() {

        // Entries that are not an ExperimentFeature are ignored unless DebugFlags is enabled, in
        // which case they throw; a later feature with the same key or class replaces the earlier
        // one in the maps.
        List<Object> list = DefaultHandlerFactory.createDefaultHandlers();

        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0, size = list.size(); i < size; i++) {
            if (list.get(i) instanceof ExperimentFeature) {
                ExperimentFeature ex = (ExperimentFeature) list.get(i);
                experiments.put(ex.getKey(), ex);
                experimentsByClass.put(ex.getClass(), ex);
                if (!ex.isAvailable()) {
                    ex.enable();
                }
            } else if (DebugFlags.isEnabled()) {
                throw new RuntimeException(
                        list.get(i).getClass().getSimpleName() + "please implements IExperiment!!!");
            }
        }
    }

    public final void resetExperiments() {
        for (Map.Entry<String, ExperimentFeature> entry : experiments.entrySet()) {
            ExperimentFeature ex = entry.getValue();
            ex.enable();
        }
    }

    public synchronized void saveExperiments(JSONObject object) {
        if (object == null) {
            return;
        }
        // Drops the response if the account has changed since the last load, because prefs still
        // points at the previous account's file.
        if (!AccountUtils.isSameAccount(account, UserDataStore.getInstance().getAccount())) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();

        // A response without bucket_id stores -1.
        bucketId = object.optInt("bucket_id", -1);
        editor.putInt("bucket_id", bucketId);
        AppConfig.getInstance().setBucketId(bucketId);

        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (TextUtils.equals(key, "bucket_id")) {
                continue;
            }
            // Only keys whose value is a JSON object are handled. Each is written as a string and,
            // when its key is registered, loaded into the feature; unknown keys are still stored
            // and logged.
            JSONObject exObj = object.optJSONObject(key);
            if (exObj == null) {
                continue;
            }
            String config = exObj.toString();
            if (TextUtils.isEmpty(config)) {
                continue;
            }

            editor.putString(key, config);

            if (experiments.containsKey(key)) {
                experiments.get(key).loadConfig(exObj);
            } else {
                LogUtils3.warn(TAG, "Obsoleted experiment: " + key);
            }
        }
        // apply() writes asynchronously, and the full response is then also handed to AdConfig.
        editor.apply();

        AdConfig.getInstance().applyServerConfig(object);
    }

    /**
     * Entry point for configs pushed from elsewhere; it reloads for a changed account first, so
     * the save goes to the right preference file.
     */
    public synchronized void updateExperiments(JSONObject object) {
        checkAccountChanged();
        saveExperiments(object);
    }
}
