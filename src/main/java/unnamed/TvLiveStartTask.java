/*
 * Runnable posted by TvLiveRouter.openTvLive that asks PluginInstaller to install the tvlive
 * plugin. When installPlugin returns true, it starts RouterActivity at once with the stored
 * intent. The PluginCheckCallback it passes can also start that activity from onFinish.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.qihoo360.replugin.RePlugin;

public final class TvLiveStartTask implements Runnable {
    public final Activity activity;

    public final Intent intent;

    public TvLiveStartTask(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (PluginInstaller.installPlugin(activity, "tvlive", new PluginCheckCallback(this))) {
            RePlugin.startActivity(activity, intent, "tvlive", "com.wellatro.news.tvlive.RouterActivity");
        }
    }
}
