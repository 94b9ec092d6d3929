/*
 * Runnable posted by TvLiveRouter.openLive that asks PluginInstaller to install the tvlive plugin.
 * When installPlugin returns true, it starts LiveActivity straight away with a slide transition.
 * It also passes a LiveCheckCallback, which can launch the same activity from onFinish.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;

public final class LiveStartTask implements Runnable {
    public final Activity activity;

    public final Intent intent;

    public LiveStartTask(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (PluginInstaller.installPlugin(activity, "tvlive", new LiveCheckCallback(this))) {
            RePlugin.startActivity(activity, intent, "tvlive", "com.wellatro.news.tvlive.LiveActivity");
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }
}
