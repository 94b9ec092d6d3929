/*
 * Starts a channel search from an FM search card. It first sends a statistics event with the
 * channel's ids and the app's title and subtitle, and then opens the search screen.
 */
package unnamed;

import android.content.Context;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;
import com.wellatro.news.ui.search.SearchChannelActivity;

public class XimaFmSearchAction extends CardItemHelper<XiMaFMSearchCard> {

    public void launchSearch(Context context, Channel channel) {
        // A null channel does nothing, so no event is sent and no screen opens.
        if (channel == null) {
            return;
        }

        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(1401);
        eventBuilder.setActionMethod(203);
        eventBuilder.setFromId(channel.fromId);
        eventBuilder.setChannelId(channel.id);
        eventBuilder.setTitle(AppConfig.getInstance().title);
        eventBuilder.setSubtitle(AppConfig.getInstance().subtitle);
        eventBuilder.send();

        // The channel id is used when present; if it is empty, fromId is used instead.
        SearchChannelActivity.launchSearchActivity(context, null, "", TextUtil.isEmpty(channel.id) ? channel.fromId : channel.id
                , ResourceUtil.getString(R.string.xima_fm_search_hint), false,
                1, 1);
    }

}
