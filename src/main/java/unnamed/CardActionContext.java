package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * What a list hands its card view holders along with each card: the page context, the list
 * (adapter or view) that shows the card, and the channel the list belongs to, as channel data
 * and as refresh data for the reports.
 */
public class CardActionContext {
    public Context context;
    public ComicAlbumSource source;
    public ChannelData channelData;
    public RefreshData refreshData;
}
