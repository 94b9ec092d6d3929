/*
 * Completes the live-page launch for LiveStartTask once the tvlive plugin install reports back.
 * onFinish starts LiveActivity with the task's intent and a slide-in animation, but only when
 * installation succeeded and TvLiveRouter.isAvailable is false for the task's activity. onComplete
 * does nothing.
 */
package unnamed;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;

public class LiveCheckCallback implements PluginInstaller.PluginCallback {
    public final LiveStartTask outer;

    public LiveCheckCallback(LiveStartTask outer) {
        this.outer = outer;
    }

    @Override
    public void onComplete(boolean success) {
    }

    @Override
    public void onFinish(boolean success) {
        if (!TvLiveRouter.isAvailable(outer.activity) && success) {
            RePlugin.startActivity(outer.activity, outer.intent, "tvlive", "com.wellatro.news.tvlive.LiveActivity");
            outer.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }
}
