/*
 * For a non-null channel, sends statistics event 1401 for page 303 with the given category. It
 * then opens the channel search activity with the search hint.
 */
package unnamed;

import android.content.Context;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.XiMaFMSearchCard;
import com.wellatro.news.ui.search.SearchChannelActivity;

public class XimaFmSearchCardHandler extends CardItemHelper<XiMaFMSearchCard>  {

	public void launchXimaSearch(Context context, Channel channel, String category) {

		if(channel == null) {
			return;
		}
		StatisticsEvent.Builder build = new StatisticsEvent.Builder(1401);
		build.page(303);
		build.addParam("category", category);
		build.send();
		// Uses the channel's id, falling back to fromId when id is empty.
		SearchChannelActivity.launchSearchActivity(context, null, "", StringUtils3.isEmpty(channel.id) ? channel.fromId : channel.id,
				ResourceUtils.getString(R.string.xima_fm_search_hint), false, 1, 1);
	}
}
