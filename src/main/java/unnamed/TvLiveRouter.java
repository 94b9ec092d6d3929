/*
 * Builds launch intents for the tvlive plugin's router and live pages and posts a start task
 * through ThreadUtil. openTvLive adds a "params" bundle with the channel name and the current
 * night-mode flag, while openLive sends only the tracking parameters. Each returns without
 * launching when the activity or the tracking params are null. isAvailable reports whether
 * ContextHolder4 considers the context destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TvLiveRouter {

    public static boolean isAvailable(Context context) {
        return checkAvailable(context);
    }

    public static boolean checkAvailable(Context context) {
        return ContextHolder4.isContextDestroyed(context);
    }

    public static void openTvLive(Activity context, PageTrackParams pageTrackParams, String name) {
        boolean isNeedToShowToast = false;
        // The toast helper is called with false on every call.
        ToastUtil.showToastIfNotEmpty("组件已经下线", isNeedToShowToast);
        if (context != null && pageTrackParams != null) {
            Intent intent = new Intent();
            intent.setClassName(PluginManager2.samplePackageName, "com.wellatro.news.tvlive.RouterActivity");
            pageTrackParams.writeToIntent(intent);

            Bundle bundle = new Bundle();
            bundle.putString("channelName", name);
            bundle.putBoolean("nightmode", NightModePrefs.getInstance().isNightMode());
            intent.putExtra("params", bundle);
            // The posted task installs the plugin if needed and starts RouterActivity.
            ThreadUtil.post(new TvLiveStartTask(context, intent));
        }
    }

    public static void openLive(Activity activity, PageTrackParams pageTrackParams) {
        boolean ifNeedShowToast = false;
        ToastUtil.showToastIfNotEmpty("组件已经下线", ifNeedShowToast);
        if (activity != null && pageTrackParams != null) {
            final Intent intent = new Intent();
            intent.setClassName(PluginManager2.samplePackageName, "com.wellatro.news.tvlive.LiveActivity");
            pageTrackParams.writeToIntent(intent);
            ThreadUtil.post(new LiveStartTask(activity, intent));
        }
    }
}
