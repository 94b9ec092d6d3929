/*
 * Completes the launch for TvLiveStartTask after the tvlive plugin install reports back. onFinish
 * starts RouterActivity with the task's intent, but only when installation succeeded and
 * TvLiveRouter.isAvailable is false for the task's activity. onComplete does nothing.
 */
package unnamed;

import com.qihoo360.replugin.RePlugin;

public class PluginCheckCallback implements PluginInstaller.PluginCallback {
    public final TvLiveStartTask outer;

    public PluginCheckCallback(TvLiveStartTask outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(boolean success) {
    }

    @Override
    public void onFinish(boolean success) {
        if (!TvLiveRouter.isAvailable(outer.activity) && success) {
            RePlugin.startActivity(outer.activity, outer.intent, "tvlive", "com.wellatro.news.tvlive.RouterActivity");
        }
    }
}
