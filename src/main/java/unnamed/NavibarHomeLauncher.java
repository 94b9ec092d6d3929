/*
 * Records a page event, then opens NavibarHomeActivity on group g181 with the id of that group's
 * channel.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarHomeLauncher {
    public void openNavibarHome(Activity activity) {
        // Does nothing, not even the event, for a null or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        prepareTracking();
        Channel channel = ChannelManager.getInstance().findChannel("-999", "g181");
        // An empty channel id is passed when ChannelManager finds no match.
        NavibarHomeActivity.launchToGroup(activity, "g181", channel == null ? "" : channel.id, true);
    }

    public final void prepareTracking() {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.pageId(5000);
        builder.pageName("NavibarHome");
        builder.submit();
    }
}
