package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.List;

/**
 * A page of the theme channels the user follows, and whether more follow.
 */
public class ThemeSubscribedChannelList extends PagedItemList<ThemeSubscribedChannel> {

    public ThemeSubscribedChannelList(List<ThemeSubscribedChannel> channels, boolean hasMore) {
        super(channels, hasMore);
    }
}
