/*
 * Launches a capture screen that lives in a plugin, installing the plugin first when needed. The
 * launch settings are static fields shared across the process: a callback item, the capture
 * activity class name, an extras bundle, install and loading flags, and the time of the last
 * guarded start. PluginLauncher resets that state in its constructor, fills it through its
 * setters, and then either installs the plugin or opens the target activity through a rapid-click
 * guard. launchCapturePlugin builds the plugin intent from the shared settings plus request
 * parameters.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.plugin.ugc.BaseUgcReceiverActivity;
import com.wellatro.news.ugcvideo.mediainfo.ShortVideoTalkInfo;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;

import java.util.HashMap;

public class CapturePluginLauncher {

    /**
     * Read by launchCapturePlugin; resetState restores this default.
     */
    public static String captureActivityClass = "com.wellatro.news.ugcplug.CaptureActivity";

    /**
     * Holds whichever of a topic or a short-video info was set last; setTopic and
     * setShortVideoInfo share this single slot.
     */
    public static NamedItem pluginCallback;
    /**
     * volatile, so a time written on one thread is seen on others. It starts at 0, so the first
     * check finds a gap far larger than any short interval and is never counted as rapid.
     */
    public static volatile long lastClickTime = 0;
    /**
     * A shared bundle copied into the capture intent whenever it is not empty; resetState clears
     * it.
     */
    public static Bundle extras = new Bundle();
    public static boolean pluginUpdating;
    public static boolean pluginLoading;

    public static NamedItem getCallback() {
        return pluginCallback;
    }

    public static NamedItem setCallback(NamedItem callback) {
        CapturePluginLauncher.pluginCallback = callback;
        return callback;
    }

    public static String setCaptureActivityClass(String cls) {
        return captureActivityClass = cls;
    }

    public static boolean isPluginUpdating() {
        return pluginUpdating;
    }

    public static boolean setPluginUpdating(boolean pluginUpdating) {
        CapturePluginLauncher.pluginUpdating = pluginUpdating;
        return pluginUpdating;
    }

    public static boolean setPluginLoading(boolean pluginLoading) {
        CapturePluginLauncher.pluginLoading = pluginLoading;
        return pluginLoading;
    }

    public static boolean isPluginLoading() {
        return pluginLoading;
    }

    public static Bundle getExtras() {
        return extras;
    }

    // true when the previous call happened less than the given interval ago
    public static boolean isRapidClick(long interval) {
        // lastClickTime is updated on every call, including rejected ones. Calls at 1000 ms and
        // 1500 ms with an interval of 1000 give a gap of 500, so the second is rapid; a third call
        // at 2600 ms gives 1100 and passes. A gap of 0, or a clock that moved backwards, gives
        // false.
        long current = System.currentTimeMillis();
        long timeD = current - lastClickTime;
        lastClickTime = current;
        return 0 < timeD && timeD < interval;
    }

    public static boolean checkRapidClick(long intervalInMillis) {
        return isRapidClick(intervalInMillis);
    }

    public static void launchCapturePlugin(final Activity activity) {
        Intent intent = RePlugin.createIntent("ugcplug2", captureActivityClass);
        if (!getExtras().isEmpty()) {
            intent.putExtras(getExtras());
        }
        // Both duration limits are long constants narrowed to int.
        intent.putExtra("ugc_param_max_record_duration", (int) 60000L);
        intent.putExtra("ugc_param_max_cut_duration", (int) 300000L);
        intent.putExtra("lic", "meishe-oppo.lic");
        HashMap<String, String> data = new HashMap<>();
        data.put("server", "http://api.news.example/Website/");
        data.put("appid", AppConfig.getInstance().getAppId());
        data.put("cv", ChannelUtils.getBuildInfo());
        data.put("platform", String.valueOf(1));

        // The request id joins three parts with underscores: the account id when there is one, the
        // current time in millis, and the calling thread's id. Account "abc", time 5000 and thread
        // 1 give "abc_5000_1"; without an account the result is "5000_1".
        StringBuilder reqId = new StringBuilder();
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.accountId)) {
            reqId.append(account.accountId).append('_');
        }
        reqId.append(System.currentTimeMillis()).append('_').append(Thread.currentThread().getId());
        data.put("reqid", reqId.toString());
        data.put("version", "030300");
        String dist = ChannelUtils.getChannelName();
        // An empty channel name falls back to "newsapp".
        data.put("distribution", TextUtils.isEmpty(dist) ? "newsapp" : dist);
        data.put("os", String.valueOf(Build.VERSION.SDK_INT));
        data.put("brand", String.valueOf(Build.BRAND));
        intent.putExtra("data", data);
        PluginHelper.startPluginActivity(activity, intent, 57345, "ugcplug2");
    }

    public static class PluginLauncher {

        public final Activity activity;
        public final Class<? extends BaseUgcReceiverActivity> targetClass;
        /**
         * Per-launcher extras for the target activity, separate from the shared static extras that
         * go into the plugin intent.
         */
        public Bundle extras;

        /**
         * The constructor clears the shared callback, class name and extras. A launcher must
         * therefore be created before its setters are called, and creating another launcher
         * discards settings made through an earlier one.
         */
        public PluginLauncher(Activity activity, Class<? extends BaseUgcReceiverActivity> targetClass) {
            this.activity = activity;
            this.targetClass = targetClass;
            resetState();
        }

        /**
         * Ignores the call when another guarded start happened within the last 1000 ms, so a
         * double tap opens one screen. Null extras are not added.
         */
        public static void startActivityGuarded(Activity activity, Class<? extends BaseUgcReceiverActivity> targetClass, Bundle extras) {
            if (checkRapidClick(1000)) {
                return;
            }
            Intent intent = new Intent(activity, targetClass);
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
        }

        public static void resetState() {
            CapturePluginLauncher.setCallback(null);
            CapturePluginLauncher.setCaptureActivityClass("com.wellatro.news.ugcplug.CaptureActivity");
            CapturePluginLauncher.getExtras().clear();
        }

        public static boolean isPluginInstalled() {
            return RePlugin.isPluginInstalled("ugcplug2");
        }

        public PluginLauncher setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /**
         * Writes to the shared static field, not to this instance; the same holds for setTopic and
         * setShortVideoInfo.
         */
        public PluginLauncher setCaptureActivity(String captureActivity) {
            CapturePluginLauncher.setCaptureActivityClass(captureActivity);
            return this;
        }

        public PluginLauncher setTopic(TopicInfo topic) {
            CapturePluginLauncher.setCallback(topic);
            return this;
        }

        public PluginLauncher setShortVideoInfo(ShortVideoTalkInfo info) {
            CapturePluginLauncher.setCallback(info);
            return this;
        }

        public void launch() {
            // Installation starts only when the plugin is neither installed nor marked loading,
            // and is skipped while the updating flag is set. onComplete stores its result in the
            // updating flag, and onFinish marks the plugin loading, so later launches take the
            // else branch. The target opens only on success and while the activity is not
            // finishing.
            if (!isPluginInstalled() && !CapturePluginLauncher.isPluginLoading()) {
                if (CapturePluginLauncher.isPluginUpdating()) {
                    return;
                }
                PluginInstaller.installPlugin(activity, "ugcplug2", new PluginInstaller.PluginCallback() {
                    @Override
                    public void onComplete(boolean success) {
                        CapturePluginLauncher.setPluginUpdating(success);
                    }

                    @Override
                    public void onFinish(boolean success) {
                        CapturePluginLauncher.setPluginLoading(true);
                        if (success && !activity.isFinishing()) {
                            startActivityGuarded(activity, targetClass, extras);
                        }
                    }
                });
            } else {
                // all major versions below this should be update before launch
                if (PluginManager2.isPluginOlderThan("ugcplug2", 136)) {
                    // An installed plugin older than version 136 only gets the update toast; the
                    // target activity is not opened.
                    ToastUtil.showCustomToast(ResourceUtil.getString(R.string.plugin_update_tip), false);
                } else {
                    startActivityGuarded(activity, targetClass, extras);
                }
            }
        }
    }
}
